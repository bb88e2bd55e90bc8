/*
 * A stateless Dagger Factory for DefaultParamGroupsSource. One shared factory instance hands out a
 * new source object from its no-argument constructor on every get.
 */
package detailparam;

import app.detail.param.DefaultParamGroupsSource;
import dagger.internal.Factory;

/**
 * This class generates instances for {@link DefaultParamGroupsSource}.
 */
public final class ParamGroupsSourceProvider implements Factory<DefaultParamGroupsSource> {

  public static ParamGroupsSourceProvider getInstance() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public DefaultParamGroupsSource get() {
    return newInstance();
  }

  public static DefaultParamGroupsSource newInstance() {
    return new DefaultParamGroupsSource();
  }

  /**
   * The JVM loads this holder on the first getInstance call, and class initialization makes the
   * instance exactly once.
   */
  private static final class InstanceHolder {
    private static final ParamGroupsSourceProvider INSTANCE = new ParamGroupsSourceProvider();
  }
}
