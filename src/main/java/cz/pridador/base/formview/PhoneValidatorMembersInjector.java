/*
 * Sets the UserWebRepository field of a given PhoneValidator by direct field assignment, with no
 * checks.
 */
package cz.pridador.base.formview;

import cz.pridador.base.user.web.repository.UserWebRepository;

public final class PhoneValidatorMembersInjector {
    public static void injectUserWebRepository(PhoneValidator instance,
            UserWebRepository mUserWebRepository) {
        instance.mUserWebRepository = mUserWebRepository;
    }
}
