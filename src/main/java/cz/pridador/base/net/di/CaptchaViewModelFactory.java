/*
 * Supplies a ViewModelCreator built by the static NetworkModule.providesCaptchaViewModel. No
 * module instance is kept, because that provider method is static. Only the two providers are
 * stored, and both are resolved on each get().
 */
package cz.pridador.base.net.di;

import app.logging.api.EventLogger;

import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import cz.pridador.base.net.repository.CaptchaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CaptchaViewModelFactory implements Factory<ViewModelCreator<?>> {
    @Override
    public ViewModelCreator<?> get() {
        // The order must match (repository, logger).
        return provideCaptchaViewModel(captchaRepositoryProvider.get(), eventLoggerProvider.get());
    }

    public static CaptchaViewModelFactory create(Provider<CaptchaRepository> captchaRepositoryProvider, Provider<EventLogger> eventLoggerProvider) {
        return new CaptchaViewModelFactory(captchaRepositoryProvider, eventLoggerProvider);
    }

    /**
     * The repository and logger must already be resolved. A null creator from the module is turned
     * into a NullPointerException here rather than returned.
     */
    public static ViewModelCreator<?> provideCaptchaViewModel(CaptchaRepository captchaRepository, EventLogger eventLogger) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.providesCaptchaViewModel(captchaRepository, eventLogger));
    }


    public CaptchaViewModelFactory(Provider<CaptchaRepository> captchaRepositoryProvider, Provider<EventLogger> eventLoggerProvider) {
        this.captchaRepositoryProvider = captchaRepositoryProvider;
        this.eventLoggerProvider = eventLoggerProvider;
    }

    private final Provider<CaptchaRepository> captchaRepositoryProvider;
    private final Provider<EventLogger> eventLoggerProvider;
}
