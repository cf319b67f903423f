/*
 * Gives empty bodies to the start, failure and cancel callbacks of ImageLoadingListener, so a
 * subclass only has to implement onLoadingComplete, and failures and cancellations trigger no
 * action.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 图片加载回调：只关心加载完成
 */
public abstract class ImageLoadCallback implements ImageLoadingListener {

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
