/*
 * Exposes the preferences_res_id XML resource id as preferencesResId, beside two raw constants.
 */
package resources.ids;

import cz.pridador.media.R;

public final class IntegerIds {
    public static final int ID_7F10000A = 2131755018;
    public static final int ID_7F100012 = 2131755026;

    public static final int preferencesResId = R.xml.preferences_res_id;
}
