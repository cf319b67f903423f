/*
 * Like UserEvent2 but with a String payload; the one-argument constructor leaves data null.
 */
package unnamed;

/**
 * 事件：what 区分类型，data 带数据
 */
public class WebNotifyEvent {
    private final int what;
    private final String data;

    public WebNotifyEvent(int what) {
        this(what, null);
    }

    public WebNotifyEvent(int what, String data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public String getData() {
        return data;
    }
}
