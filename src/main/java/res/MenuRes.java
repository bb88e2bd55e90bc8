package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class MenuRes {
    public static final int ROW_ACTIONS = R.menu.row_actions;
}
