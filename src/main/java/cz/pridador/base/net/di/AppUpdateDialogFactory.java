package cz.pridador.base.net.di;

import app.navigation2.AppNavigation;
import cz.pridador.base.api.net.api.util.AppUpdateDialog;
import hu.f_2;
import hu.i_2;
import wu.a_2;

/**
 * Resolves the navigation value on every get() and passes it to the dialog module. Each call asks
 * the module again, so any reuse of the dialog depends on the module.
 */
public final class AppUpdateDialogFactory implements f_2<AppUpdateDialog> {
   private final NetworkModule.DialogProvider dialogModule;
   private final a_2<AppNavigation> appUpdateProvider;

   public AppUpdateDialogFactory(NetworkModule.DialogProvider dialogModule, a_2<AppNavigation> appUpdateProvider) {
      this.dialogModule = dialogModule;
      this.appUpdateProvider = appUpdateProvider;
   }

   public static AppUpdateDialogFactory create(NetworkModule.DialogProvider dialogModule, a_2<AppNavigation> appUpdateProvider) {
      return new AppUpdateDialogFactory(dialogModule, appUpdateProvider);
   }

   public static AppUpdateDialog provideAppUpdateDialog(NetworkModule.DialogProvider dialogModule, AppNavigation appUpdate) {
      return i_2.d(dialogModule.provideAppUpdateDialog(appUpdate));
   }

   @Override
   public AppUpdateDialog get() {
      return provideAppUpdateDialog(this.dialogModule, this.appUpdateProvider.get());
   }
}
