/*
 * Supplies ProductListConfig with no dependencies: one shared factory instance, reached through
 * getInstance, creates a new ProductListConfig on every get().
 */
package cz.pridador.media.di.catalog;

import dagger.internal.Factory;

public final class DefaultInstanceFactory implements Factory<ProductListConfig> {
  public static DefaultInstanceFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static ProductListConfig createInstance() {
    return new ProductListConfig();
  }

  @Override
  public ProductListConfig get() {
    return createInstance();
  }

  /**
   * The JVM initializes this holder class, and with it the single factory, only when getInstance
   * is first called.
   */
  private static final class InstanceHolder {
    private static final DefaultInstanceFactory instance =
      new DefaultInstanceFactory();

    static DefaultInstanceFactory getInstance() {
      return instance;
    }
  }
}
