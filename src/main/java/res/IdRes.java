package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class IdRes {
    public static final int homepage = R.id.homepage;
    public static final int key_tv = R.id.key_tv;
    public static final int value_tv = R.id.value_tv;
    public static final int country_name_tv = R.id.country_name_tv;
    public static final int bottomNavigation = R.id.navigation;
    public static final int container = R.id.container;
}
