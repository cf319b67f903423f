/*
 * Renders an ad by having Universal Image Loader display the ad's first image URL directly in a
 * caller-supplied ImageView, with no resizing or retry.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.os.Build;
import android.widget.ImageView;

import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

/**
 * 使用 imageView 来直接展示 banner 图像的 render
 */
public class ImageViewBannerRender extends BaseBannerRender {

    private ImageView imageView;

    public ImageViewBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> ad) {
        // A null image view skips loading entirely; the ad itself is not null-checked, so it must
        // be non-null whenever an image view is set.
        if(imageView != null){
            List<String> imgeList = ad.getImageUrlList();

            if (imgeList != null && !imgeList.isEmpty()){

                // displayImage binds the loaded image to the view itself, so no callback is needed
                // here.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                        imgeList.get(0),
                        imageView,
                        ImageOptionUtils.getDefaultOption());

            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
