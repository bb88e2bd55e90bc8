/*
 * A registration form view that reads a password field and a confirmation field, validates both
 * and requires them to match. getPassword() throws MandatoryFormFieldException when the values
 * differ, and passes on any such exception from getValidatedValue. getNullablePassword() turns
 * that outcome into a FormState success or not-match value, so its callers never have to catch.
 */
package cz.pridador.base.identity.view.form;

import android.content.Context;
import android.util.AttributeSet;

import app.res.layout.DialogTags;
import app.res.layout.ErrorStrings;
import app.res.layout.LayoutIds;
import cz.pridador.base.formview.FormFieldView;
import cz.pridador.base.formview.MandatoryFormFieldException;
import cz.pridador.base.formview.ToggleFormView;

public class RegisterForm extends ToggleFormView {
  public RegisterForm(Context context, AttributeSet attrs) {
    super(context, attrs);
    setContentLayout(LayoutIds.footerLayout);
  }

  public FormState getNullablePassword() {
    try {
      return new FormState.FormSuccess(getPassword());
    } catch (MandatoryFormFieldException e) {
      return new FormState.FormNotMatch(e.getErrorResource());
    }
  }

  public String getPassword() throws MandatoryFormFieldException {
    FormFieldView passwordComponent = (FormFieldView) findViewById(DialogTags.PASSWORD);
    FormFieldView confirmPasswordComponent =
        (FormFieldView) findViewById(DialogTags.CONFIRM_PASSWORD);

    String password = getValidatedValue(passwordComponent);
    String confirmedPassword = getValidatedValue(confirmPasswordComponent);

    // contentEquals compares the characters exactly, so "abc" against "abc " fails, and the error
    // is attached to the confirmation field rather than to the first field.
    if (!password.contentEquals(confirmedPassword)) {
      throw new MandatoryFormFieldException(confirmPasswordComponent,
          getContext().getString(ErrorStrings.PASSWORDS_NOT_MATCH));
    }
    return password;
  }
}
