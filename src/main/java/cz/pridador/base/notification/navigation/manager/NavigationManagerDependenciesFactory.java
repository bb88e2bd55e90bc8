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
 * Field names do not follow their types: settingsProvider holds the EventLogger and
 * repositoryProvider holds the SettingsProvider for NotificationSettings. Go by the type
 * parameters.
 */
public final class NavigationManagerDependenciesFactory implements Factory<NotificationManagerImpl> {
    private final Provider<NotificationConfig> apiProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Set<ChannelSpec>> setProvider;
    private final Provider<EventLogger> settingsProvider;
    private final Provider<SettingsProvider<NotificationSettings>> repositoryProvider;
    private final Provider<NotificationActions> apiBridgeProvider;

    public NavigationManagerDependenciesFactory(Provider<NotificationConfig> apiProvider, Provider<Context> contextProvider, Provider<Set<ChannelSpec>> setProvider, Provider<EventLogger> settingsProvider, Provider<SettingsProvider<NotificationSettings>> repositoryProvider, Provider<NotificationActions> apiBridgeProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
        this.setProvider = setProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.apiBridgeProvider = apiBridgeProvider;
    }

    public static NavigationManagerDependenciesFactory create(Provider<NotificationConfig> apiProvider, Provider<Context> contextProvider, Provider<Set<ChannelSpec>> setProvider, Provider<EventLogger> settingsProvider, Provider<SettingsProvider<NotificationSettings>> repositoryProvider, Provider<NotificationActions> apiBridgeProvider) {
        return new NavigationManagerDependenciesFactory(apiProvider, contextProvider, setProvider, settingsProvider, repositoryProvider, apiBridgeProvider);
    }

    /**
     * All six parameter types are distinct, so an argument swapped here or in get() fails to
     * compile rather than passing silently.
     */
    public static NotificationManagerImpl newInstance(NotificationConfig notificationConfig, Context context, Set<ChannelSpec> set, EventLogger eventLogger, SettingsProvider<NotificationSettings> settingsProvider, NotificationActions notificationActions) {
        return new NotificationManagerImpl(notificationConfig, context, set, eventLogger, settingsProvider, notificationActions);
    }

    @Override
    public NotificationManagerImpl get() {
        // Resolves all six providers on each call, in argument order, and builds a new
        // NotificationManagerImpl. An exception from one provider means the later ones are never
        // called.
        return newInstance(this.apiProvider.get(), this.contextProvider.get(), this.setProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get(), this.apiBridgeProvider.get());
    }
}
