/*
 * Assigns the user repository straight into an ActivityLogoDelegate's field, overwriting any
 * earlier value.
 */
package cz.pridador.base.delegate.toolbar;

import user.UserRepository;

public final class ToolbarDelegateInjector {
  public static void injectPresenter(ActivityLogoDelegate instance, UserRepository<?, ?> userCommonRepository) {
    instance.userCommonRepository = userCommonRepository;
  }
}
