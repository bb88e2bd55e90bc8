/*
 * Integer string constants; ToggleFormView passes defaultTitle to getString for field titles.
 */
package cz.pridador.base.formview;

public final class FormStrings {
  public static final int defaultTitle = 2131887113;

  public static final int mandatoryMessage = 2131887155;

  public static final int invalidMessage = 2131887302;
}
