package cz.pridador.base.net.di;

import cz.pridador.base.api.net.api.util.InitTwoFactorDialog;
import hu.f_2;
import hu.i_2;

/**
 * Takes no injected values. Each get() calls the dialog module again, and this factory does not
 * keep the returned dialog.
 */
public final class InitTwoFactorDialogFactory implements f_2<InitTwoFactorDialog> {
   private final NetworkModule.DialogProvider dialogModule;

   public InitTwoFactorDialogFactory(NetworkModule.DialogProvider dialogModule) {
      this.dialogModule = dialogModule;
   }

   public static InitTwoFactorDialogFactory create(NetworkModule.DialogProvider dialogModule) {
      return new InitTwoFactorDialogFactory(dialogModule);
   }

   public static InitTwoFactorDialog provideInitTwoFactorDialog(NetworkModule.DialogProvider dialogModule) {
      return i_2.d(dialogModule.provideInitTwoFactorDialog());
   }

   @Override
   public InitTwoFactorDialog get() {
      return provideInitTwoFactorDialog(this.dialogModule);
   }
}
