/*
 * Exposes a static method that builds the homepage activity's DelegateFactory array. It calls
 * CatalogModule.provideHomepageActivityDelegates with a WizardConfig, two Lazy handles and one
 * DelegateFactory.
 */
package cz.pridador.media.di.catalog;

import cz.pridador.base.delegate.activity.DelegateFactory;
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsSource;

import dagger.Lazy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.settings4.AppSettingsStore;

import app.wizard.WizardConfig;

public final class HomepageActivityDelegatesFactory implements Factory<DelegateFactory[]> {
  public static DelegateFactory[] provideHomepageActivityDelegates(WizardConfig wizardConfig,
      Lazy<AppSettingsStore> appSettingsUseCaseProvider,
      Lazy<LocalTitleSettingsSource> localTitleProvider, DelegateFactory insideForecastWidget) {
    // The Lazy arguments reach the module unresolved, so the settings store and title source are
    // created only if the module calls get() on them; a null array throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(CatalogModule.provideHomepageActivityDelegates(wizardConfig, appSettingsUseCaseProvider, localTitleProvider, insideForecastWidget));
  }

  @Override
  public DelegateFactory[] get() {
    return null;
  }
}
