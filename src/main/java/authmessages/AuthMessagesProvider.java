/*
 * Factory for AuthMessages, which needs no dependencies; the factory is one shared instance, but
 * each get call builds a new AuthMessages.
 */
package authmessages;

import app.auth.messages.AuthMessages;
import dagger.internal.Factory;

/**
 * This class generates instances for {@link AuthMessages}.
 */
public final class AuthMessagesProvider implements Factory<AuthMessages> {

    public static AuthMessagesProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public AuthMessages get() {
        return newInstance();
    }

    public static AuthMessages newInstance() {
        return new AuthMessages();
    }

    /**
     * The JVM initializes this holder class on the first getInstance call, so the shared factory
     * is created lazily and exactly once.
     */
    private static final class InstanceHolder {
        private static final AuthMessagesProvider INSTANCE = new AuthMessagesProvider();
    }
}
