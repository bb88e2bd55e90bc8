package cz.pridador.media.audio.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import cz.pridador.media.audio.repository.AudiobookRepository;

/**
 * Despite its name, this builds an AudioPlayerErrorSource from the AudiobookRepository. Every
 * get() call returns a new instance.
 */
public final class AudiobookRepositoryFactory implements Factory<AudioPlayerErrorSource> {
  private final Provider<AudiobookRepository> playerProvider;

  public AudiobookRepositoryFactory(Provider<AudiobookRepository> playerProvider) {
    this.playerProvider = playerProvider;
  }

  @Override
  public AudioPlayerErrorSource get() {
    return provide(playerProvider.get());
  }

  public static AudiobookRepositoryFactory create(Provider<AudiobookRepository> playerProvider) {
    return new AudiobookRepositoryFactory(playerProvider);
  }

  public static AudioPlayerErrorSource provide(AudiobookRepository playerProvider) {
    return new AudioPlayerErrorSource(playerProvider);
  }
}
