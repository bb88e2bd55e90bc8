package cz.pridador.media.di.dialog;

import hu.f_2;
import hu.i_2;

import product.navigation.OrderConfirmationNavigation;

/**
 * Supplies OrderConfirmationNavigation from DialogModule, with no other inputs.
 */
public final class ItemAddedToCartHelperFactory implements f_2<OrderConfirmationNavigation> {
  private final DialogModule module;

  public ItemAddedToCartHelperFactory(DialogModule module) {
    this.module = module;
  }

  public static ItemAddedToCartHelperFactory create(DialogModule module) {
    return new ItemAddedToCartHelperFactory(module);
  }

  public static OrderConfirmationNavigation provideItemAddedToCartHelper(DialogModule instance) {
    // The module method's name carries the $alzaMediaApp_mediaRelease suffix, and this call must
    // match it exactly.
    return i_2.d(instance.provideItemAddedToCartHelper$alzaMediaApp_mediaRelease());
  }

  @Override
  public OrderConfirmationNavigation get() {
    return provideItemAddedToCartHelper(module);
  }
}
