/*
 * Supplies the RequestLogger2 for the FCM calls from FcmModule's companion. One shared factory
 * instance serves every request, and a null from the module throws instead of being injected.
 */
package fcm;

import cz.pridador.base.api.net.api.util.RequestLogger2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FcmModule_ProvideRequestLoggerFactory implements Factory<RequestLogger2> {
  private static final FcmModule_ProvideRequestLoggerFactory INSTANCE = new FcmModule_ProvideRequestLoggerFactory();

  @Override
  public RequestLogger2 get() {
    return provideFcmRequestLogger();
  }

  public static FcmModule_ProvideRequestLoggerFactory create() {
    return INSTANCE;
  }

  public static RequestLogger2 provideFcmRequestLogger() {
    return Preconditions.checkNotNullFromProvides(FcmModule.Companion.provideFcmRequestLogger());
  }
}
