package cz.pridador.base.delegate.util;

import user.UserRepository;

import dagger.Lazy;

/**
 * Stores the Lazy wrapper itself, not a resolved repository, in the delegate.
 */
public final class DelegateRegistryInjector {
  public static void injectRegistry(AppLocaleDelegate instance,
      Lazy<UserRepository<?, ?>> userCommonRepository) {
    instance.userCommonRepository = userCommonRepository;
  }
}
