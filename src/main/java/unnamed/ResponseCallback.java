/*
 * Receives a request's typed response on success, or a message on failure.
 */
package unnamed;

/**
 * 接口请求的结果回调
 */
public interface ResponseCallback<T> {

    void onSuccess(T response);

    void onFail(String msg);
}
