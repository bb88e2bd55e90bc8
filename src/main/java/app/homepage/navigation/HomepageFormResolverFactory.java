/*
 * Supplies HomepageFormResolver instances to Dagger through one shared factory object; get builds
 * a fresh resolver with no arguments on every call.
 */
package app.homepage.navigation;

import dagger.internal.Factory;

public final class HomepageFormResolverFactory implements Factory<HomepageFormResolver> {
  private static final HomepageFormResolverFactory INSTANCE = new HomepageFormResolverFactory();

  @Override
  public HomepageFormResolver get() {
    return newInstance();
  }

  public static HomepageFormResolverFactory create() {
    return INSTANCE;
  }

  public static HomepageFormResolver newInstance() {
    return new HomepageFormResolver();
  }
}
