/*
 * Supplies CartPurchaseService by resolving a Context from its Provider on each get() and passing
 * it to CartModule.provideBuyCommonRepository. The static provide method lets the module call run
 * without a factory instance.
 */
package cz.pridador.media.di.cart;

import android.content.Context;

import app.cart.CartPurchaseService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BuyCommonRepositoryFactory implements Factory<CartPurchaseService> {
  private final CartModule module;

  private final Provider<Context> contextProvider;

  public BuyCommonRepositoryFactory(CartModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BuyCommonRepositoryFactory create(CartModule module,
      Provider<Context> contextProvider) {
    return new BuyCommonRepositoryFactory(module, contextProvider);
  }

  public static CartPurchaseService provideBuyCommonRepository(CartModule instance,
      Context context) {
    // Fails with NullPointerException if the module returns null, so callers of get() never
    // receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideBuyCommonRepository(context));
  }

  @Override
  public CartPurchaseService get() {
    return provideBuyCommonRepository(module, contextProvider.get());
  }
}
