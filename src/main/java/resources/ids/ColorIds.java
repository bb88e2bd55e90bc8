/*
 * Holds colour resource ids for icons, highlights, switches and backgrounds, each equal to its
 * R.color entry. The class's simple name matches resources.ColorIds, so code that uses both must
 * write one of them with its package name.
 */
package resources.ids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ColorIds {
    /**
     * The selected colours for the library and magazines icons.
     */
    public static final int libraryIconSelected = R.color.library_icon_selected;
    public static final int magazinesIconSelected = R.color.magazines_icon_selected;
    /**
     * Six numbered highlight colours, with named ones after them; both are plain R.color ids.
     */
    public static final int highlight_1 = R.color.highlight_1;
    public static final int highlight_2 = R.color.highlight_2;
    public static final int highlight_3 = R.color.highlight_3;
    public static final int highlight_4 = R.color.highlight_4;
    public static final int highlight_5 = R.color.highlight_5;
    public static final int highlight_6 = R.color.highlight_6;
    public static final int highlight = R.color.highlight;
    public static final int highlightYellow = R.color.highlight_yellow;
    public static final int highlightGreen = R.color.highlight_green;
    public static final int highlightBlue = R.color.highlight_blue;
    public static final int highlightRed = R.color.highlight_red;
    public static final int highlightOrange = R.color.highlight_orange;
    public static final int highlightPurple = R.color.highlight_purple;
    /**
     * There are four switch colours: thumb and track, each for checked and unchecked.
     */
    public static final int switch_thumb_checked = R.color.switch_thumb_checked;
    public static final int switch_thumb_unchecked = R.color.switch_thumb_unchecked;
    public static final int switch_track_checked = R.color.switch_track_checked;
    public static final int switch_track_unchecked = R.color.switch_track_unchecked;
    public static final int detailBackground = R.color.detail_background;
    public static final int productDetailDisabled = R.color.product_detail_disabled;
    public static final int libraryBackground = R.color.library_background;
    public static final int background = R.color.background;
}
