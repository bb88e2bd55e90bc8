/*
 * Dagger factory that yields a ViewModelCreator for web terms by resolving a WebTermsRepository
 * and a DynamicFormNavigation on each get() and passing them to
 * WebModule.providesWebTermsViewModel. The creator's type argument is a wildcard, so callers
 * receive it without the factory naming which view model it builds.
 */
package cz.pridador.base.web.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.web.repository.WebTermsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.dynamicform.DynamicFormNavigation;

import javax.inject.Provider;

public final class WebTermsViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<WebTermsRepository> repositoryProvider;

  private final Provider<DynamicFormNavigation> dynamicFormNavigationProvider;

  public WebTermsViewModelFactory(Provider<WebTermsRepository> repositoryProvider,
      Provider<DynamicFormNavigation> dynamicFormNavigationProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dynamicFormNavigationProvider = dynamicFormNavigationProvider;
  }

  public static WebTermsViewModelFactory create(Provider<WebTermsRepository> repositoryProvider,
      Provider<DynamicFormNavigation> dynamicFormNavigationProvider) {
    return new WebTermsViewModelFactory(repositoryProvider, dynamicFormNavigationProvider);
  }

  /**
   * Wraps the module call in checkNotNullFromProvides, so a null creator surfaces here as a
   * NullPointerException instead of reaching the caller.
   */
  public static ViewModelCreator<?> newInstance(WebTermsRepository webTermsRepository,
      DynamicFormNavigation dynamicFormNavigation) {
    return Preconditions.checkNotNullFromProvides(WebModule.providesWebTermsViewModel(webTermsRepository, dynamicFormNavigation));
  }

  @Override
  public ViewModelCreator<?> get() {
    return newInstance(repositoryProvider.get(), dynamicFormNavigationProvider.get());
  }
}
