package cz.pridador.base.net.di;

import app.logging.api.EventLogger;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.net.repository.CaptchaRepository;

import hu.f_2;
import hu.i_2;

import wu.a_2;

/**
 * Every get() yields a new creator built from freshly resolved dependencies.
 */
public final class CaptchaViewModelFactory implements f_2<ViewModelCreator<?>> {
    @Override
    public ViewModelCreator<?> get() {
        // captchaServiceProvider supplies the EventLogger, not a service. The order must match
        // (repository, logger).
        return provideCaptchaViewModel(repositoryProvider.get(), captchaServiceProvider.get());
    }

    public static CaptchaViewModelFactory create(a_2<CaptchaRepository> repoProvider, a_2<EventLogger> serviceProvider) {
        return new CaptchaViewModelFactory(repoProvider, serviceProvider);
    }

    public static ViewModelCreator<?> provideCaptchaViewModel(CaptchaRepository captchaRepository, EventLogger eventLogger) {
        return i_2.d(NetworkModule.providesCaptchaViewModel(captchaRepository, eventLogger));
    }


    public CaptchaViewModelFactory(a_2<CaptchaRepository> repositoryProvider, a_2<EventLogger> captchaServiceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.captchaServiceProvider = captchaServiceProvider;
    }

    private final a_2<CaptchaRepository> repositoryProvider;
    private final a_2<EventLogger> captchaServiceProvider;
}
