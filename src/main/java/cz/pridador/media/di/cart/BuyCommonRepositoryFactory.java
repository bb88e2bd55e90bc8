package cz.pridador.media.di.cart;

import android.content.Context;

import app.cart.CartPurchaseService;

import hu.f_2;
import hu.i_2;

import wu.a_2;

/**
 * Supplies CartPurchaseService from CartModule.provideBuyCommonRepository, using only a Context.
 */
public final class BuyCommonRepositoryFactory implements f_2<CartPurchaseService> {
  private final CartModule module;

  private final a_2<Context> contextProvider;

  public BuyCommonRepositoryFactory(CartModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static BuyCommonRepositoryFactory create(CartModule module,
      a_2<Context> contextProvider) {
    return new BuyCommonRepositoryFactory(module, contextProvider);
  }

  public static CartPurchaseService provideBuyCommonRepository(CartModule instance,
      Context context) {
    return i_2.d(instance.provideBuyCommonRepository(context));
  }

  @Override
  public CartPurchaseService get() {
    // The Context provider is queried on each call, and no result is kept between calls.
    return provideBuyCommonRepository(module, contextProvider.get());
  }
}
