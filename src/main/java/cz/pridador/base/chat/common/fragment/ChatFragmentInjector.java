package cz.pridador.base.chat.common.fragment;

import chat.button.ChatButtonStore;

public final class ChatFragmentInjector {
  /**
   * Assigns the field directly, so chatRepository must stay visible within this package.
   */
  public static void injectHelper(ChatFragmentDelegate instance, ChatButtonStore buttonHelper) {
    instance.chatRepository = buttonHelper;
  }
}
