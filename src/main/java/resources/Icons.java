package resources;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class Icons {
    public static final int LATEST_REVIEWS = R.string.latest_reviews;
    public static final int LIST_AVAILABILITY = R.string.list_availability;
    public static final int LIST_CLOCK = R.string.list_clock;
}
