/*
 * Exposes color resource ids for track rows, dialogs, switches, the status bar and text as int
 * constants; each field holds the same value as the R.color entry it names, so colors change in
 * resources, not here.
 */
package app.res.catalog;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ColorIds {
    /**
     * The active and inactive title colors form a pair, as do the plain and playing row
     * backgrounds below.
     */
    public static final int trackTitleActive = R.color.track_title_active;
    public static final int trackTitleInactive = R.color.track_title_inactive;
    public static final int trackRowBackground = R.color.track_row_background;
    public static final int trackRowPlayingBackground = R.color.track_row_playing_background;
    public static final int statusBar = R.color.status_bar;
    public static final int tabIndicator = R.color.tab_indicator;
    public static final int dialog_positive = R.color.dialog_positive;
    public static final int dialog_negative = R.color.dialog_negative;
    public static final int backgroundColor = R.color.background_color;
    public static final int choiceDialogNegative = R.color.choice_dialog_negative;
    public static final int choiceDialogPositive = R.color.choice_dialog_positive;
    /**
     * The switch thumb and track each have a checked and an unchecked color, four ids in all.
     */
    public static final int switchThumbChecked = R.color.switch_thumb_checked;
    public static final int switchThumbUnchecked = R.color.switch_thumb_unchecked;
    public static final int switchTrackChecked = R.color.switch_track_checked;
    public static final int switchTrackUnchecked = R.color.switch_track_unchecked;
    public static final int downloadedText = R.color.downloaded_text;
    public static final int statusText = R.color.status_text;
}
