/*
 * Dagger factory for the wizard's ViewModelCreator. get() pulls a WizardRepository and an
 * AppNavigation from its two providers and hands them to WizardModule.providesWizardViewModel
 * through newInstance. create() and the constructor only store the providers, so nothing is
 * resolved until get() runs.
 */
package cz.pridador.base.wizard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.wizard.repository.WizardRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.navigation2.AppNavigation;

public final class WizardViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final javax.inject.Provider<WizardRepository> repositoryProvider;

  /**
   * Supplies the AppNavigation passed as the second argument to the module method.
   */
  private final javax.inject.Provider<AppNavigation> settingsProvider;

  public WizardViewModelFactory(javax.inject.Provider<WizardRepository> repositoryProvider,
      javax.inject.Provider<AppNavigation> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static WizardViewModelFactory create(javax.inject.Provider<WizardRepository> repositoryProvider,
      javax.inject.Provider<AppNavigation> settingsProvider) {
    return new WizardViewModelFactory(repositoryProvider, settingsProvider);
  }

  public static ViewModelCreator<?> newInstance(WizardRepository repository,
      AppNavigation settings) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null creator.
    return Preconditions.checkNotNullFromProvides(WizardModule.providesWizardViewModel(repository, settings));
  }

  @Override
  public ViewModelCreator<?> get() {
    // Both providers are queried on every call, so whether repeated calls share instances depends
    // on how those providers are scoped.
    return newInstance(repositoryProvider.get(), settingsProvider.get());
  }
}
