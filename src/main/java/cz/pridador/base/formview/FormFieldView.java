/*
 * A compound form field that inflates a layout holding a title, a text input with optional prefix
 * and suffix, an error line, a validation icon and an extras container, and configures them from
 * XML attributes. Typing and focus loss move a validation state from 0 to 3, and a pluggable
 * Validator can overwrite it. setValidationState turns that state into error visibility, icon
 * visibility and the activated look of the input row. The validator comes from a class-name
 * attribute loaded by reflection, or is an email or phone default chosen by input type. SavedState
 * carries the field's own settings and its children's state, so the framework never saves the
 * inner views by id.
 */
package cz.pridador.base.formview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cz.pridador.base.utils.ktx.BuildVersionKt;
import cz.pridador.base.widget.misc.view.SuperStateSavedState;

import java.lang.reflect.Constructor;
import java.util.Objects;

@SuppressWarnings({"unused"})
public class FormFieldView extends FrameLayout {
    // Root of the inflated layout, added to this view only at the end of init, once it is fully
    // configured.
    protected ViewGroup container;
    AutoCompleteTextView input;
    private TextView titleView, errorView, prefixView, suffixView;
    private ImageView validationIcon;
    private LinearLayout inputRow;
    private FrameLayout extrasContainer;
    // When null, validate() only checks that a mandatory field is not empty, and typing only
    // toggles between states 0 and 1.
    Validator validator = null;
    boolean mandatory;
    boolean shouldValidate;
    private boolean shouldShowErrorText;
    private boolean errorReservesSpace;
    // Holds 0 to 3 as handled by setValidationState, and is saved and restored with the view.
    private int validationState;
    // The text shown for state 2. Each time state 2 is entered it replaces whatever text the error
    // view held.
    private String defaultErrorText;
    // Told about every text change that passes the watcher and about every setValidationState
    // call, including repeats of the same state.
    OnChangeListener onChangeListener;
    // Field initializers such as textWatcher and focusListener run before this body, so they
    // already exist when init attaches them.
    public FormFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        // A snapshot of the text taken before each edit. It lets afterTextChanged tell a real
        // clear from an already empty field, and skip edits that leave the text unchanged.
        private String previousText = "";

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Not interested
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = input.getText().toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            // With validation off, neither the state nor the validator is touched, and only the
            // change listener is notified.
            if (shouldValidate) {
                // Only clearing a field that had text shows the mandatory message. A field that
                // starts empty stays at state 0 until it loses focus or validate runs.
                if(mandatory && s.length() == 0 && !previousText.isEmpty()) {
                    setValidationState(3);
                } else {
                    // This is a provisional state: empty text gives 0 and any text gives 1. The
                    // validator below runs afterwards and can replace it, for example with 2.
                    setValidationState(s.length() == 0 ? 0 : 1);
                }

                // Edits that leave the same string, such as setText with identical content, return
                // here, so the change listener is not called for them either.
                if (s.toString().contentEquals(previousText)){
                    return;
                }
                if (validator != null) {
                    validator.validate(s.toString(), FormFieldView.this);
                }
            }

