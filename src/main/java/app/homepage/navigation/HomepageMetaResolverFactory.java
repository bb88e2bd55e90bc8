/*
 * Supplies HomepageMetaResolver to Dagger: create always hands back the one static factory, and
 * each get builds a new resolver that takes no dependencies.
 */
package app.homepage.navigation;

import dagger.internal.Factory;

public final class HomepageMetaResolverFactory implements Factory<HomepageMetaResolver> {
  private static final HomepageMetaResolverFactory INSTANCE = new HomepageMetaResolverFactory();

  @Override
  public HomepageMetaResolver get() {
    return newInstance();
  }

  public static HomepageMetaResolverFactory create() {
    return INSTANCE;
  }

  public static HomepageMetaResolver newInstance() {
    return new HomepageMetaResolver();
  }
}
