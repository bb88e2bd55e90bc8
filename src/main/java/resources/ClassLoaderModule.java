package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ClassLoaderModule {
    public static final int invalidCardMessage = R.string.invalid_card_message;
}
