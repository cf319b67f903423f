/*
 * Stores the context and view given at construction in protected fields and leaves the three
 * lifecycle hooks to subclasses; nothing here clears the references.
 */
package unnamed;

import android.content.Context;

/**
 * MVP 的 Presenter 基类：持有上下文和视图
 */
public abstract class BasePresenter<V> {

    protected Context mContext;
    protected V mView;

    public BasePresenter(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    public abstract void resume();

    public abstract void pause();

    public abstract void destroy();
}
