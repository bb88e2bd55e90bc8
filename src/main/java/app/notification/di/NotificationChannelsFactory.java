/*
 * Each get call asks the stored module for a fresh channel set through provideChannels, and
 * nothing is cached between calls. The set passes through Preconditions.checkNotNullFromProvides,
 * so a module that returns null makes get throw NullPointerException rather than hand null to the
 * consumer. create and the constructor build identical factories.
 */
package app.notification.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import notification.ChannelSpec;

/**
 * This class generates set of {@link ChannelSpec} instances defined in
 * {@link NotificationChannelsModule}.
 */
public final class NotificationChannelsFactory implements Factory<Set<ChannelSpec>> {

    private final NotificationChannelsModule channelsProvider;

    public NotificationChannelsFactory(NotificationChannelsModule channelsProvider) {
        this.channelsProvider = channelsProvider;
    }

    public static NotificationChannelsFactory create(NotificationChannelsModule channelsProvider) {
        return new NotificationChannelsFactory(channelsProvider);
    }

    public static Set<ChannelSpec> provideChannels(NotificationChannelsModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideNotificationChannels());
    }

    @Override
    public Set<ChannelSpec> get() {
        return provideChannels(this.channelsProvider);
    }
}
