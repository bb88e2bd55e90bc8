package app.session;

import app.wizard.navigation.WizardNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a fresh WizardNotificationResolver on each get(), reading the WizardNavigator from the
 * held provider every time.
 */
public final class SessionStateFactory implements Factory<WizardNotificationResolver> {
    private final Provider<WizardNavigator> sessionProvider;

    public SessionStateFactory(Provider<WizardNavigator> provider) {
        this.sessionProvider = provider;
    }

    public static SessionStateFactory create(Provider<WizardNavigator> provider) {
        return new SessionStateFactory(provider);
    }

    public static WizardNotificationResolver newInstance(WizardNavigator wizardNavigator) {
        return new WizardNotificationResolver(wizardNavigator);
    }

    @Override
    public WizardNotificationResolver get() {
        return newInstance(this.sessionProvider.get());
    }
}
