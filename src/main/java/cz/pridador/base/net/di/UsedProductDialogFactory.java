package cz.pridador.base.net.di;

import app.usedproduct.UsedProductDialog;
import cart.usedproduct.UsedProductDialogLauncher;
import hu.f_2;
import hu.i_2;
import wu.a_2;

/**
 * The launcher is resolved on every get(). The UsedProductDialog type produced here is also the
 * type OkHttpClientFactory takes for its two-factor dialog input.
 */
public final class UsedProductDialogFactory implements f_2<UsedProductDialog> {
   private final NetworkModule.DialogProvider dialogModule;
   private final a_2<UsedProductDialogLauncher> usedProductProvider;

   public UsedProductDialogFactory(NetworkModule.DialogProvider dialogModule, a_2<UsedProductDialogLauncher> usedProductProvider) {
      this.dialogModule = dialogModule;
      this.usedProductProvider = usedProductProvider;
   }

   public static UsedProductDialogFactory create(NetworkModule.DialogProvider dialogModule, a_2<UsedProductDialogLauncher> usedProductProvider) {
      return new UsedProductDialogFactory(dialogModule, usedProductProvider);
   }

   public static UsedProductDialog provideUsedProductDialog(NetworkModule.DialogProvider dialogModule, UsedProductDialogLauncher usedProduct) {
      return i_2.d(dialogModule.provideUsedProductDialog(usedProduct));
   }

   @Override
   public UsedProductDialog get() {
      return provideUsedProductDialog(this.dialogModule, this.usedProductProvider.get());
   }
}
