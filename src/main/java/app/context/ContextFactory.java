/*
 * A Dagger Factory that supplies a Context taken from a ContextProvider. checkNotNull rejects a
 * null context from the provider.
 */
package app.context;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ContextProvider component;

  public ContextFactory(ContextProvider component) {
    this.component = component;
  }

  @Override
  public Context get() {
    return provideContext(component);
  }

  public static ContextFactory create(ContextProvider component) {
    return new ContextFactory(component);
  }

  public static Context provideContext(ContextProvider instance) {
    return Preconditions.checkNotNull(instance.provideContext());
  }
}
