/*
 * Supplies the cart content Flow, a map from AppAction to AmountInCart, by calling
 * CartModule.provideCartContent on every get(). It needs no dependency beyond the module.
 */
package cz.pridador.media.di.cart;

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart;
import cz.pridador.base.utils.action.model.data.AppAction;

import dagger.internal.Factory;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public final class CartContentFactory implements Factory<Flow<Map<AppAction, AmountInCart>>> {
  private final CartModule module;

  public CartContentFactory(CartModule module) {
    this.module = module;
  }

  public static CartContentFactory create(CartModule module) {
    return new CartContentFactory(module);
  }

  public static Flow<Map<AppAction, AmountInCart>> provideCartContent(CartModule instance) {
    // A null Flow from the module throws NullPointerException here instead of reaching collectors.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCartContent());
  }

  @Override
  public Flow<Map<AppAction, AmountInCart>> get() {
    return provideCartContent(module);
  }
}
