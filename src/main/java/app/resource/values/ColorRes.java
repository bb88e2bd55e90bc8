package app.resource.values;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ColorRes {
    public static final int description_link = R.color.description_link;
    public static final int textError = R.color.text_error;
    public static final int separator = R.color.separator;
    public static final int link = R.color.link;
}
