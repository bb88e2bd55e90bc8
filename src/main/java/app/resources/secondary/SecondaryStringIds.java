package app.resources.secondary;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class SecondaryStringIds {
    public static final int messageStringId = R.string.message_string_id;
    public static final int titleStringId = R.string.title_string_id;
}
