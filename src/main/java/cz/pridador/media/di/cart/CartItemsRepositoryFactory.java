/*
 * Supplies CartItemsRepository: each get() resolves a Context from its Provider and hands it to
 * CartModule.provideCartContentRepository, so the module method runs again on every request.
 */
package cz.pridador.media.di.cart;

import android.content.Context;

import cz.pridador.base.cart.content.repository.repository.CartItemsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CartItemsRepositoryFactory implements Factory<CartItemsRepository> {
  private final CartModule module;

  /**
   * Only queried inside get(), not at construction, so the Context is looked up when a repository
   * is requested.
   */
  private final Provider<Context> contextProvider;

  public CartItemsRepositoryFactory(CartModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static CartItemsRepositoryFactory create(CartModule module,
      Provider<Context> contextProvider) {
    return new CartItemsRepositoryFactory(module, contextProvider);
  }

  public static CartItemsRepository provideCartContentRepository(CartModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null; any other result is passed through
    // unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideCartContentRepository(context));
  }

  @Override
  public CartItemsRepository get() {
    return provideCartContentRepository(module, contextProvider.get());
  }
}
