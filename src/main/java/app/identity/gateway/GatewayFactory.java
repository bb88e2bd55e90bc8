/*
 * Provider-backed factory for ToolbarSearchDelegate.Factory. get() takes a SearchNavigator from
 * the stored provider and passes it to createGateway, which calls the constructor. create wraps a
 * provider in a new factory, and createGateway builds a delegate factory directly, with no
 * provider.
 */
package app.identity.gateway;

import app.search.SearchNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatewayFactory implements Factory<ToolbarSearchDelegate.Factory> {
  private final Provider<SearchNavigator> searchNavigatorProvider;

  public GatewayFactory(Provider<SearchNavigator> searchNavigatorProvider) {
    this.searchNavigatorProvider = searchNavigatorProvider;
  }

  @Override
  public ToolbarSearchDelegate.Factory get() {
    return createGateway(searchNavigatorProvider.get());
  }

  public static GatewayFactory create(Provider<SearchNavigator> searchNavigatorProvider) {
    return new GatewayFactory(searchNavigatorProvider);
  }

  public static ToolbarSearchDelegate.Factory createGateway(SearchNavigator searchNavigator) {
    return new ToolbarSearchDelegate.Factory(searchNavigator);
  }
}
