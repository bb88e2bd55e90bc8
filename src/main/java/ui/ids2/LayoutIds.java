/*
 * Integer constants; introActivity and securitySettings copy the values of R.layout.intro_activity
 * and R.layout.security_settings.
 */
package ui.ids2;

import cz.pridador.media.R;

public final class LayoutIds {
    public static final int FIRST = 2131558453;
    public static final int SECOND = 2131558614;

    public static final int introActivity = R.layout.intro_activity;
    public static final int securitySettings = R.layout.security_settings;
}
