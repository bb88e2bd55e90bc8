package cz.pridador.media.audio.repository;

import hu.f_2;

import wu.a_2;

import audiobook.AudiobookRepository;

/**
 * Despite its name, this builds an AudioPlayerErrorSource from the AudiobookRepository. Every
 * get() call returns a new instance.
 */
public final class AudiobookRepositoryFactory implements f_2<AudioPlayerErrorSource> {
  private final a_2<AudiobookRepository> playerProvider;

  public AudiobookRepositoryFactory(a_2<AudiobookRepository> playerProvider) {
    this.playerProvider = playerProvider;
  }

  @Override
  public AudioPlayerErrorSource get() {
    return provide(playerProvider.get());
  }

  public static AudiobookRepositoryFactory create(a_2<AudiobookRepository> playerProvider) {
    return new AudiobookRepositoryFactory(playerProvider);
  }

  public static AudioPlayerErrorSource provide(AudiobookRepository playerProvider) {
    return new AudioPlayerErrorSource(playerProvider);
  }
}
