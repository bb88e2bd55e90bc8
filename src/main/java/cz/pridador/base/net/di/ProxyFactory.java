/*
 * Produces a java.net.Proxy by resolving a DebugSettingsStore and passing it to
 * OkHttpProvider.provideProxy.
 */
package cz.pridador.base.net.di;

import app.debug2.DebugSettingsStore;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.net.Proxy;

public final class ProxyFactory implements Factory<Proxy> {
   private final OkHttpProvider module;
   private final Provider<DebugSettingsStore> debugSettingsStoreProvider;

   public ProxyFactory(OkHttpProvider module, Provider<DebugSettingsStore> debugSettingsStoreProvider) {
      this.module = module;
      this.debugSettingsStoreProvider = debugSettingsStoreProvider;
   }

   public static ProxyFactory create(OkHttpProvider module, Provider<DebugSettingsStore> debugSettingsStoreProvider) {
      return new ProxyFactory(module, debugSettingsStoreProvider);
   }

   /**
    * Unlike the sibling factories, this returns the module's result directly, without passing it
    * through Preconditions.checkNotNullFromProvides.
    */
   public static Proxy provideProxy(OkHttpProvider module, DebugSettingsStore debugSettingsStore) {
      return module.provideProxy(debugSettingsStore);
   }

   @Override
   public Proxy get() {
      // A DebugSettingsStore is requested from its provider on every get() and handed to the
      // module, so the proxy is computed again on each call rather than once.
      return provideProxy(this.module, this.debugSettingsStoreProvider.get());
   }
}
