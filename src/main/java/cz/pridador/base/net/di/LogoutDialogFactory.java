package cz.pridador.base.net.di;

import cz.pridador.base.api.net.api.util.LogoutDialog;
import hu.f_2;
import hu.i_2;

/**
 * Takes no injected values. Each get() asks the dialog module for a logout dialog and keeps
 * nothing.
 */
public final class LogoutDialogFactory implements f_2<LogoutDialog> {
   private final NetworkModule.DialogProvider dialogModule;

   public LogoutDialogFactory(NetworkModule.DialogProvider dialogModule) {
      this.dialogModule = dialogModule;
   }

   public static LogoutDialogFactory create(NetworkModule.DialogProvider dialogModule) {
      return new LogoutDialogFactory(dialogModule);
   }

   public static LogoutDialog provideLogoutDialog(NetworkModule.DialogProvider dialogModule) {
      return i_2.d(dialogModule.provideLogoutDialog());
   }

   @Override
   public LogoutDialog get() {
      return provideLogoutDialog(this.dialogModule);
   }
}
