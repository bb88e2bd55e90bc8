/*
 * Assembles the object graph used to fill the application's app dependency. The builder requires
 * an AppSettingsModule and a SettingsFactoryProvider, and the constructor wires three providers
 * from them once. Each inject call builds a fresh AppDelegatesProvider from the memoized settings
 * store provider, the settings factory provider and a new RemoteConfig over the config-prefs
 * provider. It then hands that object to the application's members injector.
 */
package cz.pridador.media.di;

import com.russhwolf.settings.Settings;

import app.network.di.AppDelegatesProvider;
import app.settings4.AppSettingsStore;
import cz.pridador.base.app.android.app.AlzaApplication;
import cz.pridador.base.app.android.app.AlzaApplicationMembersInjector;
import cz.pridador.base.app.di.AppSettingsModule;
import cz.pridador.base.app.di.AppSettingsRepositoryFactory;
import cz.pridador.base.config.RemoteConfig;
import cz.pridador.base.config.util.ConfigUtilFactory;
import cz.pridador.base.config.util.FetchStatusStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.di.settings.SettingsFactoryProvider;
import app.di.settings.SettingsProviderFactory;

public final class DaggerMediaApplicationDelegateComponent implements MediaApplicationDelegateComponent {
  private Provider<FetchStatusStore> configPrefsProvider;

  private Provider<Settings.Factory> provideSettingsFactoryProvider;

  private Provider<AppSettingsStore> bindAppSettingsRepositoryProvider;

  private final DaggerMediaApplicationDelegateComponent mediaApplicationDelegateComponent = this;

  private DaggerMediaApplicationDelegateComponent(AppSettingsModule appSettingsModuleParam,
      SettingsFactoryProvider settingsPreferenceModuleParam) {

    initialize(appSettingsModuleParam, settingsPreferenceModuleParam);

  }

  public static MediaApplicationDelegateComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppSettingsModule appSettingsModuleParam,
      final SettingsFactoryProvider settingsPreferenceModuleParam) {
    // DoubleCheck memoizes, so every consumer of this provider gets the same settings store for
    // the component's life; the other two providers are not wrapped and may create a new object on
    // each get.
    this.bindAppSettingsRepositoryProvider = DoubleCheck.provider(AppSettingsRepositoryFactory.create(appSettingsModuleParam));
    this.provideSettingsFactoryProvider = SettingsProviderFactory.create(settingsPreferenceModuleParam);
    // Reads the settings factory provider field, so that field must be assigned first; swapping
    // these two lines would pass null here.
    this.configPrefsProvider = ConfigUtilFactory.create(provideSettingsFactoryProvider);
  }

  @Override
  public void inject(AlzaApplication alzaApplication) {
    injectAlzaApplication(alzaApplication);
  }

  private AlzaApplication injectAlzaApplication(AlzaApplication instance) {
    AlzaApplicationMembersInjector.injectAppDependency(instance, mediaApplicationDelegateRouter());
    return instance;
  }

  private AppDelegatesProvider mediaApplicationDelegateRouter() {
    // Runs on every inject, so each injected application receives its own AppDelegatesProvider and
    // RemoteConfig while sharing the settings store behind them.
    return new AppDelegatesProvider(bindAppSettingsRepositoryProvider, provideSettingsFactoryProvider, remoteConfig());
  }

  private RemoteConfig remoteConfig() {
    return new RemoteConfig(configPrefsProvider);
  }

  private static final class Builder implements MediaApplicationDelegateComponent.Builder {
    private AppSettingsModule appSettingsModule;

    private SettingsFactoryProvider settingsPreferenceModule;

    @Override
    public Builder appSettingsModule(AppSettingsModule module) {
      // checkNotNull rejects a null module at once with a NullPointerException, instead of waiting
      // for build.
      this.appSettingsModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder settingsPreferenceModule(SettingsFactoryProvider module) {
      this.settingsPreferenceModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public MediaApplicationDelegateComponent build() {
      // Throws an IllegalStateException naming the module class if its setter was never called, so
      // both modules are mandatory.
      Preconditions.checkBuilderRequirement(appSettingsModule, AppSettingsModule.class);
      Preconditions.checkBuilderRequirement(settingsPreferenceModule, SettingsFactoryProvider.class);
      return new DaggerMediaApplicationDelegateComponent(appSettingsModule, settingsPreferenceModule);
    }
  }
}
