/*
 * Holds int constants copied from the app's R.id values, so code in this package can name the
 * views it looks up without going through R. Each field is set once from the R field of the same
 * resource, and only the Java name changes: some names keep snake_case, others become camelCase,
 * as messageText for message_text. Removing or renaming one of these ids in the resources breaks
 * compilation here.
 */
package app.debug;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class IdRes {
    public static final int fragmentContainer = R.id.fragment_container;
    public static final int icon_iv = R.id.icon_iv;
    public static final int card_view = R.id.card_view;
    public static final int container_ll = R.id.container_ll;
    public static final int root_fl = R.id.root_fl;
    public static final int content_ll = R.id.content_ll;
    public static final int progress_view = R.id.progress_view;
    public static final int error_view = R.id.error_view;
    public static final int info_tv = R.id.info_tv;
    public static final int terms_tv = R.id.terms_tv;
    public static final int title_tv = R.id.title_tv;
    public static final int action_btn = R.id.action_btn;
    public static final int reload_btn = R.id.reload_btn;
    public static final int messageText = R.id.message_text;
    public static final int actionButton = R.id.action_button;
    public static final int cameraButton = R.id.camera_button;
    public static final int searchText = R.id.search_text;
    public static final int searchButton = R.id.search_button;
    public static final int cartButton = R.id.cart_button;
}
