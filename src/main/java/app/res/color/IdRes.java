/*
 * Exposes R.id view ids under field names for finding views by id. Each value is an id, not a
 * view.
 */
package app.res.color;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class IdRes {
    public static final int recyclerView = R.id.recycler_view;
    public static final int reload_btn = R.id.reload_btn;
    public static final int title_tv = R.id.title_tv;
    public static final int description_tv = R.id.description_tv;
    public static final int content_vg = R.id.content_vg;
    public static final int click_vg = R.id.click_vg;
    public static final int icon_iv = R.id.icon_iv;
    /**
     * title, description and switchView hold the app-wide R.id values for those names, the same
     * ints that IdResources exposes. A lookup with them therefore returns the first matching view
     * in whichever tree it searches.
     */
    public static final int title = R.id.title;
    public static final int description = R.id.description;
    public static final int switchView = R.id.switch_view;
    public static final int card = R.id.card;
    public static final int icon = R.id.icon;
    public static final int clickArea = R.id.click_area;
}
