package cz.pridador.catalog.product.detail.repository;

import cz.pridador.catalog.product.detail.api.ProductDetailKtorService;
import cz.pridador.catalog.product.detail.di.FeatureFlags;
import discussionapi.DiscussionApiProvider;
import formapi.FormService;
import reviews.ReviewUpdatesSource;

/**
 * Builds a ProductDetailRepository from five dependency sources held as fields.
 */
public final class ProductDetailRepositoryFactory implements dagger.internal.Factory<ProductDetailRepository> {
  private final javax.inject.Provider<ProductDetailKtorService> apiProvider;

  private final javax.inject.Provider<FormService> settingsProvider;

  private final javax.inject.Provider<DiscussionApiProvider> discussionApiProvider;

  private final javax.inject.Provider<ReviewUpdatesSource> reviewUpdatesSourceProvider;

  private final javax.inject.Provider<FeatureFlags> componentProvider;

  public ProductDetailRepositoryFactory(javax.inject.Provider<ProductDetailKtorService> apiProvider,
      javax.inject.Provider<FormService> settingsProvider, javax.inject.Provider<DiscussionApiProvider> discussionApiProvider,
      javax.inject.Provider<ReviewUpdatesSource> reviewUpdatesSourceProvider, javax.inject.Provider<FeatureFlags> componentProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.discussionApiProvider = discussionApiProvider;
    this.reviewUpdatesSourceProvider = reviewUpdatesSourceProvider;
    this.componentProvider = componentProvider;
  }

  @Override
  public ProductDetailRepository get() {
    // Only the discussion, review-update and feature-flag fields have get() called here.
    // apiProvider and settingsProvider are passed on as they are, so building the repository
    // resolves neither of them.
    return newInstance(apiProvider, settingsProvider, discussionApiProvider.get(), reviewUpdatesSourceProvider.get(), componentProvider.get());
  }

  /**
   * Static entry point that builds the same factory as the constructor, with the parameters in the
   * same order.
   */
  public static ProductDetailRepositoryFactory create(
      javax.inject.Provider<ProductDetailKtorService> apiProvider,
      javax.inject.Provider<FormService> settingsProvider, javax.inject.Provider<DiscussionApiProvider> discussionApiProvider,
      javax.inject.Provider<ReviewUpdatesSource> reviewUpdatesSourceProvider, javax.inject.Provider<FeatureFlags> componentProvider) {
    return new ProductDetailRepositoryFactory(apiProvider, settingsProvider, discussionApiProvider, reviewUpdatesSourceProvider, componentProvider);
  }

  // The API and settings dependencies are handed over as providers, not as instances
  public static ProductDetailRepository newInstance(javax.inject.Provider<ProductDetailKtorService> api,
      javax.inject.Provider<FormService> settings, DiscussionApiProvider discussionApi,
      ReviewUpdatesSource reviewUpdatesSource, FeatureFlags component) {
    return new ProductDetailApiRepository(api, settings, discussionApi, reviewUpdatesSource, component);
  }
}
