/*
 * Pairs an int kind with an optional payload. The one-argument constructor leaves data null, so
 * receivers must check it before use.
 */
package unnamed;

/**
 * 事件：what 区分类型，data 带数据
 */
public class UserEvent2 {
    private final int what;
    private final Object data;

    public UserEvent2(int what) {
        this(what, null);
    }

    public UserEvent2(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
