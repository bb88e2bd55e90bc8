/*
 * A Dagger Factory that supplies the DriverFactory from the AndroidSqlDriverProvider module it
 * holds. Each get calls the module's provideAndroidSqlDriver anew, and this class keeps no result
 * of its own.
 */
package database;

import db.driver.DriverFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AndroidSqlDriverProvider_ProvideAndroidSqlDriverFactory implements Factory<DriverFactory> {
  private final AndroidSqlDriverProvider module;

  public AndroidSqlDriverProvider_ProvideAndroidSqlDriverFactory(AndroidSqlDriverProvider module) {
    this.module = module;
  }

  @Override
  public DriverFactory get() {
    return newInstance(module);
  }

  public static AndroidSqlDriverProvider_ProvideAndroidSqlDriverFactory create(AndroidSqlDriverProvider module) {
    return new AndroidSqlDriverProvider_ProvideAndroidSqlDriverFactory(module);
  }

  /**
   * This is the static route for callers that hold the module but no factory; get delegates here.
   */
  public static DriverFactory newInstance(AndroidSqlDriverProvider module) {
    return module.provideAndroidSqlDriver();
  }
}
