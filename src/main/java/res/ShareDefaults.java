package res;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class ShareDefaults {
    public static final int noActivityFound = R.string.no_activity_found;
    public static final int noTelephony = R.string.no_telephony;
}
