package cz.pridador.base.formview;

/**
 * The view ids of the form field layout (FormLayouts.titleLayout) that FormFieldView looks up.
 */
public final class ViewIds {
  public static final int title = R.id.title;

  public static final int error = R.id.error;

  public static final int prefix = R.id.prefix;

  public static final int suffix = R.id.suffix;

  public static final int input = R.id.input;

  public static final int icon = R.id.icon;

  public static final int inputRow = R.id.input_row;

  public static final int extras = R.id.extras;

  private ViewIds() {
  }
}
