package cz.pridador.media.audio.di;

import cz.pridador.media.audio.api.AudiobookKtorService;

import hu.f_2;
import hu.i_2;

/**
 * Supplies the AudiobookKtorService that AudioModule builds.
 */
public final class AudiobookApiFactory implements f_2<AudiobookKtorService> {
  private final wu.a_2<io.ktor.client.a_2> clientProvider;

  public AudiobookApiFactory(wu.a_2<io.ktor.client.a_2> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public AudiobookKtorService get() {
    return provide(clientProvider);
  }

  public static AudiobookApiFactory create(wu.a_2<io.ktor.client.a_2> clientProvider) {
    return new AudiobookApiFactory(clientProvider);
  }

  /**
   * The client provider goes to AudioModule as the provider itself, so the client is not resolved
   * here.
   */
  public static AudiobookKtorService provide(wu.a_2<io.ktor.client.a_2> clientProvider) {
    return i_2.d(AudioModule.provideAudiobookApiService(clientProvider));
  }
}
