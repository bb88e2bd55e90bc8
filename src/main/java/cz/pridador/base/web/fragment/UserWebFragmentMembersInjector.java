/*
 * Sets the userRepository field of a PremiumWebFragment; a null instance throws
 * NullPointerException.
 */
package cz.pridador.base.web.fragment;

import cz.pridador.base.user.web.repository.UserWebRepository;

public final class UserWebFragmentMembersInjector {
  public static void injectUserWeb(PremiumWebFragment instance, UserWebRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