            // The listener sees the text after validation has already updated the state.
            if (onChangeListener != null) {
                onChangeListener.onTextChanged2(input.getText().toString());
            }
        }
    };

    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Leaving an empty mandatory field marks it missing even if the user never typed,
            // which the watcher alone would not do.
            if (!hasFocus && mandatory && (input.getText() == null || input.getText().toString().isEmpty()) && shouldValidate) {
                setValidationState(3);
            }
        }
    };

    // Keeps the " *" marker in step with mandatory. For example, "Name" with mandatory set becomes
    // "Name *" with only the star coloured, and clearing mandatory strips the last character and
    // trims the rest back to "Name". An empty title is left alone, so a later setTitle call
    // reapplies the marker.
    private void updateAsterisk() {
        String text = titleView.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if (mandatory) {
            if (!text.endsWith("*")) text += " *";

            Spannable spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), FormIds.sectionId)), text.length() - 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spannableString);
        } else {
            // Any title that ends in "*" loses that character once the field is not mandatory,
            // even a star that was part of the title.
            if (text.endsWith("*")) {
                text = text.substring(0, text.length() -1);
                titleView.setText(text.trim());
            }
        }
    }

    // setAutofillHints exists from API 26, so init reaches it only through the atLeastOreo guard.
    private Object applyAutofillHints(TypedArray ta) {
        input.setAutofillHints(ta.getString(StyleableIds.autofillHints));

        return null;
    }

    // The layout is inflated with attachToRoot false, and views are looked up in container before
    // it is added. The input takes this view's own id.
    @TargetApi(26)
    protected void init(Context context, AttributeSet attrs) {
        container = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(FormLayouts.titleLayout, this, false);

        titleView = container.findViewById(ViewIds.title);
        errorView = container.findViewById(ViewIds.error);
        prefixView = container.findViewById(ViewIds.prefix);
        suffixView = container.findViewById(ViewIds.suffix);
        input = container.findViewById(ViewIds.input);
        input.setId(getId());
        validationIcon = container.findViewById(ViewIds.icon);
        inputRow = container.findViewById(ViewIds.inputRow);
        extrasContainer = container.findViewById(ViewIds.extras);
        input.addTextChangedListener(textWatcher);
        input.setOnFocusChangeListener(focusListener);

        // Without attrs none of this runs. shouldValidate and shouldShowErrorText then keep Java's
        // false, and defaultErrorText stays null, so state 2 shows an empty error line.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableIds.FormFieldView, 0, 0);
            try {
                // mandatory is set before the title. updateAsterisk returns early on the
                // still-empty title, and setTitle runs it again with the real text.
                setMandatory(ta.getBoolean(StyleableIds.mandatory, false));

                setTitle(ta.getString(StyleableIds.title));

                // With "errorReservesSpace" set, a hidden error view stays invisible and keeps its space
                // instead of being gone.
                errorReservesSpace = ta.getBoolean(StyleableIds.errorReservesSpace, false);
                defaultErrorText = ta.getString(StyleableIds.errorText);
                shouldValidate = ta.getBoolean(StyleableIds.shouldValidate, true);
                shouldShowErrorText = ta.getBoolean(StyleableIds.shouldShowErrorText, true);
                if (defaultErrorText == null) {
                    defaultErrorText = getContext().getString(FormStrings.invalidMessage);
                }
                setErrorText(defaultErrorText);
                input.setHint(ta.getString(StyleableIds.hint));
                // If the attribute is missing, the input keeps the type it was inflated with.
                int inputType = ta.getInteger(StyleableIds.inputType, input.getInputType());
                input.setInputType(inputType);
                String digits = ta.getString(StyleableIds.digits);
                if (digits != null) input.setKeyListener(DigitsKeyListener.getInstance(digits));
                int maxLines = ta.getInteger(StyleableIds.maxLines, 1);
                input.setMaxLines(maxLines);
                // Any maxLines of 1 or less, including the default, makes the input single-line.
                input.setSingleLine(maxLines <= 1);
                int minLines = ta.getInteger(StyleableIds.minLines, 1);
                input.setMinLines(minLines);

                BuildVersionKt.atLeastOreo(() -> applyAutofillHints(ta));

                input.setImeOptions(ta.getInt(StyleableIds.imeOptions, EditorInfo.IME_ACTION_NEXT));
                // Masking keeps only the class and variation bits, so flags such as no-suggestions
                // do not stop textPassword or numberPassword from matching and getting the dot
                // transformation.
                int typeVariation = inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
                if (typeVariation == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) ||
                        typeVariation == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {

                    input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                String prefix = ta.getString(StyleableIds.prefix);
                if (prefix != null && !prefix.isEmpty()) {
                    prefixView.setText(prefix);
                    prefixView.setVisibility(VISIBLE);
                }

                String suffix = ta.getString(StyleableIds.suffix);
                if (suffix != null && !suffix.isEmpty()) {
                    suffixView.setText(suffix);
                    suffixView.setVisibility(VISIBLE);
                }

                // The class is loaded by name and needs a public no-argument constructor. Any
                // failure, including a class that does not implement Validator, is only logged.
                // The validator then stays null, and the type-based defaults below can still
                // apply.
                String validatorClass = ta.getString(StyleableIds.validator);
                if (validatorClass != null) {
                    try {
                        Class<?> clazz = getContext().getClassLoader().loadClass(validatorClass);
                        Constructor<?> ctor = clazz.getConstructor();
                        ctor.setAccessible(true);
                        validator = (Validator) ctor.newInstance();
                    } catch (Exception e) {
                        // Failed to create a validator
                        Log.w("FormFieldView", "Could not create validator " + validatorClass, e);
                    }
                }

                // The default of -1, or any value of 0 or less, adds no limit. A positive value
                // appends a LengthFilter after the filters the input already has.
                int maxLength = ta.getInteger(StyleableIds.maxLength, -1);
                if (maxLength > 0) {
                    InputFilter[] inputFilters = input.getFilters();
                    InputFilter[] newInputFilters = new InputFilter[(inputFilters != null ? inputFilters.length : 0) + 1];
                    if (inputFilters != null) System.arraycopy(inputFilters, 0, newInputFilters, 0, inputFilters.length);
                    newInputFilters[newInputFilters.length - 1] = new InputFilter.LengthFilter(maxLength);
                    input.setFilters(newInputFilters);
                }
            } finally {
                // Runs on every path, because a TypedArray must be recycled even if configuration
                // throws.
                ta.recycle();
            }
        }

        // This reads the input's final type after the attributes, and the defaults fill in only
        // when no validator was set. The email test masks only the variation bits, while the phone
        // test masks the class bits.
        int inputType = input.getInputType();
        if (((inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) && validator == null) {
            validator = new EmailValidator();
        }

        if (((inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) && validator == null) {
            // This constructor casts the application context to PhoneValidatorComponent.Factory.
            validator = new PhoneValidator(context);
        }

        // Set directly, so no listener is called and no child view changes visibility here.
        validationState = 0;
        setSaveEnabled(true);
        addView(container);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    // Freezing and thawing only this view keeps the framework from storing the children by id.
    // Several fields inflated from the same layout share inner ids, so one field's child state
    // would overwrite another's. The children are stored in SavedState.childStates instead.
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    // isValid is a pure check. validate is also expected to set the container's validation state
    // and return the same verdict.
    public interface Validator {
        boolean isValid(String value);
        boolean validate(String value, FormFieldView container);
    }

    // This runs whatever shouldValidate says. Empty mandatory text gives state 3 and false. With
    // no validator it returns true without touching the state.
    public boolean validate() {
        String val = input.getText().toString();
        if (TextUtils.isEmpty(val) && mandatory) {
            setValidationState(3);
            return false;
        }

        if (validator == null) {
            return true;
        }
        return validator.validate(val, this);
    }

    public TextView getErrorView() {
        return errorView;
    }

    public FrameLayout getExtrasVG() {
        return extrasContainer;
    }

    public AutoCompleteTextView getInput() {
        return input;
    }

    public LinearLayout getInputRow() {
        return inputRow;
    }

    public TextView getLabel() {
        return titleView;
    }

    public TextView getPrefix() {
        return prefixView;
    }

    public TextView getSuffix() {
        return suffixView;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public int getValidationState() {
        return validationState;
    }

    public String getValue() {
        return input.getText().toString();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Focus that lands on the wrapper is passed on to the input.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            input.requestFocus();
        }
    }

    // The child hierarchy is restored first, then the fields. input.setText fires the watcher,
    // which can change the state, so the saved state is applied after it to win.
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperStateCompat());

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).restoreHierarchyState(ss.childStates);
        }

        defaultErrorText = ss.errorText;
        setErrorText(defaultErrorText);
        setMandatory(ss.mandatory);
        shouldValidate = ss.shouldValidate;
        shouldShowErrorText = ss.shouldShowErrorText;
        input.setText(ss.value);
        // The saved cursor is clamped to the restored text. For example, a saved 10 with 4
        // characters of text gives 4.
        input.setSelection(Math.min(ss.selection, input.getText().toString().length()));
        setEnabled(ss.enabled);
        setValidationState(ss.validationState);
        setVisibility(ss.visibility);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Child states are gathered here, matching the self-only dispatch above.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.childStates = new SparseArray<>();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).saveHierarchyState(ss.childStates);
        }
        ss.errorText = defaultErrorText;
        ss.mandatory = isMandatory();
        ss.shouldShowErrorText = shouldShowErrorText;
        ss.shouldValidate = shouldValidate;
        ss.validationState = validationState;
        // Only the selection end is saved, so a restored range collapses to a cursor.
        ss.selection = input.getSelectionEnd();
        ss.value = input.getText().toString();
        ss.enabled = isEnabled();
        ss.visibility = getVisibility();
        return ss;
    }

    // The replacement takes over the built-in view's current text and visibility. Later state
    // changes and setErrorText calls affect only the replacement, and the built-in view stays
    // gone.
    public void setCustomErrorView(TextView customErrorView) {
        customErrorView.setVisibility(errorView.getVisibility());
        customErrorView.setText(errorView.getText());
        errorView.setVisibility(GONE);
        errorView = customErrorView;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Every child of the input row is toggled, along with the row itself. The state 1 icon
        // also checks isEnabled when it is shown.
        for (int i = 0; i < inputRow.getChildCount(); ++ i) {
            inputRow.getChildAt(i).setEnabled(enabled);
        }
        inputRow.setEnabled(enabled);
    }

    public void setErrorText(String errorText) {
        // Error text is parsed as HTML, and null becomes empty text.
        errorView.setText(errorText == null ? "" : androidx.core.text.HtmlKt.parseAsHtml(errorText, 0, null, null));
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
        updateAsterisk();
    }

    public void setOnChangeListener(OnChangeListener l) {
        onChangeListener = l;
    }

    public void setShouldShowErrorText(boolean shouldShowErrorText) {
        this.shouldShowErrorText = shouldShowErrorText;
    }

    public void setShouldValidate(boolean shouldValidate) {
        this.shouldValidate = shouldValidate;
    }

    public void setTitle(int titleId) {
        setTitle(getResources().getString(titleId));
    }

    // The listener is told before the views change. An unknown value such as 5 is still stored and
    // reported but leaves every view as it was. State 0 is neutral, 1 is valid, 2 is invalid with
    // the default text, and 3 is a missing mandatory value.
    public void setValidationState(int state) {
        validationState = state;
        if (onChangeListener != null) {
            onChangeListener.onValidationStateChanged(state);
        }

        switch (state) {
            case 0:
                errorView.setVisibility(errorReservesSpace ? INVISIBLE : GONE);
                validationIcon.setVisibility(GONE);
                inputRow.setActivated(false);
                break;
            case 1:
                errorView.setVisibility(errorReservesSpace ? INVISIBLE : GONE);
                // A disabled field never shows the valid icon.
                validationIcon.setVisibility(isEnabled() ? VISIBLE : GONE);
                inputRow.setActivated(false);
                break;
            case 2:
                // The error line is VISIBLE when error text is allowed, otherwise INVISIBLE or
                // GONE depending on errorReservesSpace.
                errorView.setVisibility(shouldShowErrorText ? VISIBLE : errorReservesSpace ? INVISIBLE : GONE);
                validationIcon.setVisibility(INVISIBLE);
                inputRow.setActivated(true);
                // Resetting to the default text here means a validator that wants its own message
                // must call setErrorText after entering state 2.
                setErrorText(defaultErrorText);
                break;
            case 3:
                errorView.setVisibility(shouldShowErrorText ? VISIBLE : errorReservesSpace ? INVISIBLE : GONE);
                validationIcon.setVisibility(INVISIBLE);
                inputRow.setActivated(true);
                // The mandatory message replaces the shown text only. defaultErrorText is kept for
                // a later state 2.
                setErrorText(getContext().getString(FormStrings.mandatoryMessage));
                break;
        }
    }

    public void setValidator(Validator validator) {
        this.validator = validator;
    }

    public void setValue(String value) {
        // Equal text is not reassigned, so the watcher does not fire and the cursor does not move.
        if (!Objects.equals(value, getValue())) {
            input.setText(value);
        }
    }

    public void setValueWithSelection(String value) {
        if (!Objects.equals(value, getValue())) {
            input.setText(value);
            // The cursor is placed from the stored text rather than the argument, because filters
            // may shorten it. For example, with maxLength 5 and "123456", the text becomes "12345"
            // and the cursor lands at 5.
            input.setSelection(getValue().length());
        }
    }

    public void setTitle(String title) {
        titleView.setText(title == null ? "" : androidx.core.text.HtmlKt.parseAsHtml(title, 0, null, null));
        updateAsterisk();
    }

    public static class SavedState extends SuperStateSavedState {
        String errorText;

        boolean mandatory;
        boolean shouldShowErrorText;
        boolean shouldValidate;
        int validationState;
        int selection;
        String value;
        boolean enabled;
        int visibility;
        /**
         * Child view states keyed by id, gathered from this view's children.
         */
        SparseArray childStates;

        SavedState(Parcelable source) {
            super(source);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(value);
            out.writeString(errorText);
            out.writeInt(mandatory ? 1 : 0);
            out.writeInt(shouldShowErrorText ? 1 : 0);
            out.writeInt(shouldValidate ? 1 : 0);
            out.writeInt(enabled ? 1 : 0);
            out.writeInt(validationState);
            out.writeInt(selection);
            out.writeInt(visibility);
            out.writeSparseArray(childStates);
        }

        /**
         * As a ClassLoaderCreator, it lets the child Parcelables be read with the loader it is
         * given. The plain variant passes null.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.ClassLoaderCreator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                        return new SavedState(in, loader);
                    }

                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        return createFromParcel(in, null);
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            value = in.readString();
            errorText = in.readString();
            mandatory = in.readInt() == 1;
            shouldShowErrorText = in.readInt() == 1;
            shouldValidate = in.readInt() == 1;
            enabled = in.readInt() == 1;
            validationState = in.readInt();
            selection = in.readInt();
            visibility = in.readInt();
            childStates = in.readSparseArray(loader);
        }
    }

    public interface OnChangeListener {
        /**
         * The text passed in is the input's content after validation has run.
         */
        void onTextChanged2(String text);
        void onValidationStateChanged(int state);
    }

}
