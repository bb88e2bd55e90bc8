package app.storage.di;

import db.driver.DriverFactory;

import hu.f_2;

import wu.a_2;

/**
 * Each get() resolves the DriverFactory provider again and wraps the result in a new
 * AudioDatabaseDriver. Nothing is cached here.
 */
public final class TrackStorageFactory implements f_2<AudioDatabaseDriver> {
   private final a_2<DriverFactory> driverFactoryProvider;

   public TrackStorageFactory(a_2<DriverFactory> driverFactoryProvider) {
      this.driverFactoryProvider = driverFactoryProvider;
   }

   public static TrackStorageFactory create(a_2<DriverFactory> driverFactoryProvider) {
      return new TrackStorageFactory(driverFactoryProvider);
   }

   public static AudioDatabaseDriver createInstance(DriverFactory driverFactory) {
      return new AudioDatabaseDriver(driverFactory);
   }

   @Override
   public AudioDatabaseDriver get() {
      return createInstance(driverFactoryProvider.get());
   }
}
