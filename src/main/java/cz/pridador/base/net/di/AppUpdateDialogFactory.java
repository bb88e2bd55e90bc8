/*
 * Supplies an AppUpdateDialog to Dagger. It resolves an AppNavigation from its provider and hands
 * it to the dialog module's provideAppUpdateDialog. The static provide method makes the same
 * null-checked call for callers that already hold both inputs.
 */
package cz.pridador.base.net.di;

import app.navigation2.AppNavigation;
import cz.pridador.base.api.net.api.util.AppUpdateDialog;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppUpdateDialogFactory implements Factory<AppUpdateDialog> {
   private final NetworkModule.DialogProvider dialogModule;
   private final Provider<AppNavigation> appUpdateProvider;

   public AppUpdateDialogFactory(NetworkModule.DialogProvider dialogModule, Provider<AppNavigation> appUpdateProvider) {
      this.dialogModule = dialogModule;
      this.appUpdateProvider = appUpdateProvider;
   }

   public static AppUpdateDialogFactory create(NetworkModule.DialogProvider dialogModule, Provider<AppNavigation> appUpdateProvider) {
      return new AppUpdateDialogFactory(dialogModule, appUpdateProvider);
   }

   public static AppUpdateDialog provideAppUpdateDialog(NetworkModule.DialogProvider dialogModule, AppNavigation appUpdate) {
      return Preconditions.checkNotNullFromProvides(dialogModule.provideAppUpdateDialog(appUpdate));
   }

   @Override
   public AppUpdateDialog get() {
      // A fresh AppNavigation is requested and the module is called again on each get(). A null
      // result throws a NullPointerException instead of being returned.
      return provideAppUpdateDialog(this.dialogModule, this.appUpdateProvider.get());
   }
}
