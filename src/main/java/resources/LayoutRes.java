package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutRes {
    public static final int dailySlasherItem = R.layout.daily_slasher_item;
    public static final int item_server = R.layout.item_server;
    public static final int server_context_menu = R.layout.server_context_menu;
    public static final int item_loading = R.layout.item_loading;
}
