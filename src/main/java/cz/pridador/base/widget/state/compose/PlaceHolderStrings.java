package cz.pridador.base.widget.state.compose;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class PlaceHolderStrings {
    public static final int actionText = R.string.action_text;
    public static final int loadingText = R.string.loading_text;
}
