/*
 * Supplies a ViewModelCreator<?> from AudioModule.provideAudiobookDetailViewModel, fed with the
 * AudiobookRepository that the provider returns at each get() call.
 */
package cz.pridador.media.audio.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import cz.pridador.media.audio.repository.AudiobookRepository;

public final class AudiobookDetailViewModelFactory implements Factory<ViewModelCreator<?>> {
  private final Provider<AudiobookRepository> repositoryProvider;

  public AudiobookDetailViewModelFactory(Provider<AudiobookRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ViewModelCreator<?> get() {
    return provide(repositoryProvider.get());
  }

  public static AudiobookDetailViewModelFactory create(
      Provider<AudiobookRepository> repositoryProvider) {
    return new AudiobookDetailViewModelFactory(repositoryProvider);
  }

  public static ViewModelCreator<?> provide(AudiobookRepository repositoryProvider) {
    // A null from the module method is rejected with a NullPointerException. The wildcard type
    // means callers receive the creator without knowing its view-model type.
    return Preconditions.checkNotNullFromProvides(AudioModule.provideAudiobookDetailViewModel(repositoryProvider));
  }
}
