/*
 * Supplies an InterceptorSuspender by calling provideInterceptorSuspender on the dialog module.
 * The OkHttp client factory takes this type as one of its inputs.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.api.net.api.util.InterceptorSuspender;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InterceptorSuspenderFactory implements Factory<InterceptorSuspender> {
   private final NetworkModule.DialogProvider dialogModule;

   public InterceptorSuspenderFactory(NetworkModule.DialogProvider dialogModule) {
      this.dialogModule = dialogModule;
   }

   public static InterceptorSuspenderFactory create(NetworkModule.DialogProvider dialogModule) {
      return new InterceptorSuspenderFactory(dialogModule);
   }

   public static InterceptorSuspender provideInterceptorSuspender(NetworkModule.DialogProvider dialogModule) {
      return Preconditions.checkNotNullFromProvides(dialogModule.provideInterceptorSuspender());
   }

   @Override
   public InterceptorSuspender get() {
      // No provider is resolved here, so get() costs only the module call plus the null check.
      return provideInterceptorSuspender(this.dialogModule);
   }
}
