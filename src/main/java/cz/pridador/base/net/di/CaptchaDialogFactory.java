/*
 * Supplies a CaptchaDialog to Dagger by calling provideCaptchaDialog on the held dialog module,
 * which takes no other inputs.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.api.net.api.util.CaptchaDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaptchaDialogFactory implements Factory<CaptchaDialog> {
   private final NetworkModule.DialogProvider dialogModule;

   public CaptchaDialogFactory(NetworkModule.DialogProvider dialogModule) {
      this.dialogModule = dialogModule;
   }

   public static CaptchaDialogFactory create(NetworkModule.DialogProvider dialogModule) {
      return new CaptchaDialogFactory(dialogModule);
   }

   public static CaptchaDialog provideCaptchaDialog(NetworkModule.DialogProvider dialogModule) {
      // checkNotNullFromProvides turns a null module result into a NullPointerException, so this
      // path never hands back null.
      return Preconditions.checkNotNullFromProvides(dialogModule.provideCaptchaDialog());
   }

   @Override
   public CaptchaDialog get() {
      return provideCaptchaDialog(this.dialogModule);
   }
}
