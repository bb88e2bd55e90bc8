/*
 * Supplies a UsedProductDialog by resolving a UsedProductDialogLauncher and passing it to the
 * dialog module's provideUsedProductDialog. This is the same two-step pattern the app update
 * dialog factory uses with AppNavigation.
 */
package cz.pridador.base.net.di;

import app.usedproduct.UsedProductDialog;
import cart.usedproduct.UsedProductDialogLauncher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UsedProductDialogFactory implements Factory<UsedProductDialog> {
   private final NetworkModule.DialogProvider dialogModule;
   private final Provider<UsedProductDialogLauncher> usedProductProvider;

   public UsedProductDialogFactory(NetworkModule.DialogProvider dialogModule, Provider<UsedProductDialogLauncher> usedProductProvider) {
      this.dialogModule = dialogModule;
      this.usedProductProvider = usedProductProvider;
   }

   public static UsedProductDialogFactory create(NetworkModule.DialogProvider dialogModule, Provider<UsedProductDialogLauncher> usedProductProvider) {
      return new UsedProductDialogFactory(dialogModule, usedProductProvider);
   }

   public static UsedProductDialog provideUsedProductDialog(NetworkModule.DialogProvider dialogModule, UsedProductDialogLauncher usedProduct) {
      return Preconditions.checkNotNullFromProvides(dialogModule.provideUsedProductDialog(usedProduct));
   }

   @Override
   public UsedProductDialog get() {
      // The launcher is fetched anew and the module is called again on each get(). A null dialog
      // throws a NullPointerException instead of being returned.
      return provideUsedProductDialog(this.dialogModule, this.usedProductProvider.get());
   }
}
