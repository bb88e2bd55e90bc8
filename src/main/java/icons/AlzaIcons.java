package icons;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AlzaIcons {
    public static final int placeholder = R.drawable.placeholder;
}
