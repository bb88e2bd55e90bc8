package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class LayoutResources {
    public static final int activity = R.layout.activity;
}
