/*
 * Shows a phone number as two form fields, a calling-code prefix and a local number, and converts
 * between that pair and one full international string. Numbers come in through setPhone or
 * setPhoneTextValue, which split off the user's stored prefix, decide whether the prefix field is
 * shown and set the number field's length limit. getPhoneAsString validates the fields and joins
 * them again behind a leading "+". The user's country and prefix come from the injected
 * repositories, which the constructor fills before anything reads them. Enabled state, type and
 * the children's field states survive recreation through the nested SavedState rather than through
 * the children themselves.
 */
package cz.pridador.base.identity.form.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import user.UserRepository;


import country.Country;
import country.CzechCountry;
import country.SlovakiaCountry;

import cz.pridador.base.formview.FormFieldView;
import cz.pridador.base.formview.MandatoryFormFieldException;
import cz.pridador.base.identity.form.model.response.UserData;
import cz.pridador.base.user.common.repository.model.Authorization;
import cz.pridador.base.user.web.repository.UserWebRepository;
import cz.pridador.base.user.web.repository.model.BaseUserWeb;
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb;
import cz.pridador.base.user.web.repository.model.UnauthorizedUserWeb;
import cz.pridador.base.utils.ktx.BuildVersionKt;
import cz.pridador.base.widget.misc.view.SuperStateSavedState;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


import res.R;

public class PhoneLayout extends FrameLayout {

	/**
	 * Holds the local part; its input is limited to 9 or 13 characters by updateLengthFilter.
	 */
	protected final FormFieldView numberField;
    /**
     * Holds the calling code without "+"; while hidden it counts as empty in getPhoneAsString,
     * whatever value it still holds.
     */
    protected final FormFieldView prefixField;
    /**
     * Last enabled state given to both fields; saved and restored with the view.
     */
    protected boolean changePhoneEnabled;
    /**
     * 0 after construction; 1 keeps both fields editable in setChangePhoneButton whatever flag is
     * passed, but only from the next call to it.
     */
    protected int type;

    /**
     * Source of the current user's country and phone prefix; it must be set before the constructor
     * calls getPhonePrefix.
     */
    protected UserWebRepository userRepository;
    /**
     * Read only to check whether the current user state is Authorization.Unauthorized, which makes
     * the number editable.
     */
    protected UserRepository<?, ?> viewModel;

