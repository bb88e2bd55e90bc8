/*
 * Hands out a new MediaWizardConstsConfig on every get(), from one shared factory object needing
 * no dependencies.
 */
package cz.pridador.media.model.wizard;

import dagger.internal.Factory;

public final class MediaWizardConstsConfig_Factory implements Factory<MediaWizardConstsConfig> {
  @Override
  public MediaWizardConstsConfig get() {
    return newInstance();
  }

  public static MediaWizardConstsConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaWizardConstsConfig newInstance() {
    return new MediaWizardConstsConfig();
  }

  /**
   * JVM class initialization builds INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final MediaWizardConstsConfig_Factory INSTANCE = new MediaWizardConstsConfig_Factory();
  }
}
