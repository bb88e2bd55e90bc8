package app.res.values;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ResourceIds {
    public static final int fragmentContainer = R.id.fragment_container;
    public static final int web_view = R.id.web_view;
}
