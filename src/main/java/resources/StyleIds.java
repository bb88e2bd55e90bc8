/*
 * Aliases two style ids and one string id from the generated R class, plus a raw integer constant.
 */
package resources;

import cz.pridador.media.R;

public final class StyleIds {

    public static final int ID = 2131887015;

    public static final int variantTheme = R.style.variantTheme;
    public static final int detailBookTheme = R.style.detailBookTheme;
    public static final int ageVerificationSuccess = R.string.age_verification_success;
}
