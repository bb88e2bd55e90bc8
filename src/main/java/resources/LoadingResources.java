package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LoadingResources {
    public static final int layout = R.layout.layout;
}
