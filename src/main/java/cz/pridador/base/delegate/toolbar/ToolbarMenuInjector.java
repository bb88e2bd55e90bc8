/*
 * Assigns the user repository directly into a FragmentLogoDelegate's field, replacing any earlier
 * value.
 */
package cz.pridador.base.delegate.toolbar;

import user.UserRepository;

public final class ToolbarMenuInjector {
  public static void injectActionFactory(FragmentLogoDelegate instance, UserRepository<?, ?> userCommonRepository) {
    instance.userCommonRepository = userCommonRepository;
  }
}
