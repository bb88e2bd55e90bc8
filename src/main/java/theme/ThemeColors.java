package theme;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ThemeColors {
    public static final int requiredMark = R.color.required_mark;
}