    @TargetApi(Build.VERSION_CODES.O)
    public PhoneLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.phone_layout, this, false);
        // The application context must implement this component factory or the cast throws
        // ClassCastException; inject has to run first because getPhonePrefix reads userRepository.
        identity.injection.PhoneLayoutInjector.ComponentFactory componentFactory =
                (identity.injection.PhoneLayoutInjector.ComponentFactory) context.getApplicationContext();
        componentFactory.getComponent(componentFactory).inject(this);
        String prefix = getPhonePrefix();
        numberField = view.findViewById(R.id.number_field);
        prefixField = view.findViewById(R.id.prefix_field);
        prefixField.setValue(prefix);
        BuildVersionKt.atLeastOreo(() -> disableAutofill());
        addView(view);
        type = 0;
        // Sets the first length limit from the prefix field's visibility as inflated and the
        // user's country.
        updateLengthFilter();
    }

    /**
     * Uses the API 26 autofill setting, so the constructor reaches it only through
     * BuildVersionKt.atLeastOreo.
     */
    private Object disableAutofill() {
        prefixField.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
        numberField.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);

        return null;
    }

    private void updateLengthFilter() {
        if (numberField != null) {
            // The limit is 9 only when the prefix field is visible and the country is Czech or
            // Slovak; a hidden prefix field or any other country gets 13.
            InputFilter[] lengthFilter = new InputFilter[]{
                    new InputFilter.LengthFilter(prefixField.getVisibility() == View.VISIBLE && getCountry().isOneOf(new CzechCountry(), new SlovakiaCountry()) ? 9 : 13)};
            numberField.getInput().setFilters(lengthFilter);
        }
    }

    /**
     * A state that is neither Unauthorized nor Authorized, including a null value, falls back to
     * CzechCountry.
     */
    private Country getCountry() {
        Country result;
        Authorization authorization = userRepository.user().getValue();

        if (authorization instanceof Authorization.Unauthorized) {
            result = ((Authorization.Unauthorized<UnauthorizedUserWeb>) authorization).getData().getCountry();
        } else if (authorization instanceof Authorization.Authorized) {
            result = ((Authorization.Authorized<BasicAuthUserWeb>) authorization).getData().getCountry();
        } else {
            result = new CzechCountry();
        }

        return result;
    }

    /**
     * Same branching as getCountry, with "" as the fallback; a user's own prefix may still be
     * null, which setPhoneTextValue turns into "".
     */
    private String getPhonePrefix() {
        String result;
        Authorization authorization = userRepository.user().getValue();

        if (authorization instanceof Authorization.Unauthorized) {
            result = ((Authorization.Unauthorized<UnauthorizedUserWeb>) authorization).getData().getPhonePrefix();
        } else if (authorization instanceof Authorization.Authorized) {
            result = ((Authorization.Authorized<BaseUserWeb>) authorization).getData().getPhonePrefix();
        } else {
            result = "";
        }

        return result;
    }

    /**
     * Splits a full number into prefix and local part and switches the layout between its two
     * modes. With stored prefix "420", "+420 123 456 789" loses its spaces, the pattern matches
     * "+420", and the fields show "420" and "123456789". For "123456789" the pattern fails, the
     * prefix is cleared, the prefix field is hidden and the number field takes its title and a "+"
     * label. An empty phone keeps the stored prefix and the visible field.
     */
    private void setPhoneTextValue(String phone) {
        String phonePrefix = getPhonePrefix();
        if (phonePrefix == null) {
            phonePrefix = "";
        }
        String prefix = phonePrefix;
        if (!TextUtils.isEmpty(phone)) {
            phone = phone.replaceAll(" ", "");
            // Accepts "+", "00" or no lead before the user's prefix. With prefix "420",
            // "00420123456789" gives group "00420" and local part "123456789".
            // A stored prefix may carry its own "+"; the pattern adds "+" and "00" itself.
            final String quotedPrefix = Pattern.quote(phonePrefix.replace("+", ""));
            final Pattern pattern = Pattern.compile("^([+]" + quotedPrefix + "|00" + quotedPrefix + "|" + quotedPrefix + ")[0-9]+");
            final Matcher matcher = pattern.matcher(phone);
            if (matcher.find()) {
                // Drops exactly the matched lead: 4 characters for "+420", 5 for "00420", 3 for
                // "420".
                phone = phone.substring(matcher.group(1).length(), phone.length());
            } else {
                prefix = "";
            }
            // Shows the prefix without "+", e.g. "+420" as "420".
            if (!TextUtils.isEmpty(prefix) && prefix.contains("+")) {
                prefix = prefix.replace("+", "");
            }
        }

        if (!TextUtils.isEmpty(prefix)) {
            prefixField.setValue(prefix);
            prefixField.setVisibility(View.VISIBLE);
            numberField.setTitle("");
            numberField.getPrefix().setText("");
        } else {
            prefixField.setVisibility(View.GONE);
            numberField.setTitle(prefixField.getTitle());
            numberField.getPrefix().setText("+");
            numberField.getPrefix().setVisibility(View.VISIBLE);
        }

        // Must run after the visibility change, because the limit depends on whether the prefix
        // field is shown.
        updateLengthFilter();
        // Any "+" left, e.g. in an unmatched "+49123", is removed, so "49123" sits behind the
        // number field's "+" label.
        numberField.setValue(phone.replace("+", ""));
    }

    /**
     * Editing is allowed when the caller permits it or the user state is Unauthorized; a null
     * phone is treated as empty.
     */
    public void setPhone(String phone, boolean canChangePhone) {
        if (!TextUtils.isEmpty(phone)) {
            phone = phone.replace(" ", "");
        }
        setChangePhoneButton(canChangePhone || viewModel.user().getValue() instanceof Authorization.Unauthorized);
        String finalPhone = phone != null ? phone : "";
        setPhoneTextValue(finalPhone);
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view is frozen and thawed, so the children don't write to the shared container
        // under their own ids; their states live in this view's SavedState instead, which lets
        // several PhoneLayouts with the same child ids coexist.
        dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    /**
     * Same result as getPhoneAsString, but a validation failure gives null instead of an
     * exception.
     */
    public String getPhoneAsNullableString() {
        String phone = null;
        try {
            phone = getPhoneAsString();
        } catch (MandatoryFormFieldException e) {
        	//No need for handling
        }
        return phone;
    }

    /**
     * Throws MandatoryFormFieldException when the number (or a needed prefix) is missing or invalid.
     */
    public String getPhoneAsString() throws MandatoryFormFieldException {
        // Visible prefix "420" with number "123456789" gives "+420123456789"; number "+49123"
        // ignores the prefix and gives "+49123"; a hidden prefix with "49123" also gives "+49123".
        String phone = numberField.getValue();
        String prefix = prefixField.getVisibility() == View.VISIBLE ? prefixField.getValue() : "";
        prefix = prefix.startsWith("+") ? prefix.replace("+", "") : prefix;
        FormFieldView fieldView;
        // A mandatory number needs a non-empty visible prefix and a valid number; an optional one
        // only needs to validate, and when empty it returns "" with no "+".
        if (numberField.isMandatory()) {
            if (TextUtils.isEmpty(prefix) && prefixField.getVisibility() == View.VISIBLE && numberField.getVisibility() == View.VISIBLE) {
                fieldView = prefixField.getVisibility() == View.VISIBLE ? prefixField : numberField;
                throw new MandatoryFormFieldException(fieldView, R.string.validation_invalid_phone_number);
            }
            if (!numberField.validate()) {
                throw new MandatoryFormFieldException(numberField, R.string.validation_invalid_phone_number);
            }
        } else {
            if (!numberField.validate()) {
                throw new MandatoryFormFieldException(numberField, R.string.validation_invalid_phone_number);
            }
            if (TextUtils.isEmpty(phone)) {
                return "";
            }
        }
        // A number that already carries "+" is used without the prefix field
        String numberPrefix = "";
        if (phone.startsWith("+")) {
            phone = phone.replace("+", "");
        } else {
            numberPrefix = prefix;
        }
        return "+" + numberPrefix + phone;
    }

    public int getValidationState() {
        return numberField.getValidationState();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a SavedState from onSaveInstanceState fits this cast; any other Parcelable throws
        // ClassCastException.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperStateCompat());

        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            childAt.restoreHierarchyState(savedState.childStates);
        }

        setVisibility(savedState.visibility);
        // type must be restored before setChangePhoneButton, which reads it.
        setType(savedState.type);
        setChangePhoneButton(savedState.changePhoneEnabled);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superStateCompat = super.onSaveInstanceState();
        SavedState state = new SavedState(superStateCompat);
        // Collected per child here because dispatchSaveInstanceState keeps the normal save pass
        // out of the children.
        state.childStates = new SparseArray();

        for (int i = 0; i < getChildCount(); i++) {
            View child = this.getChildAt(i);
            child.saveHierarchyState(state.childStates);
        }
        state.visibility = getVisibility();
        state.type = type;
        state.changePhoneEnabled = changePhoneEnabled;

        return state;
    }

    protected void setChangePhoneButton(boolean icon) {
        // With type 1, setChangePhoneButton(false) still enables both fields.
        changePhoneEnabled = icon || type == 1;
        prefixField.setEnabled(changePhoneEnabled);
        numberField.setEnabled(changePhoneEnabled);
    }

    /**
     * Only the number field reports changes; the prefix field gets no listener.
     */
    public void setOnValidationChangeListener(FormFieldView.OnChangeListener test) {
        numberField.setOnChangeListener(test);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Adds the same Unauthorized check that setPhone applies itself, so the outcome equals
     * setPhone(userData.phone, userData.canChangePhone).
     */
    public void setPhoneTextValue(UserData userData) {
        setPhone(userData.phone, userData.canChangePhone || viewModel.user().getValue() instanceof Authorization.Unauthorized);
    }

    /**
     * writeToParcel and the Parcel constructor must keep the same field order: visibility, type,
     * enabled flag, child states.
     */
    private static class SavedState extends SuperStateSavedState {

        public static final Parcelable.ClassLoaderCreator<SavedState> CREATOR = new Parcelable.ClassLoaderCreator<SavedState>() {

            public SavedState createFromParcel(Parcel in) {
                return this.createFromParcel(in, null);
            }

            public SavedState createFromParcel(Parcel in, ClassLoader loader) {
                return new SavedState(in, loader);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        /**
         * Raw SparseArray of the children's saved states, keyed by their view ids.
         */
        SparseArray childStates;
        int visibility;
        int type;
        boolean changePhoneEnabled;

        SavedState(Parcelable input) {
            super(input);
        }

       public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.visibility);
            dest.writeInt(this.type);
            // Written as an int, 1 for true; the reader checks for exactly 1.
            dest.writeInt(this.changePhoneEnabled ? 1 : 0);
            dest.writeSparseArray(this.childStates);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            this.visibility = in.readInt();
            this.type = in.readInt();
            this.changePhoneEnabled = in.readInt() == 1;
            this.childStates = in.readSparseArray(loader);
        }
    }
}
