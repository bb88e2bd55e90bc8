package cz.pridador.base.net.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.net.api.twofactor.TwoFactorApi;
import hu.f_2;
import hu.i_2;
import wu.a_2;

/**
 * The repository is resolved on every get(), and each call asks TwoFactorModule for a creator.
 * This factory does not keep the result.
 */
public final class InitTwoFactorViewModelFactory implements f_2<ViewModelCreator<?>> {
   private final a_2<TwoFactorApi> repositoryProvider;

   public InitTwoFactorViewModelFactory(a_2<TwoFactorApi> repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   public static InitTwoFactorViewModelFactory create(a_2<TwoFactorApi> repositoryProvider) {
      return new InitTwoFactorViewModelFactory(repositoryProvider);
   }

   public static ViewModelCreator<?> provideInitTwoFactorViewModel(TwoFactorApi repository) {
      return i_2.d(TwoFactorModule.providesInitTwoFactorViewModel(repository));
   }

   @Override
   public ViewModelCreator<?> get() {
      return provideInitTwoFactorViewModel(this.repositoryProvider.get());
   }
}
