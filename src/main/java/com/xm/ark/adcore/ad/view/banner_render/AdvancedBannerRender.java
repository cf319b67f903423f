/*
 * Renders a native ad into a banner container by one of two paths. If the ad has an advanced
 * (video) view, render adds that view and resizes once layout has given it a size. Otherwise it
 * loads the ad's first image URL through Universal Image Loader, retries once on failure, and
 * posts the bitmap to tryAndShow(Bitmap, ImageView), which sets the container height from the
 * bitmap's aspect ratio. mImgUrl, the retry counter and the one-shot layout flags live on the
 * instance, and render never resets them.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.RoundImageView;
import com.xm.ark.adcore.ad.view.media.MediaViewLayout;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ImageLoadCallback;
import unnamed.SimpleImageLoadCallback;

/**
 * 高级bannerRender，能做很多智能的事情：
 * <p>
 * 比如广告加载图片的时候，能根据图片的宽高比设置banner的高度；
 * 比如加载图片失败之后有重试机制；
 * 比如针对视频广告做处理
 */
public class AdvancedBannerRender extends BaseBannerRender {

    public static final String TAG = StringDecoder.decode("");

    /**
     * Besides holding the rendered views, the container supplies the Context for new image views,
     * and its width drives every height calculation; its LayoutParams are written directly, so
     * they must exist by the time sizing runs.
     */
    protected ViewGroup bannerContainer;
    /**
     * First image URL of the most recent render; startLoadImg reads it, so a retry reloads the
     * same URL.
     */
    private String mImgUrl;
    /**
     * Read at sizing time, not at render time; only HORIZONTAL is treated as horizontal, and
     * UNSPECIFY falls into the vertical branches.
     */
    @ImageStyle
    private int mImageStyle = ImageStyle.HORIZONTAL;
    /**
     * Read in render to choose tryAndShow or tryAndShow1; any other value adds the video view
     * without resizing.
     */
    @VideoMode
    private int videoMode = VideoMode.DEFAULT_MODE;

    /**
     * generateImageView checks these in order: circle first, then a uniform corner above zero,
     * then per-corner values.
     */
    private boolean mUseCircleImageView;
    /**
     * Set to -1 by the shorter constructors; any value of zero or less disables the uniform
     * corner.
     */
    private int mCusRoundCorner;
    private boolean mIsPartCorner;
    private int mLeftTopCorner;
    private int mLeftBottomCorner;
    private int mRightTopCorner;
    private int mRightBottomCorner;

    /**
     * Ensures at most one layout-change listener is registered while the container width is still
     * zero.
     */
    private boolean mHasCallPreDraw = false;
    /**
     * Lets only the first firing of the deferred listener re-run tryAndShow for this instance.
     */
    private final AtomicInteger mPreDrawTimes = new AtomicInteger(0);
    /**
     * Counts failed loads: the first failure makes it 1, which is not above MAX_RETRY_TIMES, so
     * the image reloads; a second failure makes it 2 and stops.
     */
    private int mCurrentRetryTimes;
    public static final int MAX_RETRY_TIMES = 1;

    /**
     * Plain rectangular image with no custom corner.
     */
    public AdvancedBannerRender(ViewGroup bannerContainer) {
        this(bannerContainer, false);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, boolean useCircleImageView) {
        this(bannerContainer, useCircleImageView, -1);
    }

    public AdvancedBannerRender(ViewGroup bannerContainer, int cusRoundCorner) {
        this(bannerContainer, false, cusRoundCorner);
    }

