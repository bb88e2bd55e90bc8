/*
 * A shared, stateless Dagger factory that makes a new IdentityCommands with its no-argument
 * constructor on each get.
 */
package identity.navigation;

import dagger.internal.Factory;

public final class IdentityCommandsFactory implements Factory<IdentityCommands> {
  private static final IdentityCommandsFactory INSTANCE = new IdentityCommandsFactory();

  @Override
  public IdentityCommands get() {
    return newInstance();
  }

  public static IdentityCommandsFactory create() {
    return INSTANCE;
  }

  public static IdentityCommands newInstance() {
    return new IdentityCommands();
  }
}
