package app.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import app.exception.InfoException;
import app.exception.InfoException.ErrorReason;
import app.strings.StringDecoder;

/**
 * Data item holding the group identifier level 1 of a GSM phone.
 */
public final class GroupIdLevel1Info extends TelephonyProvider {

    @Override
    public String getKey() {
        return StringDecoder.decode(-139748309789248L);
    }

    /**
     * Provides the group identifier level 1 for a GSM phone.
     *
     * @param context context used to get the telephony manager.
     * @return <code>String</code> the group identifier level 1.
     * @throws InfoException if the platform is too old or the phone is not a GSM phone.
     */
    @SuppressLint("MissingPermission")
    @Override
    protected String queryValue(final Context context) throws InfoException {
        final TelephonyManager telephonyManager = getTelephonyManager(context);
        // Both cases raise the same unsupported error. The group identifier is read only on API 18
        // (JELLY_BEAN_MR2) or later, and only for GSM phones. CDMA or radio-less devices are
        // rejected even on newer platforms.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2
                || telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_GSM) {
            throw new InfoException(ErrorReason.UNSUPPORTED_BY_PLATFORM_OR_DEPRECATED, null);
        }

        return telephonyManager.getGroupIdLevel1();
    }
}
