package cz.pridador.base.net.di;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.net.api.twofactor.TwoFactorApi;
import cz.pridador.base.net.api.twofactor.TwoFactorApi2;

import hu.f_2;
import hu.i_2;

import user.UserRepository;

import wu.a_2;

/**
 * Each get() resolves all three dependencies afresh and builds a new creator; nothing is cached in
 * this class.
 */
public final class TwoFactorViewModelFactory implements f_2<ViewModelCreator<?>> {
    @Override
    public ViewModelCreator<?> get() {
        // interceptorProvider supplies the UserRepository, not an interceptor. The argument order
        // must follow the parameter types of provideTwoFactorViewModel.
        return provideTwoFactorViewModel(interceptorProvider.get(), twoFactorRepositoryProvider.get(), twoFactorServiceProvider.get());
    }

    public static TwoFactorViewModelFactory create(a_2<UserRepository<?, ?>> inProvider, a_2<TwoFactorApi2> tfRepProvider, a_2<TwoFactorApi> tfsProvider) {
        return new TwoFactorViewModelFactory(inProvider, tfRepProvider, tfsProvider);
    }

    public static ViewModelCreator<?> provideTwoFactorViewModel(UserRepository<?, ?> ur, TwoFactorApi2 tfr, TwoFactorApi tfs) {
        return i_2.d(TwoFactorModule.providesTwoFactorViewModel(ur, tfr, tfs));
    }

    public TwoFactorViewModelFactory(a_2<UserRepository<?, ?>> interceptorProvider, a_2<TwoFactorApi2> twoFactorRepositoryProvider, a_2<TwoFactorApi> twoFactorServiceProvider) {
        this.interceptorProvider = interceptorProvider;
        this.twoFactorRepositoryProvider = twoFactorRepositoryProvider;
        this.twoFactorServiceProvider = twoFactorServiceProvider;
    }

    private final a_2<UserRepository<?, ?>> interceptorProvider;
    private final a_2<TwoFactorApi2> twoFactorRepositoryProvider;
    private final a_2<TwoFactorApi> twoFactorServiceProvider;

}
