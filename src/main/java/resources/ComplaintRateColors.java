package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ComplaintRateColors {
    public static final int lowColor = R.color.low_color;
    public static final int averageColor = R.color.average_color;
    public static final int highColor = R.color.high_color;
    public static final int defaultColor = R.color.default_color;
}
