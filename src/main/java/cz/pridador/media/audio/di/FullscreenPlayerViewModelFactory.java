/*
 * Supplies a ViewModelCreator<?> from AudioModule.provideFullscreenPlayerViewModel, built from an
 * AudiobookRepository and a DynamicFormNavigation. get() resolves both providers on every call,
 * the repository first, and passes the instances to provide(). Nothing is cached, so each call
 * yields whatever the module method returns for those inputs.
 */
package cz.pridador.media.audio.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.dynamicform.DynamicFormNavigation;

import javax.inject.Provider;

import cz.pridador.media.audio.repository.AudiobookRepository;

/**
 * Supplies the fullscreen player ViewModelCreator from AudioModule.
 */
public final class FullscreenPlayerViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<AudiobookRepository> repositoryProvider;

  private final Provider<DynamicFormNavigation> dynamicFormNavigationRouterProvider;

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public FullscreenPlayerViewModelFactory(Provider<AudiobookRepository> repositoryProvider,
      Provider<DynamicFormNavigation> dynamicFormNavigationRouterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dynamicFormNavigationRouterProvider = dynamicFormNavigationRouterProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide(repositoryProvider.get(), dynamicFormNavigationRouterProvider.get());
  }

  public static FullscreenPlayerViewModelFactory create(
      Provider<AudiobookRepository> repositoryProvider,
      Provider<DynamicFormNavigation> dynamicFormNavigationRouterProvider) {
    return new FullscreenPlayerViewModelFactory(repositoryProvider, dynamicFormNavigationRouterProvider);
  }

  public static ViewModelCreator<?> provide(AudiobookRepository repositoryProvider,
      DynamicFormNavigation dynamicFormNavigationRouterProvider) {
    // A null from the module method raises a NullPointerException here, so no null creator is
    // handed on.
    return Preconditions.checkNotNullFromProvides(AudioModule.provideFullscreenPlayerViewModel(repositoryProvider, dynamicFormNavigationRouterProvider));
  }
}
