package cz.pridador.base.formview;

/**
 * The view ids the form views look up in their layouts: form_field, form_switch_row and
 * form_input_item.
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

  public static final int switchId = R.id.switch_view;

  public static final int iconIv = R.id.icon_iv;

  public static final int valueEt = R.id.value_et;

  private ViewIds() {
  }
}
