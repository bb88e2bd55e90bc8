package cz.pridador.base.net.di;

import app.debug2.DebugSettingsStore;
import dagger.internal.Factory;
import javax.inject.Provider;

import java.net.Proxy;

/**
 * Resolves the debug settings value on every get() and asks the module for a proxy each time.
 */
public final class ProxyFactory implements Factory<Proxy> {
   private final OkHttpProvider module;
   private final Provider<DebugSettingsStore> configProvider;

   public ProxyFactory(OkHttpProvider module, Provider<DebugSettingsStore> configProvider) {
      this.module = module;
      this.configProvider = configProvider;
   }

   public static ProxyFactory create(OkHttpProvider module, Provider<DebugSettingsStore> configProvider) {
      return new ProxyFactory(module, configProvider);
   }

   /**
    * Unlike the sibling factories, this returns the module's result directly, without passing it
    * through Preconditions.checkNotNullFromProvides.
    */
   public static Proxy provideProxy(OkHttpProvider module, DebugSettingsStore config) {
      return module.provideProxy(config);
   }

   @Override
   public Proxy get() {
      return provideProxy(this.module, this.configProvider.get());
   }
}
