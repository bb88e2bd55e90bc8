/*
 * A password is valid if it has any characters, and validate turns the result into a validation
 * state on the field.
 */
package cz.pridador.base.formview;

public class PasswordValidator implements FormFieldView.Validator {
    @Override
    public boolean isValid(String password) {
        return password != null && !password.isEmpty();
    }

    @Override
    public boolean validate(final String value, FormFieldView container) {
        // Empty text on an optional field is neutral (state 0). Empty text on a mandatory field
        // gives state 2, not 3.
        if ((value != null && !value.isEmpty()) || container.isMandatory()) {
            if (isValid(value)) {
                container.setValidationState(1);
                return true;
            } else {
                container.setValidationState(2);
                return false;
            }
        }

        container.setValidationState(0);
        return true;
    }

}
