/*
 * Supplies a ProductDetailRepository, built as a ProductDetailApiRepository from five
 * dependencies. The constructor and create only store the providers. The work happens in get(),
 * which resolves three of them on each call and hands all five to newInstance, so each call yields
 * a new repository. Because newInstance takes the API and form service as providers, a caller
 * using it directly must pass providers for those two, not instances.
 */
package cz.pridador.catalog.product.detail.repository;

import cz.pridador.catalog.product.detail.api.ProductDetailKtorService;
import cz.pridador.catalog.product.detail.di.FeatureFlags;
import discussionapi.DiscussionApiProvider;
import formapi.FormService;
import reviews.ReviewUpdatesSource;

public final class ProductDetailRepositoryFactory implements dagger.internal.Factory<ProductDetailRepository> {
  /**
   * Forwarded unresolved by get(), like formServiceProvider, so a failure inside this provider
   * surfaces only when something calls get() on it, not when this factory's get() runs.
   */
  private final javax.inject.Provider<ProductDetailKtorService> apiProvider;

  private final javax.inject.Provider<FormService> formServiceProvider;

  private final javax.inject.Provider<DiscussionApiProvider> discussionApiProvider;

  private final javax.inject.Provider<ReviewUpdatesSource> reviewUpdatesSourceProvider;

  /**
   * Typed FeatureFlags and passed as the detailConfig argument of newInstance; it is resolved
   * again on every get().
   */
  private final javax.inject.Provider<FeatureFlags> detailConfigProvider;

  public ProductDetailRepositoryFactory(javax.inject.Provider<ProductDetailKtorService> apiProvider,
      javax.inject.Provider<FormService> formServiceProvider, javax.inject.Provider<DiscussionApiProvider> discussionApiProvider,
      javax.inject.Provider<ReviewUpdatesSource> reviewUpdatesSourceProvider, javax.inject.Provider<FeatureFlags> detailConfigProvider) {
    this.apiProvider = apiProvider;
    this.formServiceProvider = formServiceProvider;
    this.discussionApiProvider = discussionApiProvider;
    this.reviewUpdatesSourceProvider = reviewUpdatesSourceProvider;
    this.detailConfigProvider = detailConfigProvider;
  }

  @Override
  public ProductDetailRepository get() {
    // Only the discussion, review-update and feature-flag fields have get() called here.
    // apiProvider and formServiceProvider are passed on as they are, so building the repository
    // resolves neither of them.
    return newInstance(apiProvider, formServiceProvider, discussionApiProvider.get(), reviewUpdatesSourceProvider.get(), detailConfigProvider.get());
  }

  public static ProductDetailRepositoryFactory create(
      javax.inject.Provider<ProductDetailKtorService> apiProvider,
      javax.inject.Provider<FormService> formServiceProvider, javax.inject.Provider<DiscussionApiProvider> discussionApiProvider,
      javax.inject.Provider<ReviewUpdatesSource> reviewUpdatesSourceProvider, javax.inject.Provider<FeatureFlags> detailConfigProvider) {
    return new ProductDetailRepositoryFactory(apiProvider, formServiceProvider, discussionApiProvider, reviewUpdatesSourceProvider, detailConfigProvider);
  }

  // The API and form service dependencies are handed over as providers, not as instances
  public static ProductDetailRepository newInstance(javax.inject.Provider<ProductDetailKtorService> api,
      javax.inject.Provider<FormService> formService, DiscussionApiProvider discussionApi,
      ReviewUpdatesSource reviewUpdatesSource, FeatureFlags detailConfig) {
    // The concrete ProductDetailApiRepository is returned under the ProductDetailRepository type,
    // with the arguments kept in parameter order.
    return new ProductDetailApiRepository(api, formService, discussionApi, reviewUpdatesSource, detailConfig);
  }
}