    /**
     * A cusRoundCorner of zero or less leaves corners unrounded unless useCircleImageView is set.
     */
    public AdvancedBannerRender(
            ViewGroup bannerContainer,
            boolean useCircleImageView,
            int cusRoundCorner) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = useCircleImageView;
        this.mCusRoundCorner = cusRoundCorner;
        this.mCurrentRetryTimes = 0;
    }

    /**
     * Corners arrive clockwise from the top-left, are stored by name, and are later passed to
     * setPartCorner in its own order: left-top, left-bottom, right-top, right-bottom.
     */
    public AdvancedBannerRender(
            ViewGroup bannerContainer,
            int leftTopCorner,
            int rightTopCorner,
            int rightBottomCorner,
            int leftBottomCorner
    ) {
        this.bannerContainer = bannerContainer;
        this.mUseCircleImageView = false;
        this.mIsPartCorner = true;
        this.mCusRoundCorner = -1;
        this.mLeftTopCorner = leftTopCorner;
        this.mLeftBottomCorner = leftBottomCorner;
        this.mRightTopCorner = rightTopCorner;
        this.mRightBottomCorner = rightBottomCorner;
        this.mCurrentRetryTimes = 0;
    }

    private void checkAndRetry(SimpleImageLoadCallback imageLoadingListener) {
        // The counter is incremented before the comparison, so MAX_RETRY_TIMES counts extra
        // attempts, not total attempts.
        this.mCurrentRetryTimes++;
        String retryLog = StringDecoder.decode("") + this.mCurrentRetryTimes;

        if (this.mCurrentRetryTimes > MAX_RETRY_TIMES) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        StringDecoder.decode("");
        // The same listener is reused, so a further failure comes straight back here.
        startLoadImg(imageLoadingListener);
        for (int i = 0; i < 10; i++) {}
    }

    /** 开始图片下载 */
    private void startLoadImg(SimpleImageLoadCallback imageLoadingListener) {
        // With a null or empty URL no request is made and no callback ever fires, so the empty
        // image view stays in place; loadImage only delivers a bitmap to the listener and does not
        // bind it to a view.
        if(!TextUtils.isEmpty(mImgUrl)){
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(
                    mImgUrl,
                    ImageOptionUtils.getDefaultOption(),
                    imageLoadingListener);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Starts as CENTER_CROP; tryAndShow switches it to FIT_XY when the container height is made to
     * match the bitmap ratio.
     */
    protected ImageView generateImageView() {
        ImageView imageView;
        if (mUseCircleImageView) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setAutoCircle(true);
        } else if (mCusRoundCorner > 0) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setCusCorner(mCusRoundCorner);
        } else if (mIsPartCorner) {
            imageView = new RoundImageView(bannerContainer.getContext());
            ((RoundImageView) imageView).setPartCorner(
                    mLeftTopCorner,
                    mLeftBottomCorner,
                    mRightTopCorner,
                    mRightBottomCorner);
        } else {
            imageView = new ImageView(bannerContainer.getContext());
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        // With no container or no ad nothing is added.
        if (bannerContainer == null || ad == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // 视频广告
        View advancedView = ad.getAdvancedView();
        // The advanced view is detached from any previous parent first, because Android throws if
        // a view that already has a parent is added to another.
        if (advancedView != null) {
            ViewUtils.removeParent(advancedView);
            bannerContainer.addView(advancedView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            if (videoMode == VideoMode.DEFAULT_MODE) {
                tryAndShow(advancedView);
            } else if (videoMode == VideoMode.MODE_1) {
                tryAndShow1(advancedView);
            }
            for (int i = 0; i < 10; i++) {}
            return;
        }

        // 图片广告
        List<String> imgUrls = ad.getImageUrlList();
        // A missing or empty list adds nothing to the container.
        if (imgUrls == null || imgUrls.size() == 0) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        // The view is created before loading starts so the callback can capture it, and it is
        // added right after the request is issued, so it is normally in the layout by the time the
        // bitmap arrives.
        ImageView imageView = generateImageView();
        // Only the first URL is used.
        mImgUrl = imgUrls.get(0);
        String urlLog = StringDecoder.decode("") + mImgUrl;

        SimpleImageLoadCallback imageLoadingListener = new SimpleImageLoadCallback() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // Passes this same listener, so every retry reports back to this callback.
                checkAndRetry(this);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Posting runs showImage on the container's UI thread, after work already queued
                // there.
                bannerContainer.post(() -> showImage(loadedImage, imageView));
                for (int i = 0; i < 10; i++) {}
            }

            private void showImage(Bitmap bitmap, ImageView imageView) {
                tryAndShow(bitmap, imageView);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        };

        startLoadImg(imageLoadingListener);

        bannerContainer.addView(imageView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Takes effect for sizing that runs after this call, including the sizing of a render already
     * in progress.
     */
    public void setImageStyle(@ImageStyle int imageStyle) {
        mImageStyle = imageStyle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only read inside render, so it must be set before render.
     */
    public void setVideoMode(@VideoMode int videoMode) {
        this.videoMode = videoMode;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 设置 banner 的高度
     *
     * @param bitmap    bitmap
     * @param imageView image
     */
    protected void tryAndShow(Bitmap bitmap, ImageView imageView) {
        StringDecoder.decode("");
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int viewWidth = bannerContainer.getWidth();

        if (viewWidth != 0) {
            // Height for a 16:9 container; for example, a width of 1080 gives 1080 / 1.777… = 607.
            int defaultHeight = (int) (viewWidth / DEFAULT_RATIO);
            double viewRatio = Double.valueOf(bitmapWidth) / bitmapHeight;
            int height;

            // Portrait-like bitmaps in horizontal style keep the 16:9 height under CENTER_CROP.
            // For example, 600x900 (ratio 0.67) gives 607 at width 1080. Other cases match the
            // bitmap ratio under FIT_XY: 1200x400 (ratio 3) gives 1080 / 3 = 360.
            if (mImageStyle == ImageStyle.HORIZONTAL && viewRatio <= 0.8) {
                height = defaultHeight;
                String heightLog = StringDecoder.decode("") + height;
            } else {
                height = (int) (viewWidth / viewRatio);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                String heightLog = StringDecoder.decode("") + height;
            }

            String sizeLog = StringDecoder.decode("") + bitmapWidth + StringDecoder.decode("") + bitmapHeight
                    + StringDecoder.decode("") + viewWidth
                    + StringDecoder.decode("") + height;
            // The height is always written, but a relayout is requested only when it differs from
            // the default.
            bannerContainer.getLayoutParams().height = height;
            if (defaultHeight != height) {
                String resizeLog = StringDecoder.decode("") + defaultHeight + StringDecoder.decode("") + height;
                // 必须请求重新布局，不然不生效；改变LayoutParams不生效
                bannerContainer.requestLayout();
            }
        } else if (!mHasCallPreDraw) {
            StringDecoder.decode("");
            // The container has not been measured yet, so sizing waits for the image view's first
            // layout. While the flag is set, later calls in this state only set the bitmap.
            mHasCallPreDraw = true;
            imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
                                           int oldTop, int oldRight, int oldBottom) {
                    StringDecoder.decode("");
                    String layoutLog = StringDecoder.decode("") + left + StringDecoder.decode("") + top
                            + StringDecoder.decode("") + right + StringDecoder.decode("")
                            + bottom;
                    // Removed before anything else, so later layout passes cannot re-enter.
                    imageView.removeOnLayoutChangeListener(this);
                    // Only the first firing re-runs sizing; if the width is still zero then, the
                    // flag blocks another listener and the height stays unchanged.
                    if (mPreDrawTimes.getAndIncrement() == 0) {
                        tryAndShow(bitmap, imageView);
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        // The bitmap is set whether sizing happened now, is deferred, or was skipped.
        imageView.setImageBitmap(bitmap);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置 banner 的高度
     *
     * @param view view
     */
    protected void tryAndShow(View view) {
        // The listener stays registered until the view has a nonzero size, then removes itself, so
        // the resize runs once.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 还没测量出宽高时等下一次布局
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return;
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int width = view.getWidth();
                int height = view.getHeight();
                double viewRatio = Double.valueOf(width) / height;
                int currentImageStyle = ImageStyle.VERTICAL;

                // Only HORIZONTAL counts as horizontal; UNSPECIFY and VERTICAL both take the
                // vertical branch.
                if (mImageStyle == ImageStyle.HORIZONTAL) {
                    currentImageStyle = ImageStyle.HORIZONTAL;
                }

                // A landscape view in non-horizontal style is given a 9:16 ratio, and a portrait
                // or square view in horizontal style is given 16:9; otherwise the view's own ratio
                // is kept.
                if (height < width) {
                    if (currentImageStyle != ImageStyle.HORIZONTAL) {
                        viewRatio = 9 / 16.0f;
                    }
                } else if (currentImageStyle == ImageStyle.HORIZONTAL) {
                    viewRatio = 16 / 9.0f;
                }

                int bw = bannerContainer.getWidth();
                int bh = bannerContainer.getHeight();
                // For example, a container width of 1080 gives 607 at 16:9 and 1920 at 9:16.
                int newHeight = (int) ((float) bw / viewRatio);

                StringDecoder.decode("");
                String viewSizeLog = StringDecoder.decode("") + width
                        + StringDecoder.decode("") + height;
                StringDecoder.decode("");
                String containerSizeLog = StringDecoder.decode("") + bw
                        + StringDecoder.decode("") + bh;

                // Writing the height and relaying out only on a change avoids an extra layout
                // pass.
                if (newHeight != bh) {
                    StringDecoder.decode("");
                    String resizeLog = StringDecoder.decode("") + bh + StringDecoder.decode("") + newHeight;
                    bannerContainer.getLayoutParams().height = newHeight;
                    // 必须请求重新布局，不然不生效；改变LayoutParams不生效
                    bannerContainer.requestLayout();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置 banner 的高度
     *
     * @param view view
     */
    protected void tryAndShow1(View view) {
        // Unlike tryAndShow, this listener is removed only after a resize is applied, so it keeps
        // checking on every layout pass until one is needed.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                View mediaView = view;
                // For a MediaViewLayout, the view returned by getMediaViewLayout is measured and
                // resized instead of the wrapper.
                if (mediaView instanceof MediaViewLayout) {
                    mediaView = ((MediaViewLayout) mediaView).getMediaViewLayout();
                }
                int width = mediaView.getWidth();
                int height = mediaView.getHeight();

                if (width == 0 || height == 0) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                double viewRatio = Double.valueOf(width) / height;
                double targetRatio;
                int currentImageStyle;

                // Landscape media keeps its own ratio; portrait or square media gets a 16:9
                // height, with its width scaled by the media ratio.
                if (height < width) {
                    targetRatio = viewRatio;
                    currentImageStyle = ImageStyle.HORIZONTAL;
                } else {
                    targetRatio = 16 / 9.0f;
                    currentImageStyle = ImageStyle.VERTICAL;
                }

                int bw = bannerContainer.getWidth();
                int bh = bannerContainer.getHeight();
                // Container width 1080 with 1280x720 media gives height 607 and width 607 × 1.777…
                // = 1079, which differs from 1080 and so triggers a resize. With 720x1280 media
                // the height is also 607 and the width is 607 × 0.5625 = 341.
                int newHeight = (int) ((float) bw / targetRatio);
                int newWidth = (int) ((float) newHeight * viewRatio);

                StringDecoder.decode("");
                String viewSizeLog = StringDecoder.decode("") + width
                        + StringDecoder.decode("") + height;
                StringDecoder.decode("");
                String containerSizeLog = StringDecoder.decode("") + bw
                        + StringDecoder.decode("") + bh;

                if (newHeight != bh || newWidth != bw) {
                    StringDecoder.decode("");
                    String resizeLog = StringDecoder.decode("") + bh + StringDecoder.decode("") + newHeight;
                    // The media view's own params are changed, not the container's.
                    mediaView.getLayoutParams().height = newHeight;
                    // A width that truncates to zero is not applied, so the previous width stays.
                    if (newWidth != 0) {
                        mediaView.getLayoutParams().width = newWidth;
                    }

                    // Only portrait or square media gives the outer view a background colour.
                    if (currentImageStyle == ImageStyle.VERTICAL) {
                        view.setBackgroundColor(Color.parseColor(StringDecoder.decode("")));
                    }
                    // 必须请求重新布局，不然不生效；改变LayoutParams不生效
                    bannerContainer.requestLayout();
                    // Removed only after a resize has been applied.
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Plain int constants with no retention or IntDef declared, so any int can be passed to the
     * annotated setters.
     */
    public @interface ImageStyle {
        int UNSPECIFY = 0;
        int HORIZONTAL = 1;
        int VERTICAL = 2;
    }

    /**
     * Any value other than these two makes render add the video view without resizing.
     */
    public @interface VideoMode {
        int DEFAULT_MODE = 0;
        int MODE_1 = 1;
    }
}
