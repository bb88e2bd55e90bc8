/*
 * Supplies the AudiobookKtorService by delegating to AudioModule.provideAudiobookApiService. The
 * HttpClient provider itself, not a client, is passed through, so get() never resolves a client on
 * its own.
 */
package cz.pridador.media.audio.di;

import cz.pridador.media.audio.api.AudiobookKtorService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AudiobookApiFactory implements Factory<AudiobookKtorService> {
  private final javax.inject.Provider<io.ktor.client.HttpClient> clientProvider;

  public AudiobookApiFactory(javax.inject.Provider<io.ktor.client.HttpClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public AudiobookKtorService get() {
    return provide(clientProvider);
  }

  public static AudiobookApiFactory create(javax.inject.Provider<io.ktor.client.HttpClient> clientProvider) {
    return new AudiobookApiFactory(clientProvider);
  }

  public static AudiobookKtorService provide(javax.inject.Provider<io.ktor.client.HttpClient> clientProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // instead of letting null reach the injection site.
    return Preconditions.checkNotNullFromProvides(AudioModule.provideAudiobookApiService(clientProvider));
  }
}
