/*
 * A dependency-free Dagger factory. get() and newInstance() both build a new SyncCookiesManager on
 * every call.
 */
package cz.pridador.base.lib.net.common.cookies;

import dagger.internal.Factory;

public final class CookieJarFactory implements Factory<SyncCookiesManager> {
  @Override
  public SyncCookiesManager get() {
    return newInstance();
  }

  public static CookieJarFactory getInstance() {
    return Holder.getInstance();
  }

  public static SyncCookiesManager newInstance() {
    return new SyncCookiesManager();
  }

  /**
   * The nested holder is initialized on the first getInstance() call, so the single shared factory
   * is created lazily and only once.
   */
  private static final class Holder {
    private static final CookieJarFactory instance = new CookieJarFactory();

    static CookieJarFactory getInstance() {
      return instance;
    }
  }
}
