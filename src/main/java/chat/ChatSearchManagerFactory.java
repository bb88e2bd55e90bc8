/*
 * Factory for ChatSearchManager, which needs no dependencies; the factory itself is one shared
 * instance, created when the class loads.
 */
package chat;

import dagger.internal.Factory;

public final class ChatSearchManagerFactory implements Factory<ChatSearchManager> {
  private static final ChatSearchManagerFactory INSTANCE = new ChatSearchManagerFactory();

  @Override
  public ChatSearchManager get() {
    return newInstance();
  }

  public static ChatSearchManagerFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Each call returns a new manager; get delegates here.
   */
  public static ChatSearchManager newInstance() {
    return new ChatSearchManager();
  }
}
