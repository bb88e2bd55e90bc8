package cz.pridador.media.audio.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import hu.f_2;
import hu.i_2;

import wu.a_2;

import audiobook.AudiobookRepository;

/**
 * Supplies the ViewModelCreator for the audiobook detail screen from AudioModule.
 */
public final class AudiobookDetailViewModelFactory implements f_2<ViewModelCreator<?>> {
  private final a_2<AudiobookRepository> repositoryProvider;

  public AudiobookDetailViewModelFactory(a_2<AudiobookRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The repository is resolved on each get() call, so each creator receives whatever instance that
   * provider returns.
   */
  @Override
  public ViewModelCreator<?> get() {
    return provide(repositoryProvider.get());
  }

  public static AudiobookDetailViewModelFactory create(
      a_2<AudiobookRepository> repositoryProvider) {
    return new AudiobookDetailViewModelFactory(repositoryProvider);
  }

  public static ViewModelCreator<?> provide(AudiobookRepository repositoryProvider) {
    return i_2.d(AudioModule.provideAudiobookDetailViewModel(repositoryProvider));
  }
}
