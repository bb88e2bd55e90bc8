/*
 * Supplies an InitTwoFactorDialog by delegating to the dialog module's provideInitTwoFactorDialog,
 * which needs nothing beyond the module held in the field.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.api.net.api.util.InitTwoFactorDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InitTwoFactorDialogFactory implements Factory<InitTwoFactorDialog> {
   private final NetworkModule.DialogProvider dialogModule;

   public InitTwoFactorDialogFactory(NetworkModule.DialogProvider dialogModule) {
      this.dialogModule = dialogModule;
   }

   public static InitTwoFactorDialogFactory create(NetworkModule.DialogProvider dialogModule) {
      return new InitTwoFactorDialogFactory(dialogModule);
   }

   public static InitTwoFactorDialog provideInitTwoFactorDialog(NetworkModule.DialogProvider dialogModule) {
      // A null module result becomes a NullPointerException when the dependency is resolved, not a
      // failure later where the dialog is used.
      return Preconditions.checkNotNullFromProvides(dialogModule.provideInitTwoFactorDialog());
   }

   @Override
   public InitTwoFactorDialog get() {
      return provideInitTwoFactorDialog(this.dialogModule);
   }
}
