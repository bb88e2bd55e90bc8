package app.resources.secondary;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class SecondaryViewIds {
    public static final int buttonId = R.id.button_id;
    public static final int containerId = R.id.container_id;
}
