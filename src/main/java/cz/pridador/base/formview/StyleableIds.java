/*
 * Re-exports styleable ids from cz.pridador.media.R so the form views here can read their XML
 * attributes. Each int[] is an attribute set, and each int is an index into one such set, read
 * from a TypedArray obtained with that set.
 */
package cz.pridador.base.formview;

import cz.pridador.media.R;

/** The app's resources that the files beside this package name through it. */
public final class StyleableIds {
    /**
     * The four ToggleFormView constants keep the styleable's full names, and their indexes only
     * make sense against this array.
     */
    public static final int[] ToggleFormView = R.styleable.ToggleFormView;
    public static final int ToggleFormView_contentLayout = R.styleable.ToggleFormView_contentLayout;
    public static final int ToggleFormView_expanded = R.styleable.ToggleFormView_expanded;
    public static final int ToggleFormView_title = R.styleable.ToggleFormView_title;
    /**
     * From here on the short names are indexes into FormFieldView, not ToggleFormView; title, for
     * example, is FormFieldView_title.
     */
    public static final int autofillHints = R.styleable.FormFieldView_autofillHints;
    /**
     * Attribute set for FormFieldView. It is passed with the view's AttributeSet when obtaining
     * styled attributes, and the result is then read with the short-named indexes around it.
     */
    public static final int[] FormFieldView = R.styleable.FormFieldView;
    public static final int mandatory = R.styleable.FormFieldView_mandatory;
    public static final int title = R.styleable.FormFieldView_title;
    public static final int errorReservesSpace = R.styleable.FormFieldView_errorReservesSpace;
    public static final int errorText = R.styleable.FormFieldView_errorText;
    public static final int shouldValidate = R.styleable.FormFieldView_shouldValidate;
    public static final int shouldShowErrorText = R.styleable.FormFieldView_shouldShowErrorText;
    public static final int hint = R.styleable.FormFieldView_hint;
    public static final int inputType = R.styleable.FormFieldView_inputType;
    public static final int digits = R.styleable.FormFieldView_digits;
    public static final int maxLines = R.styleable.FormFieldView_maxLines;
    public static final int minLines = R.styleable.FormFieldView_minLines;
    public static final int imeOptions = R.styleable.FormFieldView_imeOptions;
    public static final int prefix = R.styleable.FormFieldView_prefix;
    public static final int suffix = R.styleable.FormFieldView_suffix;
    public static final int validator = R.styleable.FormFieldView_validator;
    public static final int maxLength = R.styleable.FormFieldView_maxLength;
}
