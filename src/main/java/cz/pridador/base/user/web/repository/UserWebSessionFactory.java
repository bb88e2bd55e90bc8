package cz.pridador.base.user.web.repository;

import android.content.Context;

import app.logging.api.EventLogger;

import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.user.common.util.LocaleManager;

import dagger.internal.Factory;

import com.russhwolf.settings.Settings;

import javax.inject.Provider;

/**
 * Dagger factory for SharedPrefsUserWebRepository. Each get() resolves all five providers and
 * builds a new repository.
 */
public final class UserWebSessionFactory implements Factory<SharedPrefsUserWebRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings.Factory> dataProvider;

  private final Provider<LocaleManager> utilProvider;

  private final Provider<EventLogger> prefsProvider;

  private final Provider<ServerRepository> serverConfigProvider;

  public UserWebSessionFactory(Provider<Context> contextProvider,
      Provider<Settings.Factory> dataProvider, Provider<LocaleManager> utilProvider,
      Provider<EventLogger> prefsProvider, Provider<ServerRepository> serverConfigProvider) {
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.utilProvider = utilProvider;
    this.prefsProvider = prefsProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  public static UserWebSessionFactory create(Provider<Context> contextProvider,
      Provider<Settings.Factory> dataProvider, Provider<LocaleManager> utilProvider,
      Provider<EventLogger> prefsProvider, Provider<ServerRepository> serverConfigProvider) {
    return new UserWebSessionFactory(contextProvider, dataProvider, utilProvider, prefsProvider, serverConfigProvider);
  }

  /**
   * Used when the dependencies are already resolved; they reach the constructor in this order.
   */
  public static SharedPrefsUserWebRepository newInstance(Context context,
      Settings.Factory settingsFactory, LocaleManager localeManager,
      EventLogger eventLogger, ServerRepository serverRepository) {
    return new SharedPrefsUserWebRepository(context, settingsFactory, localeManager, eventLogger, serverRepository);
  }

  @Override
  public SharedPrefsUserWebRepository get() {
    // Match arguments by type, not field name: prefsProvider supplies the EventLogger and
    // dataProvider the SettingsFactory.
    return newInstance(contextProvider.get(), dataProvider.get(), utilProvider.get(), prefsProvider.get(), serverConfigProvider.get());
  }
}
