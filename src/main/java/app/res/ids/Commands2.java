package app.res.ids;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Commands2 {
    public static final int searchUseCase = R.string.search_use_case;
    public static final int confirm = R.string.confirm;
    public static final int cancel = R.string.cancel;
}
