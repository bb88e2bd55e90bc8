/*
 * Color resource ids: three fixed integer literals, plus icon_disabled read from the generated R
 * class.
 */
package app.res.color;

import cz.pridador.media.R;

public final class ColorIds {
  public static final int primaryColor = 2131099833;

  public static final int accentColor = 2131099837;

  public static final int dividerColor = 2131100477;

    public static final int icon_disabled = R.color.icon_disabled;
}
