package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 图片加载回调，只关心加载完成
 */
public abstract class ImageLoadAdapter extends SimpleImageLoadingListener {
}
