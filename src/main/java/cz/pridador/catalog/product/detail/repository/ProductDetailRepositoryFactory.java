package cz.pridador.catalog.product.detail.repository;

import cz.pridador.catalog.product.detail.api.ProductDetailKtorService;
import cz.pridador.catalog.product.detail.di.FeatureFlags;
import discussion.DiscussionApiProvider;
import formapi.FormService;
import reviews.ReviewUpdatesSource;

/**
 * Builds a ProductDetailRepository from five dependency sources held as fields.
 */
public final class ProductDetailRepositoryFactory implements hu.f_2<ProductDetailRepository> {
  private final wu.a_2<ProductDetailKtorService> apiProvider;

  private final wu.a_2<FormService> settingsProvider;

  private final wu.a_2<DiscussionApiProvider> discussionApiProvider;

  private final wu.a_2<ReviewUpdatesSource> reviewUpdatesSourceProvider;

  private final wu.a_2<FeatureFlags> componentProvider;

  public ProductDetailRepositoryFactory(wu.a_2<ProductDetailKtorService> apiProvider,
      wu.a_2<FormService> settingsProvider, wu.a_2<DiscussionApiProvider> discussionApiProvider,
      wu.a_2<ReviewUpdatesSource> reviewUpdatesSourceProvider, wu.a_2<FeatureFlags> componentProvider) {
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
      wu.a_2<ProductDetailKtorService> apiProvider,
      wu.a_2<FormService> settingsProvider, wu.a_2<DiscussionApiProvider> discussionApiProvider,
      wu.a_2<ReviewUpdatesSource> reviewUpdatesSourceProvider, wu.a_2<FeatureFlags> componentProvider) {
    return new ProductDetailRepositoryFactory(apiProvider, settingsProvider, discussionApiProvider, reviewUpdatesSourceProvider, componentProvider);
  }

  // The API and settings dependencies are handed over as providers, not as instances
  public static ProductDetailRepository newInstance(wu.a_2<ProductDetailKtorService> api,
      wu.a_2<FormService> settings, DiscussionApiProvider discussionApi,
      ReviewUpdatesSource reviewUpdatesSource, FeatureFlags component) {
    return new ProductDetailRepository(api, settings, discussionApi, reviewUpdatesSource, component);
  }
}
