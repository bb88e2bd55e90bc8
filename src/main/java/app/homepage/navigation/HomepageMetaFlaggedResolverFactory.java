/*
 * Supplies HomepageMetaFlaggedResolver to Dagger through one shared factory; get and newInstance
 * both build a new resolver on each call, so nothing is cached between requests.
 */
package app.homepage.navigation;

import dagger.internal.Factory;

public final class HomepageMetaFlaggedResolverFactory implements Factory<HomepageMetaFlaggedResolver> {
  private static final HomepageMetaFlaggedResolverFactory INSTANCE = new HomepageMetaFlaggedResolverFactory();

  @Override
  public HomepageMetaFlaggedResolver get() {
    return newInstance();
  }

  public static HomepageMetaFlaggedResolverFactory create() {
    return INSTANCE;
  }

  public static HomepageMetaFlaggedResolver newInstance() {
    return new HomepageMetaFlaggedResolver();
  }
}
