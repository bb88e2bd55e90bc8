package cz.pridador.media.audio.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

import navigation.dynamicform.DynamicFormNavigation;

import wu.a_2;

import audiobook.AudiobookRepository;

/**
 * Supplies the fullscreen player ViewModelCreator from AudioModule. playerProvider holds a
 * DynamicFormNavigation, not a player.
 */
public final class FullscreenPlayerViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<AudiobookRepository> repositoryProvider;

  private final a_2<DynamicFormNavigation> playerProvider;

  public FullscreenPlayerViewModelFactory(a_2<AudiobookRepository> repositoryProvider,
      a_2<DynamicFormNavigation> playerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.playerProvider = playerProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide(repositoryProvider.get(), playerProvider.get());
  }

  public static FullscreenPlayerViewModelFactory create(
      a_2<AudiobookRepository> repositoryProvider,
      a_2<DynamicFormNavigation> playerProvider) {
    return new FullscreenPlayerViewModelFactory(repositoryProvider, playerProvider);
  }

  /**
   * All arguments are resolved by get() before this call. The argument order follows
   * AudioModule.provideFullscreenPlayerViewModel.
   */
  public static ViewModelCreator<?> provide(AudiobookRepository repositoryProvider,
      DynamicFormNavigation playerProvider) {
    return i_2.d(AudioModule.provideFullscreenPlayerViewModel(repositoryProvider, playerProvider));
  }
}
