/*
 * Callback that takes one parameter of type P and returns an R.
 */
package unnamed;

/**
 * 带一个参数的回调
 */
public interface ParamAction<P, R> {
    R invoke(P param);
}
