package cz.pridador.media.di.dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import product.navigation.OrderConfirmationNavigation;

/**
 * Supplies OrderConfirmationNavigation from DialogModule, with no other inputs.
 */
public final class ItemAddedToCartHelperFactory implements Factory<OrderConfirmationNavigation> {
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
    return Preconditions.checkNotNullFromProvides(instance.provideItemAddedToCartHelper$alzaMediaApp_mediaRelease());
  }

  @Override
  public OrderConfirmationNavigation get() {
    return provideItemAddedToCartHelper(module);
  }
}
