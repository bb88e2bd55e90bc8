/*
 * Checks a phone-code string against a digit pattern and sets the field's validation state.
 */
package cz.pridador.base.formview;

import android.text.TextUtils;

public class PhoneCodeValidator implements FormFieldView.Validator {

    @Override
    public boolean isValid(String phonecode) {
        // matches() must cover the whole string. It accepts one digit, a dash and one to three
        // digits, such as "1-234", or one to five digits, such as "12345". "123456" fails.
        final String regex = "^[0-9]-[0-9]{1,3}|[0-9]{1,5}$";

        return phonecode.matches(regex);
    }

    @Override
    public boolean validate(String text, FormFieldView container) {

        // Empty optional text gives state 0 and true. Anything else is checked, with 1 for a pass
        // and 2 with false for a fail.
        if (TextUtils.isEmpty(text) && !container.isMandatory()) {
            container.setValidationState(0);
        } else if (isValid(text)) {
            container.setValidationState(1);
        }
        else {
            container.setValidationState(2);
            return false;
        }
        return true;
    }

}
