package app.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import app.exception.InfoException;
import app.exception.InfoException.ErrorReason;
import app.strings.StringDecoder;

/**
 * Data item holding the MMS user agent.
 */
public final class MmsUserAgentInfo extends TelephonyProvider {

    @Override
    public String getKey() {
        return StringDecoder.decode(-139993122925120L);
    }

    /**
     * Get the Multimedia Messaging Service (MMS) user agent string.
     *
     * @param context context used to get the telephony manager.
     * @return <code>String</code> the Multimedia Messaging Service (MMS) user agent.
     * @throws InfoException if the platform is too old.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected String queryValue(final Context context) throws InfoException {
        // getMmsUserAgent exists from API 19 (KITKAT), so older platforms get the unsupported
        // error. The phone type is not checked, so any phone type reaches the call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            throw new InfoException(ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }

        return getTelephonyManager(context).getMmsUserAgent();
    }
}
