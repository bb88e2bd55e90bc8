/*
 * Supplies a ViewModelCreator from the static TwoFactorModule.providesTwoFactorViewModel. That
 * method takes the user repository, a TwoFactorApi2 and a TwoFactorApi. All three providers are
 * resolved on each get(), and no module instance is stored because the provider method is static.
 */
package cz.pridador.base.net.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.net.api.twofactor.TwoFactorApi;
import cz.pridador.base.net.api.twofactor.TwoFactorApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import user.UserRepository;

import javax.inject.Provider;

public final class TwoFactorViewModelFactory implements Factory<ViewModelCreator<?>> {
    @Override
    public ViewModelCreator<?> get() {
        // The argument order must follow the parameter types of provideTwoFactorViewModel.
        return provideTwoFactorViewModel(userRepositoryProvider.get(), twoFactorRepositoryProvider.get(), twoFactorServiceProvider.get());
    }

    /**
     * Returns a new factory per call, storing the providers in argument order.
     */
    public static TwoFactorViewModelFactory create(Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<TwoFactorApi2> twoFactorRepositoryProvider, Provider<TwoFactorApi> twoFactorServiceProvider) {
        return new TwoFactorViewModelFactory(userRepositoryProvider, twoFactorRepositoryProvider, twoFactorServiceProvider);
    }

    /**
     * TwoFactorApi2 and TwoFactorApi are distinct types, so swapping those two arguments fails to
     * compile. A null creator from the module becomes a NullPointerException.
     */
    public static ViewModelCreator<?> provideTwoFactorViewModel(UserRepository<?, ?> userRepository, TwoFactorApi2 twoFactorRepository, TwoFactorApi twoFactorService) {
        return Preconditions.checkNotNullFromProvides(TwoFactorModule.providesTwoFactorViewModel(userRepository, twoFactorRepository, twoFactorService));
    }

    public TwoFactorViewModelFactory(Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<TwoFactorApi2> twoFactorRepositoryProvider, Provider<TwoFactorApi> twoFactorServiceProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.twoFactorRepositoryProvider = twoFactorRepositoryProvider;
        this.twoFactorServiceProvider = twoFactorServiceProvider;
    }

    /**
     * Wildcard type arguments leave the repository usable here only as something to pass along.
     */
    private final Provider<UserRepository<?, ?>> userRepositoryProvider;
    /**
     * Holds a provider of TwoFactorApi2 under a repository name. The service field below holds the
     * separate TwoFactorApi type.
     */
    private final Provider<TwoFactorApi2> twoFactorRepositoryProvider;
    private final Provider<TwoFactorApi> twoFactorServiceProvider;

}
