/*
 * Re-exports ids from the media module's R.id as constants of this package.
 */
package cz.pridador.catalog.product.detail;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ViewIds {
    /**
     * Each field keeps the name of the id it copies, so ViewIds.gallery_pager reads the same way
     * R.id.gallery_pager would.
     */
    public static final int gallery_pager = R.id.gallery_pager;
    public static final int gallery_indicator = R.id.gallery_indicator;
    public static final int gallery_empty_view = R.id.gallery_empty_view;
    public static final int gallery_overlay_vg = R.id.gallery_overlay_vg;
    public static final int cannot_buy_rl = R.id.cannot_buy_rl;
    public static final int sold_out = R.id.sold_out;
    public static final int gallery_sticker = R.id.gallery_sticker;
    public static final int sticker_tv = R.id.sticker_tv;
    public static final int stickers_rv = R.id.stickers_rv;
    public static final int service_cb = R.id.service_cb;
    public static final int service_price_tv = R.id.service_price_tv;
    public static final int service_info_iv = R.id.service_info_iv;
}
