package cz.pridador.media.searchelectroniccontent.navigation;

import cz.pridador.base.navigation.router.StackRouter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRouterFactory implements Factory<SearchRouter> {
  private final Provider<? extends StackRouter> stackRouterProvider;

  public SearchRouterFactory(Provider<? extends StackRouter> stackRouterProvider) {
    this.stackRouterProvider = stackRouterProvider;
  }

  @Override
  public SearchRouter get() {
    return newInstance(stackRouterProvider.get());
  }

  public static SearchRouterFactory create(Provider<? extends StackRouter> stackRouterProvider) {
    return new SearchRouterFactory(stackRouterProvider);
  }

  public static SearchRouter newInstance(StackRouter stackRouter) {
    return new SearchRouter(stackRouter);
  }
}
