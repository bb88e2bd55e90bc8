/*
 * Creates a MediaSettingsRepository from an Android Context and a SettingsProvider. Both providers
 * are stored at construction and resolved inside get(), context first, which builds a new
 * repository on each call.
 */
package cz.pridador.media.settings.repository;

import android.content.Context;
import cz.pridador.media.common.util.SettingsProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SettingsStoreFactory implements Factory<MediaSettingsRepository> {
  /**
   * Whichever Context the provider yields is passed straight to the repository; this factory does
   * not choose between application and activity contexts.
   */
  private final Provider<Context> context;

  private final Provider<SettingsProvider> settingsProvider;

  public SettingsStoreFactory(Provider<Context> context,
      Provider<SettingsProvider> settingsProvider) {
    this.context = context;
    this.settingsProvider = settingsProvider;
  }

  public static SettingsStoreFactory create(Provider<Context> context,
      Provider<SettingsProvider> settingsProvider) {
    return new SettingsStoreFactory(context, settingsProvider);
  }

  public static MediaSettingsRepository newInstance(Context context,
      SettingsProvider settingsProvider) {
    return new MediaSettingsRepository(context, settingsProvider);
  }

  @Override
  public MediaSettingsRepository get() {
    return newInstance(context.get(), settingsProvider.get());
  }
}
