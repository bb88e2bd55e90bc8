/*
 * Supplies OrderConfirmationNavigation by calling DialogModule.provideItemAddedToCartHelper on the
 * stored module. Each get() makes a fresh module call and takes no other dependencies.
 */
package cz.pridador.media.di.dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import product.navigation.OrderConfirmationNavigation;

public final class ItemAddedToCartHelperFactory implements Factory<OrderConfirmationNavigation> {
  private final DialogModule module;

  public ItemAddedToCartHelperFactory(DialogModule module) {
    this.module = module;
  }

  public static ItemAddedToCartHelperFactory create(DialogModule module) {
    return new ItemAddedToCartHelperFactory(module);
  }

  public static OrderConfirmationNavigation provideItemAddedToCartHelper(DialogModule instance) {
    // checkNotNullFromProvides turns a null result into NullPointerException, so get() never
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideItemAddedToCartHelper());
  }

  @Override
  public OrderConfirmationNavigation get() {
    return provideItemAddedToCartHelper(module);
  }
}
