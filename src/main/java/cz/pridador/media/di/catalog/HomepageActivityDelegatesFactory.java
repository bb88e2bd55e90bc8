package cz.pridador.media.di.catalog;

import cz.pridador.base.delegate.activity.DelegateFactory;
import cz.pridador.catalog.homepage.repository.LocalTitleSettingsSource;

import gu.b_2;

import hu.f_2;
import hu.i_2;

import app.settings4.AppSettingsStore;

import app.wizard.WizardConfig;

/**
 * Has no fields or constructor, so all of its inputs reach it only through the static method's
 * parameters.
 */
public final class HomepageActivityDelegatesFactory implements f_2<DelegateFactory[]> {
  /**
   * appSettingsUseCaseProvider and localTitleProvider are passed through as given, without being
   * resolved here.
   */
  public static DelegateFactory[] provideHomepageActivityDelegates(WizardConfig wizardConfig,
      b_2<AppSettingsStore> appSettingsUseCaseProvider,
      b_2<LocalTitleSettingsSource> localTitleProvider, DelegateFactory insideForecastWidget) {
    return i_2.d(CatalogModule.provideHomepageActivityDelegates(wizardConfig, appSettingsUseCaseProvider, localTitleProvider, insideForecastWidget));
  }

  @Override
  public DelegateFactory[] get() {
    return null;
  }
}
