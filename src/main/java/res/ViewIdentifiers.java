package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ViewIdentifiers {
    public static final int account = R.color.account_icon_selected;
}
