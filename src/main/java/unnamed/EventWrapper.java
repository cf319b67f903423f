/*
 * An immutable event value made of an int kind plus an optional StringPair, which the
 * single-argument constructor leaves null.
 */
package unnamed;

/**
 * 事件：what 区分类型，data 带数据
 */
public class EventWrapper {
    private final int what;
    private final StringPair data;

    public EventWrapper(int what) {
        this(what, null);
    }

    public EventWrapper(int what, StringPair data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public StringPair getData() {
        return data;
    }
}
