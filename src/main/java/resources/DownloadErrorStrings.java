package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DownloadErrorStrings {
    public static final int OTHER = R.string.other;
    public static final int NO_FREE_SPACE = R.string.no_free_space;
    public static final int WIFI_ONLY = R.string.wifi_only;
    public static final int CONNECTION = R.string.connection;
    public static final int NOT_PERMITTED = R.string.not_permitted;
}
