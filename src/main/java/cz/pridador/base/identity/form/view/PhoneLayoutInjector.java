/*
 * Static setters that assign repository dependencies into a PhoneLayout's protected fields, which
 * works because both classes share a package.
 */
package cz.pridador.base.identity.form.view;

import user.UserRepository;

import cz.pridador.base.user.web.repository.UserWebRepository;

public final class PhoneLayoutInjector {
    public static void setViewModel(PhoneLayout component, UserRepository<?, ?> viewModel) {
        component.viewModel = viewModel;
    }

    public static void setUserRepository(PhoneLayout component, UserWebRepository userRepository) {
        component.userRepository = userRepository;
    }
}
