/*
 * Copies nine view ids from the app's R.id class into constants with the same names.
 */
package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Id {
    /**
     * Each value is the R.id entry of the same name, so a view id dropped from the layouts makes
     * its line here fail to compile.
     */
    public static final int gallery_pager = R.id.gallery_pager;
    public static final int grid_button = R.id.grid_button;
    public static final int close_container = R.id.close_container;
    public static final int fullscreen_container = R.id.fullscreen_container;
    public static final int page_indicator = R.id.page_indicator;
    public static final int close_btn = R.id.close_btn;
    public static final int photo_view = R.id.photo_view;
    public static final int drag_down_layout = R.id.drag_down_layout;
    public static final int gallery_background = R.id.gallery_background;
}
