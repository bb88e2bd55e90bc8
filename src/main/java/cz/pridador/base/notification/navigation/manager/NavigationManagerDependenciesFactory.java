package cz.pridador.base.notification.navigation.manager;

import android.content.Context;
import app.logging.api.EventLogger;
import cz.pridador.base.api.notification.api.NotificationActions;
import cz.pridador.base.api.notification.api.NotificationConfig;
import cz.pridador.base.notification.model.data.NotificationSettings;
import cz.pridador.base.repository.utils.settings.SettingsProvider;
import hu.f_2;
import notification.ChannelSpec;
import java.util.Set;
import wu.a_2;

/**
 * Field names do not follow their types: settingsProvider holds the EventLogger and
 * repositoryProvider holds the SettingsProvider for NotificationSettings. Go by the type
 * parameters.
 */
public final class NavigationManagerDependenciesFactory implements f_2<NotificationManagerImpl> {
    private final a_2<NotificationConfig> apiProvider;
    private final a_2<Context> contextProvider;
    private final a_2<Set<ChannelSpec>> setProvider;
    private final a_2<EventLogger> settingsProvider;
    private final a_2<SettingsProvider<NotificationSettings>> repositoryProvider;
    private final a_2<NotificationActions> apiBridgeProvider;

    public NavigationManagerDependenciesFactory(a_2<NotificationConfig> apiProvider, a_2<Context> contextProvider, a_2<Set<ChannelSpec>> setProvider, a_2<EventLogger> settingsProvider, a_2<SettingsProvider<NotificationSettings>> repositoryProvider, a_2<NotificationActions> apiBridgeProvider) {
        this.apiProvider = apiProvider;
        this.contextProvider = contextProvider;
        this.setProvider = setProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.apiBridgeProvider = apiBridgeProvider;
    }

    public static NavigationManagerDependenciesFactory create(a_2<NotificationConfig> apiProvider, a_2<Context> contextProvider, a_2<Set<ChannelSpec>> setProvider, a_2<EventLogger> settingsProvider, a_2<SettingsProvider<NotificationSettings>> repositoryProvider, a_2<NotificationActions> apiBridgeProvider) {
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
