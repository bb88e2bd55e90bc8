package productres;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class AppDrawableIds {
    public static final int delivery_icon = R.drawable.delivery_icon;
}
