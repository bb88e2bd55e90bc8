/*
 * Copies drawable resource ids from the app's R.drawable class into constants, most under
 * camel-case names.
 */
package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppDrawableIds {
    /**
     * Each value is the drawable's id, not a loaded image, so callers still load it through a
     * Context or Resources when drawing.
     */
    public static final int placeholderIllustration = R.drawable.placeholder_illustration;
    public static final int variantsButtonIcon = R.drawable.variants_button_icon;
    public static final int emptyPlaceholder = R.drawable.empty_placeholder;
    public static final int watchdog = R.drawable.watchdog;
    public static final int favourites = R.drawable.favourites;
    public static final int compare = R.drawable.compare;
    public static final int share = R.drawable.share;
    public static final int breadcrumbHome = R.drawable.breadcrumb_home;
    public static final int ic_media_paused = R.drawable.ic_media_paused;
    public static final int ic_media_active = R.drawable.ic_media_active;
}
