package cz.pridador.base.net.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.net.api.twofactor.TwoFactorApi;
import cz.pridador.base.net.api.twofactor.TwoFactorApi2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import user.UserRepository;

import javax.inject.Provider;

/**
 * Each get() resolves all three dependencies afresh and builds a new creator; nothing is cached in
 * this class.
 */
public final class TwoFactorViewModelFactory implements Factory<ViewModelCreator<?>> {
    @Override
    public ViewModelCreator<?> get() {
        // interceptorProvider supplies the UserRepository, not an interceptor. The argument order
        // must follow the parameter types of provideTwoFactorViewModel.
        return provideTwoFactorViewModel(interceptorProvider.get(), twoFactorRepositoryProvider.get(), twoFactorServiceProvider.get());
    }

    public static TwoFactorViewModelFactory create(Provider<UserRepository<?, ?>> inProvider, Provider<TwoFactorApi2> tfRepProvider, Provider<TwoFactorApi> tfsProvider) {
        return new TwoFactorViewModelFactory(inProvider, tfRepProvider, tfsProvider);
    }

    public static ViewModelCreator<?> provideTwoFactorViewModel(UserRepository<?, ?> ur, TwoFactorApi2 tfr, TwoFactorApi tfs) {
        return Preconditions.checkNotNullFromProvides(TwoFactorModule.providesTwoFactorViewModel(ur, tfr, tfs));
    }

    public TwoFactorViewModelFactory(Provider<UserRepository<?, ?>> interceptorProvider, Provider<TwoFactorApi2> twoFactorRepositoryProvider, Provider<TwoFactorApi> twoFactorServiceProvider) {
        this.interceptorProvider = interceptorProvider;
        this.twoFactorRepositoryProvider = twoFactorRepositoryProvider;
        this.twoFactorServiceProvider = twoFactorServiceProvider;
    }

    private final Provider<UserRepository<?, ?>> interceptorProvider;
    private final Provider<TwoFactorApi2> twoFactorRepositoryProvider;
    private final Provider<TwoFactorApi> twoFactorServiceProvider;

}
