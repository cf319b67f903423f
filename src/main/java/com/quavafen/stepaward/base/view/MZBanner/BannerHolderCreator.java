package com.quavafen.stepaward.base.view.MZBanner;

/**
 * <p>描述：创建ViewHolder</p>
 *
 */
public interface BannerHolderCreator<VH extends BannerViewHolder> {
    /**
     * 创建ViewHolder
     */
    VH createViewHolder();
}
