package cz.pridador.media.audio.di;

import app.storage.di.AudioDatabase;
import app.storage.di.AudioDatabaseDriver;

import hu.f_2;
import hu.i_2;

import wu.a_2;

/**
 * Supplies the AudioDatabase that AudioModule builds from a driver.
 */
public final class AudiobookDatabaseFactory implements f_2<AudioDatabase> {
  private final a_2<AudioDatabaseDriver> databaseProvider;

  public AudiobookDatabaseFactory(a_2<AudioDatabaseDriver> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  /**
   * The driver is resolved on each get() call before AudioModule is asked for the database.
   */
  @Override
  public AudioDatabase get() {
    return provide(databaseProvider.get());
  }

  public static AudiobookDatabaseFactory create(
      a_2<AudioDatabaseDriver> databaseProvider) {
    return new AudiobookDatabaseFactory(databaseProvider);
  }

  public static AudioDatabase provide(AudioDatabaseDriver databaseProvider) {
    return i_2.d(AudioModule.provideAudiobookDatabase(databaseProvider));
  }
}
