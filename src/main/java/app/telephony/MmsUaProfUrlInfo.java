package app.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import app.exception.InfoException;
import app.exception.InfoException.ErrorReason;
import app.strings.StringDecoder;

/**
 * Data item holding the MMS user agent profile URL.
 */
public final class MmsUaProfUrlInfo extends TelephonyProvider {

    @Override
    public String getKey() {
        return StringDecoder.decode(-139980238023232L);
    }

    /**
     * Returns the Multimedia Messaging Service (MMS) user agent profile URL.
     *
     * @param context context used to get the telephony manager.
     * @return <code>String</code> the Multimedia Messaging Service (MMS) user agent profile URL.
     * @throws InfoException if the platform is too old.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected String queryValue(final Context context) throws InfoException {
        // getMmsUAProfUrl exists from API 19 (KITKAT), so older platforms get the unsupported
        // error. Unlike the group identifier item, the phone type is not checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            throw new InfoException(ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }

        return getTelephonyManager(context).getMmsUAProfUrl();
    }
}
