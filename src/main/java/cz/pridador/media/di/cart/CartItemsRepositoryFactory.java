package cz.pridador.media.di.cart;

import android.content.Context;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;

import hu.f_2;
import hu.i_2;

import wu.a_2;

/**
 * Supplies CartItemsRepository through provideCartContentRepository. The module method name
 * differs from the class name, so trace it by the method.
 */
public final class CartItemsRepositoryFactory implements f_2<CartItemsRepository> {
  private final CartModule module;

  private final a_2<Context> contextProvider;

  public CartItemsRepositoryFactory(CartModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CartItemsRepositoryFactory create(CartModule module,
      a_2<Context> contextProvider) {
    return new CartItemsRepositoryFactory(module, contextProvider);
  }

  public static CartItemsRepository provideCartContentRepository(CartModule instance,
      Context context) {
    return i_2.d(instance.provideCartContentRepository(context));
  }

  @Override
  public CartItemsRepository get() {
    // Context is resolved on each call, and no repository instance is kept here.
    return provideCartContentRepository(module, contextProvider.get());
  }
}
