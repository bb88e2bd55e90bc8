/*
 * Dagger factory for SharedPrefsUserWebRepository. Each get() resolves all five stored providers
 * in constructor order and passes the results to newInstance, which constructs a fresh repository;
 * nothing is cached between calls.
 */
package cz.pridador.base.user.web.repository;

import android.content.Context;

import app.logging.api.EventLogger;

import cz.pridador.base.serverconfig.repository.ServerRepository;
import cz.pridador.base.user.common.util.LocaleManager;

import dagger.internal.Factory;

import com.russhwolf.settings.Settings;

import javax.inject.Provider;

public final class UserWebSessionFactory implements Factory<SharedPrefsUserWebRepository> {
  /**
   * Resolved on every get(), so whatever Context the graph binds is passed straight to the
   * repository.
   */
  private final Provider<Context> contextProvider;

  /**
   * Supplies a Settings.Factory rather than a built Settings instance; which settings store gets
   * created from it is up to the repository.
   */
  private final Provider<Settings.Factory> settingsFactoryProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ServerRepository> serverRepositoryProvider;

  public UserWebSessionFactory(Provider<Context> contextProvider,
      Provider<Settings.Factory> settingsFactoryProvider, Provider<LocaleManager> localeManagerProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<ServerRepository> serverRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.settingsFactoryProvider = settingsFactoryProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.serverRepositoryProvider = serverRepositoryProvider;
  }

  /**
   * Same as calling the constructor with these five providers; no provider is resolved here.
   */
  public static UserWebSessionFactory create(Provider<Context> contextProvider,
      Provider<Settings.Factory> settingsFactoryProvider, Provider<LocaleManager> localeManagerProvider,
      Provider<EventLogger> eventLoggerProvider, Provider<ServerRepository> serverRepositoryProvider) {
    return new UserWebSessionFactory(contextProvider, settingsFactoryProvider, localeManagerProvider, eventLoggerProvider, serverRepositoryProvider);
  }

  /**
   * Static entry point for callers that already hold the five dependencies; it does no null checks
   * of its own.
   */
  public static SharedPrefsUserWebRepository newInstance(Context context,
      Settings.Factory settingsFactory, LocaleManager localeManager,
      EventLogger eventLogger, ServerRepository serverRepository) {
    return new SharedPrefsUserWebRepository(context, settingsFactory, localeManager, eventLogger, serverRepository);
  }

  @Override
  public SharedPrefsUserWebRepository get() {
    // Arguments go by position: eventLoggerProvider supplies the EventLogger and
    // settingsFactoryProvider the SettingsFactory.
    return newInstance(contextProvider.get(), settingsFactoryProvider.get(), localeManagerProvider.get(), eventLoggerProvider.get(), serverRepositoryProvider.get());
  }
}
