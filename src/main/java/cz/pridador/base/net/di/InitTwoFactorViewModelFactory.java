/*
 * Supplies a ViewModelCreator<?> from TwoFactorModule.providesInitTwoFactorViewModel, feeding it a
 * TwoFactorApi taken from the injected provider. The module called here is TwoFactorModule, not
 * one of the network modules the sibling factories use.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.net.api.twofactor.TwoFactorApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InitTwoFactorViewModelFactory implements Factory<ViewModelCreator<?>> {
   private final Provider<TwoFactorApi> repositoryProvider;

   public InitTwoFactorViewModelFactory(Provider<TwoFactorApi> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   public static InitTwoFactorViewModelFactory create(Provider<TwoFactorApi> repositoryProvider) {
      return new InitTwoFactorViewModelFactory(repositoryProvider);
   }

   public static ViewModelCreator<?> provideInitTwoFactorViewModel(TwoFactorApi repository) {
      return Preconditions.checkNotNullFromProvides(TwoFactorModule.providesInitTwoFactorViewModel(repository));
   }

   @Override
   public ViewModelCreator<?> get() {
      // The TwoFactorApi is resolved on every get(), before the module call.
      return provideInitTwoFactorViewModel(this.repositoryProvider.get());
   }
}
