package cz.pridador.base.net.di;

import app.debug2.DebugSettingsStore;
import hu.f_2;
import wu.a_2;

import java.net.Proxy;

/**
 * Resolves the debug settings value on every get() and asks the module for a proxy each time.
 */
public final class ProxyFactory implements f_2<Proxy> {
   private final OkHttpProvider module;
   private final a_2<DebugSettingsStore> configProvider;

   public ProxyFactory(OkHttpProvider module, a_2<DebugSettingsStore> configProvider) {
      this.module = module;
      this.configProvider = configProvider;
   }

   public static ProxyFactory create(OkHttpProvider module, a_2<DebugSettingsStore> configProvider) {
      return new ProxyFactory(module, configProvider);
   }

   /**
    * Unlike the sibling factories, this returns the module's result directly, without passing it
    * through i_2.d.
    */
   public static Proxy provideProxy(OkHttpProvider module, DebugSettingsStore config) {
      return module.provideProxy(config);
   }

   @Override
   public Proxy get() {
      return provideProxy(this.module, this.configProvider.get());
   }
}
