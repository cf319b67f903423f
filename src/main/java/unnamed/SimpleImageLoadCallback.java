/*
 * Image loading listener with empty start and cancel handlers, so subclasses implement only
 * completion and failure.
 */
package unnamed;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载回调：关心完成与失败
 */
public abstract class SimpleImageLoadCallback implements ImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
