/*
 * Supplies a LogoutDialog by delegating to the dialog module's provideLogoutDialog and rejecting a
 * null result.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.api.net.api.util.LogoutDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogoutDialogFactory implements Factory<LogoutDialog> {
   private final NetworkModule.DialogProvider dialogModule;

   public LogoutDialogFactory(NetworkModule.DialogProvider dialogModule) {
      this.dialogModule = dialogModule;
   }

   public static LogoutDialogFactory create(NetworkModule.DialogProvider dialogModule) {
      return new LogoutDialogFactory(dialogModule);
   }

   public static LogoutDialog provideLogoutDialog(NetworkModule.DialogProvider dialogModule) {
      return Preconditions.checkNotNullFromProvides(dialogModule.provideLogoutDialog());
   }

   @Override
   public LogoutDialog get() {
      // get() keeps no cached dialog, so every call goes back to the module for a result.
      return provideLogoutDialog(this.dialogModule);
   }
}
