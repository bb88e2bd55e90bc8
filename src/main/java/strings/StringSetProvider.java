package strings;

import dagger.internal.Factory;
import java.util.Collections;
import java.util.Set;

/**
 * Contributes the runtime permissions that the wizard checks. The media app's wizard asks for none
 * (see wizard.WizardPolicy), so the contribution is empty.
 */
public final class StringSetProvider implements Factory<Set<String>> {

  public static StringSetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  @Override
  public Set<String> get() {
    return provideRuntimePermissions();
  }

  public static Set<String> provideRuntimePermissions() {
    return Collections.emptySet();
  }

  private static final class InstanceHolder {
    private static final StringSetProvider INSTANCE = new StringSetProvider();
  }
}
