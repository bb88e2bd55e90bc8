package app.resources.secondary;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class DrawableIds {
    public static final int iconId = R.drawable.icon_id;
}
