package cz.pridador.media.settings.repository;

import android.content.Context;
import cz.pridador.media.common.util.SettingsProvider;
import hu.f_2;
import wu.a_2;

public final class SettingsStoreFactory implements f_2<MediaSettingsRepository> {
  private final a_2<Context> context;

  private final a_2<SettingsProvider> settingsProvider;

  public SettingsStoreFactory(a_2<Context> context,
      a_2<SettingsProvider> settingsProvider) {
    this.context = context;
    this.settingsProvider = settingsProvider;
  }

  public static SettingsStoreFactory create(a_2<Context> context,
      a_2<SettingsProvider> settingsProvider) {
    return new SettingsStoreFactory(context, settingsProvider);
  }

  /**
   * Context and SettingsProvider go straight to MediaSettingsRepository in this order.
   */
  public static MediaSettingsRepository newInstance(Context context,
      SettingsProvider settingsProvider) {
    return new MediaSettingsRepository(context, settingsProvider);
  }

  /**
   * Context is resolved on every call, so each repository holds the Context its provider returns
   * at that time.
   */
  @Override
  public MediaSettingsRepository get() {
    return newInstance(context.get(), settingsProvider.get());
  }
}
