/*
 * Supplies an AudioPlayerErrorSource wrapped around the AudiobookRepository resolved on each get()
 * call. Every call constructs a new error source; whether the repository is shared depends on the
 * provider given to the constructor.
 */
package cz.pridador.media.audio.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import cz.pridador.media.audio.repository.AudiobookRepository;

public final class AudiobookRepositoryFactory implements Factory<AudioPlayerErrorSource> {
  private final Provider<AudiobookRepository> repositoryProvider;

  public AudiobookRepositoryFactory(Provider<AudiobookRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AudioPlayerErrorSource get() {
    return provide(repositoryProvider.get());
  }

  public static AudiobookRepositoryFactory create(Provider<AudiobookRepository> repositoryProvider) {
    return new AudiobookRepositoryFactory(repositoryProvider);
  }

  public static AudioPlayerErrorSource provide(AudiobookRepository repository) {
    return new AudioPlayerErrorSource(repository);
  }
}
