package drawables;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Ids {
    public static final int year_spinner = R.id.year_spinner;
    public static final int month_spinner = R.id.month_spinner;
}
