package bottombarres;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class IdRes {
    public static final int tabHostContainer = R.id.tab_host_container;
    public static final int contentContainer = R.id.content_container;
}
