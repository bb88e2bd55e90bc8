package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Commands2 {
    public static final int listRouter = R.string.list_router;
}
