package cz.pridador.base.net.di;

import app.logging.api.EventLogger;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.net.repository.CaptchaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every get() yields a new creator built from freshly resolved dependencies.
 */
public final class CaptchaViewModelFactory implements Factory<ViewModelCreator<?>> {
    @Override
    public ViewModelCreator<?> get() {
        // captchaServiceProvider supplies the EventLogger, not a service. The order must match
        // (repository, logger).
        return provideCaptchaViewModel(repositoryProvider.get(), captchaServiceProvider.get());
    }

    public static CaptchaViewModelFactory create(Provider<CaptchaRepository> repoProvider, Provider<EventLogger> serviceProvider) {
        return new CaptchaViewModelFactory(repoProvider, serviceProvider);
    }

    public static ViewModelCreator<?> provideCaptchaViewModel(CaptchaRepository captchaRepository, EventLogger eventLogger) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.providesCaptchaViewModel(captchaRepository, eventLogger));
    }


    public CaptchaViewModelFactory(Provider<CaptchaRepository> repositoryProvider, Provider<EventLogger> captchaServiceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.captchaServiceProvider = captchaServiceProvider;
    }

    private final Provider<CaptchaRepository> repositoryProvider;
    private final Provider<EventLogger> captchaServiceProvider;
}
