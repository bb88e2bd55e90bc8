/*
 * Adapts LocationModule to Dagger's Factory interface so a FusedLocationProviderClient can be
 * injected. Each get() call asks the module again, so any reuse of a client depends on the
 * module's own implementation.
 */
package location;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
  private final LocationModule module;

  public FusedLocationProviderClientFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public FusedLocationProviderClient get() {
    return provideFusedLocationProviderClient(module);
  }

  public static FusedLocationProviderClientFactory create(LocationModule module) {
    return new FusedLocationProviderClientFactory(module);
  }

  public static FusedLocationProviderClient provideFusedLocationProviderClient(
      LocationModule instance) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns null,
    // so callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(instance.provideFusedLocationProviderClient());
  }
}
