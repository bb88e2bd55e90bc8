/*
 * Dagger factory for UriNotificationResolver. Each get() takes an ActionResolverWithException from
 * its provider and passes it to a new resolver. The static create and newInstance build the
 * factory or the resolver directly.
 */
package cz.pridador.base.notification.resolver;

import cz.pridador.base.action.resolver.di.ActionResolverWithException;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UriNotificationResolverFactory implements Factory<UriNotificationResolver> {
  private final Provider<ActionResolverWithException> actionResolverProvider;

  public UriNotificationResolverFactory(Provider<ActionResolverWithException> actionResolverProvider) {
    this.actionResolverProvider = actionResolverProvider;
  }

  @Override
  public UriNotificationResolver get() {
    // Makes a new resolver on every call, since the factory keeps no instance of its own.
    return newInstance(actionResolverProvider.get());
  }

  public static UriNotificationResolverFactory create(
      Provider<ActionResolverWithException> actionResolverProvider) {
    return new UriNotificationResolverFactory(actionResolverProvider);
  }

  public static UriNotificationResolver newInstance(ActionResolverWithException actionResolver) {
    return new UriNotificationResolver(actionResolver);
  }
}
