package cz.pridador.media.di.cart;

import cz.pridador.base.api.catalog.product.api.model.data.AmountInCart;
import cz.pridador.base.utils.action.model.data.AppAction;

import hu.f_2;

import java.util.Map;

import kotlinx.coroutines.flow.i_2;

/**
 * Supplies the cart content flow from CartModule as a map from action to amount in cart.
 */
public final class CartContentFactory implements f_2<i_2<Map<AppAction, AmountInCart>>> {
  private final CartModule module;

  public CartContentFactory(CartModule module) {
    this.module = module;
  }

  public static CartContentFactory create(CartModule module) {
    return new CartContentFactory(module);
  }

  public static i_2<Map<AppAction, AmountInCart>> provideCartContent(CartModule instance) {
    // This name is fully qualified because the simple name i_2 here refers to the imported
    // kotlinx.coroutines.flow type.
    return hu.i_2.d(instance.provideCartContent());
  }

  @Override
  public i_2<Map<AppAction, AmountInCart>> get() {
    return provideCartContent(module);
  }
}
