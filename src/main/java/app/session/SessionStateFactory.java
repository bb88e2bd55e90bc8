package app.session;

import app.wizard.navigation.WizardNavigator;

import hu.f_2;

import wu.a_2;

/**
 * Creates a fresh WizardNotificationResolver on each get(), reading the WizardNavigator from the
 * held provider every time.
 */
public final class SessionStateFactory implements f_2<WizardNotificationResolver> {
    private final a_2<WizardNavigator> sessionProvider;

    public SessionStateFactory(a_2<WizardNavigator> provider) {
        this.sessionProvider = provider;
    }

    public static SessionStateFactory create(a_2<WizardNavigator> provider) {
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
