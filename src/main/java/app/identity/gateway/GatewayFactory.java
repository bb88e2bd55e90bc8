package app.identity.gateway;

import app.search.SearchNavigator;

import hu.f_2;

import wu.a_2;

public final class GatewayFactory implements f_2<ToolbarSearchDelegate.Factory> {
  private final a_2<SearchNavigator> searchNavigatorProvider;

  public GatewayFactory(a_2<SearchNavigator> searchNavigatorProvider) {
    this.searchNavigatorProvider = searchNavigatorProvider;
  }

  /**
   * Asks the provider for a navigator on every call, so each result is a new
   * ToolbarSearchDelegate.Factory.
   */
  @Override
  public ToolbarSearchDelegate.Factory get() {
    return createGateway(searchNavigatorProvider.get());
  }

  public static GatewayFactory create(a_2<SearchNavigator> searchNavigatorProvider) {
    return new GatewayFactory(searchNavigatorProvider);
  }

  /**
   * Builds the factory directly from a given navigator, without a provider.
   */
  public static ToolbarSearchDelegate.Factory createGateway(SearchNavigator searchNavigator) {
    return new ToolbarSearchDelegate.Factory(searchNavigator);
  }
}
