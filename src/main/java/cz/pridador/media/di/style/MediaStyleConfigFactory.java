package cz.pridador.media.di.style;

import cz.pridador.base.styleconfig.di.AppStyleConfig;

import hu.f_2;
import hu.i_2;

/**
 * Stateless. The style config comes from a static StyleModule method on every call.
 */
public final class MediaStyleConfigFactory implements f_2<AppStyleConfig> {
  public static AppStyleConfig provideMediaStyleConfig() {
    return i_2.d(StyleModule.provideMediaStyleConfig());
  }

  @Override
  public AppStyleConfig get() {
    return provideMediaStyleConfig();
  }
}
