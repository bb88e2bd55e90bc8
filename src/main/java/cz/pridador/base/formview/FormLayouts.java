/*
 * Integer layout constants for inflation; ToggleFormView inflates switchRowLayout as its header
 * row.
 */
package cz.pridador.base.formview;

public final class FormLayouts {
  public static final int titleLayout = 2131558558;

  public static final int buttonLayout = 2131558559;

  public static final int footerLayout = 2131558560;

  public static final int switchRowLayout = 2131558564;
}
