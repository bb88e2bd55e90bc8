package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Id {
    public static final int fragmentContainer = R.id.fragment_container;
}
