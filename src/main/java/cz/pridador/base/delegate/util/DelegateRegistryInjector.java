package cz.pridador.base.delegate.util;

import user.UserRepository;

import gu.b_2;

/**
 * Stores the b_2 wrapper itself, not a resolved repository, in the delegate.
 */
public final class DelegateRegistryInjector {
  public static void injectRegistry(AppLocaleDelegate instance,
      b_2<UserRepository<?, ?>> userCommonRepository) {
    instance.userCommonRepository = userCommonRepository;
  }
}
