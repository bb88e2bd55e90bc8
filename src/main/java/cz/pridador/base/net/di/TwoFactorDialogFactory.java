package cz.pridador.base.net.di;

import cz.pridador.base.api.net.api.util.TwoFactorDialog;
import hu.f_2;
import hu.i_2;

/**
 * Takes no injected values. Each get() asks the dialog module again for a two-factor dialog.
 */
public final class TwoFactorDialogFactory implements f_2<TwoFactorDialog> {
   private final NetworkModule.DialogProvider dialogModule;

   public TwoFactorDialogFactory(NetworkModule.DialogProvider dialogModule) {
      this.dialogModule = dialogModule;
   }

   public static TwoFactorDialogFactory create(NetworkModule.DialogProvider dialogModule) {
      return new TwoFactorDialogFactory(dialogModule);
   }

   public static TwoFactorDialog provideTwoFactorDialog(NetworkModule.DialogProvider dialogModule) {
      return i_2.d(dialogModule.provideTwoFactorDialog());
   }

   @Override
   public TwoFactorDialog get() {
      return provideTwoFactorDialog(this.dialogModule);
   }
}
