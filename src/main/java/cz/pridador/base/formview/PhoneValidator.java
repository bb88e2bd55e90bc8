/*
 * Checks a phone number's digit count against rules that depend on the country and phone prefix of
 * the current user in UserWebRepository. The number drops its "+" signs and a leading copy of the
 * prefix before counting, and validate maps the result to the field's validation state.
 */
package cz.pridador.base.formview;

import android.content.Context;
import android.text.TextUtils;

import app.formview.PhoneValidatorComponent;

import country.Country;
import country.CzechCountry;
import country.SlovakiaCountry;

import cz.pridador.base.user.common.repository.model.Authorization;
import cz.pridador.base.user.web.repository.UserWebRepository;
import cz.pridador.base.user.web.repository.model.BaseUserWeb;
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb;
import cz.pridador.base.user.web.repository.model.UnauthorizedUserWeb;

import java.util.regex.Pattern;

import javax.inject.Inject;

public class PhoneValidator implements FormFieldView.Validator {

    /**
     * A Czech or Slovak number needs at least 9 digits and has no upper limit. Other countries
     * need 4 to 13.
     */
    public static final int PHONE_LENGTH = 9;
    public static final int PHONE_LENGTH_FOREIGN_MIN = 4;
    public static final int PHONE_LENGTH_FOREIGN_MAX = 13;

    @Inject
    protected UserWebRepository mUserWebRepository;

    /**
     * Used by FormFieldView for phone inputs. The application context must implement
     * PhoneValidatorComponent.Factory, whose component fills mUserWebRepository.
     */
    PhoneValidator(Context context) {
        final PhoneValidatorComponent.Factory appComponentFactory = (PhoneValidatorComponent.Factory)context.getApplicationContext();
        appComponentFactory.getComponent(appComponentFactory).inject(this);
    }

    public PhoneValidator(UserWebRepository userWebRepository) {
        this.mUserWebRepository = userWebRepository;
    }

    /**
     * Reads the country from whichever user type the repository holds. Any other value, including
     * null, falls back to Czech.
     */
    private Country getCountry() {
        final Authorization authorization = mUserWebRepository.user().getValue();
        return (authorization instanceof Authorization.Unauthorized ? ((UnauthorizedUserWeb)((Authorization.Unauthorized)authorization).getData()).getCountry() :
                (authorization instanceof Authorization.Authorized) ? ((BasicAuthUserWeb)((Authorization.Authorized)authorization).getData()).getCountry() :
                        new CzechCountry());
    }

    /**
     * Reads the prefix from the same user data, or "" when neither user type is present.
     */
    private String getPhonePrefix() {
        final Authorization authorization = mUserWebRepository.user().getValue();
        return (authorization instanceof Authorization.Unauthorized ? ((UnauthorizedUserWeb)((Authorization.Unauthorized)authorization).getData()).getPhonePrefix() :
                (authorization instanceof Authorization.Authorized) ? ((BaseUserWeb)((Authorization.Authorized)authorization).getData()).getPhonePrefix() : "");
    }

    /**
     * For example, with prefix "+420" and input "+420 123456789" minus the space, both lose "+",
     * "420" is cut from the front, and 9 digits remain, which is valid for Czech. Pattern.quote
     * makes replaceFirst treat the prefix as literal text.
     */
    @Override
    public boolean isValid(String phone) {
        phone = phone != null ? phone : "";
        String phonePrefix = getPhonePrefix();
        phonePrefix = phonePrefix != null ? phonePrefix : "";
        phone = phone.replace("+", "");
        phonePrefix = phonePrefix.startsWith("+") ? phonePrefix.replace("+", "") : phonePrefix;
        phone = phone.startsWith(phonePrefix) ? phone.replaceFirst(Pattern.quote(phonePrefix), "") : phone;
        final boolean isCzSvOnly = getCountry().isOneOf(new CzechCountry(), new SlovakiaCountry());
        return (isCzSvOnly && phone.length() >= PHONE_LENGTH) || (!isCzSvOnly && phone.length() >= PHONE_LENGTH_FOREIGN_MIN && phone.length() <= PHONE_LENGTH_FOREIGN_MAX);
    }

    @Override
    public boolean validate(String text, FormFieldView container) {
        // An empty optional field is neutral. A mandatory empty field reaches isValid and fails
        // with state 2.
        if (TextUtils.isEmpty(text) && !container.isMandatory()) {
            container.setValidationState(0);
            return true;
        } else if (isValid(text)) {
            container.setValidationState(1);
            return true;
        }

        container.setValidationState(2);
        return false;
    }
}
