package app.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import app.exception.InfoException;
import app.exception.InfoException.ErrorReason;
import app.strings.StringDecoder;

/**
 * Data item telling whether the device can send and receive SMS.
 */
public final class SmsCapableInfo extends TelephonyProvider {

    @Override
    public String getKey() {
        return StringDecoder.decode(-140121971944000L);
    }

    /**
     * Returns true if this device supports sending and receiving sms.
     *
     * @param context context used to get the telephony manager.
     * @return <code>Boolean</code> true if this device supports sending and receiving sms.
     * @throws InfoException if the platform is too old.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected Boolean queryValue(final Context context) throws InfoException {
        // isSmsCapable exists from API 21 (LOLLIPOP). Older platforms get the unsupported error
        // rather than false, so callers can tell "unknown" apart from "not capable".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw new InfoException(ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }

        return getTelephonyManager(context).isSmsCapable();
    }
}
