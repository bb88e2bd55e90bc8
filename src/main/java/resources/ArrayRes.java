package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ArrayRes {
    public static final int wearTypes = R.array.wear_types;
}
