package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class PlaceHolderResources {
    public static final int imageResource = R.string.image_resource;
    public static final int buttonLabel = R.string.button_label;
}
