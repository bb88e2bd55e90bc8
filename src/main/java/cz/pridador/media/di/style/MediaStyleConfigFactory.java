/*
 * Supplies AppStyleConfig from the static StyleModule.provideMediaStyleConfig, with no module
 * instance or dependencies, and rejects a null result with NullPointerException.
 */
package cz.pridador.media.di.style;

import cz.pridador.base.styleconfig.di.AppStyleConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MediaStyleConfigFactory implements Factory<AppStyleConfig> {
  public static AppStyleConfig provideMediaStyleConfig() {
    return Preconditions.checkNotNullFromProvides(StyleModule.provideMediaStyleConfig());
  }

  @Override
  public AppStyleConfig get() {
    return provideMediaStyleConfig();
  }
}
