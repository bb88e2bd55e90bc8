package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutRes {
    public static final int item_article_link = R.layout.item_article_link;
    public static final int item_remote_config_loading = R.layout.item_remote_config_loading;
    public static final int item_remote_config = R.layout.item_remote_config;
    public static final int item_country = R.layout.item_country;
    public static final int content = R.layout.content;
}
