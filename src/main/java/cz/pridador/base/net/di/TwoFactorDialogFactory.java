/*
 * Supplies a TwoFactorDialog by calling provideTwoFactorDialog on the dialog module it holds; it
 * takes no providers.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.api.net.api.util.TwoFactorDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwoFactorDialogFactory implements Factory<TwoFactorDialog> {
   private final NetworkModule.DialogProvider dialogModule;

   public TwoFactorDialogFactory(NetworkModule.DialogProvider dialogModule) {
      this.dialogModule = dialogModule;
   }

   public static TwoFactorDialogFactory create(NetworkModule.DialogProvider dialogModule) {
      return new TwoFactorDialogFactory(dialogModule);
   }

   public static TwoFactorDialog provideTwoFactorDialog(NetworkModule.DialogProvider dialogModule) {
      // The static form makes the same null-checked call without a factory instance, given only
      // the module.
      return Preconditions.checkNotNullFromProvides(dialogModule.provideTwoFactorDialog());
   }

   @Override
   public TwoFactorDialog get() {
      return provideTwoFactorDialog(this.dialogModule);
   }
}
