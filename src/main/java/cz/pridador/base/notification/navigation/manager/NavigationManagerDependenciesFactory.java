/*
 * Creates NotificationManagerImpl objects from six dependencies: the notification config, an
 * Android Context, the set of channel specs, an event logger, the notification settings provider
 * and the notification actions. The factory stores only Providers, so no dependency is obtained
 * until get() runs. Every get() resolves all six again and builds a fresh manager. create() does
 * the same as the constructor. newInstance() takes values that are already resolved, for callers
 * that hold no providers.
 */
package cz.pridador.base.notification.navigation.manager;

import android.content.Context;
import app.logging.api.EventLogger;
import cz.pridador.base.api.notification.api.NotificationActions;
import cz.pridador.base.api.notification.api.NotificationConfig;
import cz.pridador.base.notification.model.data.NotificationSettings;
import cz.pridador.base.repository.utils.settings.SettingsProvider;
import dagger.internal.Factory;
import notification.ChannelSpec;
import java.util.Set;
import javax.inject.Provider;

/**
 * Each field is named after the type it provides: eventLoggerProvider holds the EventLogger and
 * settingsProviderProvider holds the SettingsProvider for NotificationSettings, as the type
 * parameters show.
 */
public final class NavigationManagerDependenciesFactory implements Factory<NotificationManagerImpl> {
    private final Provider<NotificationConfig> notificationConfigProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the whole Set of ChannelSpec values in one call. The set is resolved on each get()
     * and passed to the manager without this code touching it.
     */
    private final Provider<Set<ChannelSpec>> channelsProvider;
    private final Provider<EventLogger> eventLoggerProvider;
    private final Provider<SettingsProvider<NotificationSettings>> settingsProviderProvider;
    private final Provider<NotificationActions> notificationActionsProvider;

    public NavigationManagerDependenciesFactory(Provider<NotificationConfig> notificationConfigProvider, Provider<Context> contextProvider, Provider<Set<ChannelSpec>> channelsProvider, Provider<EventLogger> eventLoggerProvider, Provider<SettingsProvider<NotificationSettings>> settingsProviderProvider, Provider<NotificationActions> notificationActionsProvider) {
        this.notificationConfigProvider = notificationConfigProvider;
        this.contextProvider = contextProvider;
        this.channelsProvider = channelsProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.settingsProviderProvider = settingsProviderProvider;
        this.notificationActionsProvider = notificationActionsProvider;
    }

    public static NavigationManagerDependenciesFactory create(Provider<NotificationConfig> notificationConfigProvider, Provider<Context> contextProvider, Provider<Set<ChannelSpec>> channelsProvider, Provider<EventLogger> eventLoggerProvider, Provider<SettingsProvider<NotificationSettings>> settingsProviderProvider, Provider<NotificationActions> notificationActionsProvider) {
        return new NavigationManagerDependenciesFactory(notificationConfigProvider, contextProvider, channelsProvider, eventLoggerProvider, settingsProviderProvider, notificationActionsProvider);
    }

    /**
     * The arguments follow the NotificationManagerImpl constructor order: config, context,
     * channels, logger, settings provider, actions. All six parameter types differ, so swapping
     * any two of them fails at compile time.
     */
    public static NotificationManagerImpl newInstance(NotificationConfig notificationConfig, Context context, Set<ChannelSpec> channels, EventLogger eventLogger, SettingsProvider<NotificationSettings> settingsProvider, NotificationActions notificationActions) {
        return new NotificationManagerImpl(notificationConfig, context, channels, eventLogger, settingsProvider, notificationActions);
    }

    @Override
    public NotificationManagerImpl get() {
        // Java evaluates the arguments left to right, so notificationConfigProvider is called
        // first and notificationActionsProvider last. If any provider throws, the later ones are
        // not called and no manager is built.
        return newInstance(this.notificationConfigProvider.get(), this.contextProvider.get(), this.channelsProvider.get(), this.eventLoggerProvider.get(), this.settingsProviderProvider.get(), this.notificationActionsProvider.get());
    }
}
