/*
 * A mutable holder for one payload of any type T; data stays null until setData is called.
 */
package unnamed;

/**
 * 接口返回的数据
 */
public class DataResponse<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
