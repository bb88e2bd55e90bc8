/*
 * Supplies a new SatelliteFromGsonTransformer on every get(), from one shared factory object that
 * needs no dependencies.
 */
package cz.pridador.media.homepage.model.transform;

import dagger.internal.Factory;

public final class SatelliteFromGsonTransformer_Factory implements Factory<SatelliteFromGsonTransformer> {
  @Override
  public SatelliteFromGsonTransformer get() {
    return newInstance();
  }

  public static SatelliteFromGsonTransformer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SatelliteFromGsonTransformer newInstance() {
    return new SatelliteFromGsonTransformer();
  }

  /**
   * Loaded only on first use by create(), so the shared factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    private static final SatelliteFromGsonTransformer_Factory INSTANCE = new SatelliteFromGsonTransformer_Factory();
  }
}
