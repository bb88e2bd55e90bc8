/*
 * Supplies the AudioDatabase from AudioModule.provideAudiobookDatabase, resolving the
 * AudioDatabaseDriver from its provider on each get() call.
 */
package cz.pridador.media.audio.di;

import app.storage.di.AudioDatabase;
import app.storage.di.AudioDatabaseDriver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AudiobookDatabaseFactory implements Factory<AudioDatabase> {
  private final Provider<AudioDatabaseDriver> databaseProvider;

  public AudiobookDatabaseFactory(Provider<AudioDatabaseDriver> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public AudioDatabase get() {
    return provide(databaseProvider.get());
  }

  public static AudiobookDatabaseFactory create(
      Provider<AudioDatabaseDriver> databaseProvider) {
    return new AudiobookDatabaseFactory(databaseProvider);
  }

  public static AudioDatabase provide(AudioDatabaseDriver databaseProvider) {
    // A null from the module method fails here with a NullPointerException. Nothing is cached in
    // this class, so every get() goes back to the module method.
    return Preconditions.checkNotNullFromProvides(AudioModule.provideAudiobookDatabase(databaseProvider));
  }
}
