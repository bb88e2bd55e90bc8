package cz.pridador.base.wizard.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.wizard.repository.WizardRepository;

import hu.f_2;
import hu.i_2;

import app.navigation2.AppNavigation;

/**
 * Builds a view-model creator and reads both dependencies from their providers again on every
 * get().
 */
public final class WizardViewModelProvider implements f_2<ViewModelCreator<?>> {
  private final wu.a_2<WizardRepository> repositoryProvider;

  /**
   * This field holds the AppNavigation provider, not a settings provider.
   */
  private final wu.a_2<AppNavigation> settingsProvider;

  public WizardViewModelProvider(wu.a_2<WizardRepository> repositoryProvider,
      wu.a_2<AppNavigation> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static WizardViewModelProvider create(wu.a_2<WizardRepository> repositoryProvider,
      wu.a_2<AppNavigation> settingsProvider) {
    return new WizardViewModelProvider(repositoryProvider, settingsProvider);
  }

  public static ViewModelCreator<?> newInstance(WizardRepository repository,
      AppNavigation settings) {
    // The arguments go to the module method in the same order they arrive here.
    return i_2.d(WizardModule.providesWizardViewModel(repository, settings));
  }

  @Override
  public ViewModelCreator<?> get() {
    return newInstance(repositoryProvider.get(), settingsProvider.get());
  }
}
