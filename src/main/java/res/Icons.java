package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Icons {
    public static final int account = R.id.account;
}
