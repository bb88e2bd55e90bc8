package cz.pridador.base.net.di;

import cz.pridador.base.api.net.api.util.LockCartDialog;
import hu.f_2;
import hu.i_2;

/**
 * Takes no injected values. Each get() asks the dialog module for a lock-cart dialog and keeps
 * nothing.
 */
public final class LockCartDialogFactory implements f_2<LockCartDialog> {
   private final NetworkModule.DialogProvider dialogModule;

   public LockCartDialogFactory(NetworkModule.DialogProvider dialogModule) {
      this.dialogModule = dialogModule;
   }

   public static LockCartDialogFactory create(NetworkModule.DialogProvider dialogModule) {
      return new LockCartDialogFactory(dialogModule);
   }

   public static LockCartDialog provideLockCartDialog(NetworkModule.DialogProvider dialogModule) {
      return i_2.d(dialogModule.provideLockCartDialog());
   }

   @Override
   public LockCartDialog get() {
      return provideLockCartDialog(this.dialogModule);
   }
}
