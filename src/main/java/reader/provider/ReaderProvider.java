/*
 * Supplies ReaderDependency objects for injection. The provider itself is one lazily created
 * shared instance, but get and createInstance build a new dependency on every call.
 */
package reader.provider;

import inject.Factory;

public final class ReaderProvider
  implements Factory<ReaderDependency>
{
  public static ReaderProvider getInstance()
  {
    return SingletonHolder.getInstance();
  }

  public static ReaderDependency createInstance()
  {
    return new ReaderDependency();
  }

  public ReaderDependency get()
  {
    return createInstance();
  }

  /**
   * The holder class loads on the first getInstance call, so class initialisation creates INSTANCE
   * lazily and only once.
   */
  private static final class SingletonHolder
  {
    private static final ReaderProvider INSTANCE = new ReaderProvider();

    static ReaderProvider getInstance()
    {
      return INSTANCE;
    }
  }
}
