package cz.pridador.media.audio.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.dynamicform.DynamicFormNavigation;

import javax.inject.Provider;

import cz.pridador.media.audio.repository.AudiobookRepository;

/**
 * Supplies the fullscreen player ViewModelCreator from AudioModule. playerProvider holds a
 * DynamicFormNavigation, not a player.
 */
public final class FullscreenPlayerViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<AudiobookRepository> repositoryProvider;

  private final Provider<DynamicFormNavigation> playerProvider;

  public FullscreenPlayerViewModelFactory(Provider<AudiobookRepository> repositoryProvider,
      Provider<DynamicFormNavigation> playerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide(repositoryProvider.get(), playerProvider.get());
  }

  public static FullscreenPlayerViewModelFactory create(
      Provider<AudiobookRepository> repositoryProvider,
      Provider<DynamicFormNavigation> playerProvider) {
    return new FullscreenPlayerViewModelFactory(repositoryProvider, playerProvider);
  }

  /**
   * All arguments are resolved by get() before this call. The argument order follows
   * AudioModule.provideFullscreenPlayerViewModel.
   */
  public static ViewModelCreator<?> provide(AudiobookRepository repositoryProvider,
      DynamicFormNavigation playerProvider) {
    return Preconditions.checkNotNullFromProvides(AudioModule.provideFullscreenPlayerViewModel(repositoryProvider, playerProvider));
  }
}
