/*
 * Dagger factory for WizardNotificationResolver. create wraps a WizardNavigator provider, and each
 * get call fetches a navigator from it and builds a new resolver through newInstance, with nothing
 * cached between calls.
 */
package app.session;

import app.wizard.navigation.WizardNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionStateFactory implements Factory<WizardNotificationResolver> {
    private final Provider<WizardNavigator> wizardNavigationRouterProvider;

    public SessionStateFactory(Provider<WizardNavigator> wizardNavigationRouterProvider) {
        this.wizardNavigationRouterProvider = wizardNavigationRouterProvider;
    }

    public static SessionStateFactory create(Provider<WizardNavigator> wizardNavigationRouterProvider) {
        return new SessionStateFactory(wizardNavigationRouterProvider);
    }

    public static WizardNotificationResolver newInstance(WizardNavigator wizardNavigationRouter) {
        return new WizardNotificationResolver(wizardNavigationRouter);
    }

    @Override
    public WizardNotificationResolver get() {
        return newInstance(this.wizardNavigationRouterProvider.get());
    }
}
