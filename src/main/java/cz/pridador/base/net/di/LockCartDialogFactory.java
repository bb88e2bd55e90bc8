/*
 * Supplies a LockCartDialog by calling provideLockCartDialog on the held dialog module, with no
 * other inputs.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.api.net.api.util.LockCartDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LockCartDialogFactory implements Factory<LockCartDialog> {
   private final NetworkModule.DialogProvider dialogModule;

   public LockCartDialogFactory(NetworkModule.DialogProvider dialogModule) {
      this.dialogModule = dialogModule;
   }

   public static LockCartDialogFactory create(NetworkModule.DialogProvider dialogModule) {
      return new LockCartDialogFactory(dialogModule);
   }

   public static LockCartDialog provideLockCartDialog(NetworkModule.DialogProvider dialogModule) {
      // If the module returns null, the call fails here with a NullPointerException at the point
      // the graph resolves the dialog.
      return Preconditions.checkNotNullFromProvides(dialogModule.provideLockCartDialog());
   }

   @Override
   public LockCartDialog get() {
      return provideLockCartDialog(this.dialogModule);
   }
}
