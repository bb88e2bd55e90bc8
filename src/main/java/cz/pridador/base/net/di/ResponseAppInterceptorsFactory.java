package cz.pridador.base.net.di;

import app.logging.api.EventLogger;
import app.navigation2.AppNavigation;
import app.storage.AppInfoProvider;

import checkout.navigation.PaymentNavigation;

import cz.pridador.base.api.net.api.util.AppUpdateDialog;
import cz.pridador.base.api.net.api.util.CaptchaDialog;
import cz.pridador.base.api.net.api.util.InitTwoFactorDialog;
import cz.pridador.base.api.net.api.util.InterceptorSuspender;
import cz.pridador.base.api.net.api.util.LockCartDialog;
import cz.pridador.base.api.net.api.util.LogoutDialog;
import cz.pridador.base.api.net.api.util.RequestLogger;
import cz.pridador.base.api.net.api.util.TwoFactorDialog;
import cz.pridador.base.net.api.twofactor.TwoFactorApi2;
import cz.pridador.base.net.repository.InterceptorRepository;
import cz.pridador.base.net.repository.TokenRefreshRepository;
import cz.pridador.base.serverconfig.repository.ServerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import com.google.gson.Gson;

import repository.LocaleCountryRepository;
import repository.UserSvcRepository;
import user.UserRepository;

import okhttp3.Interceptor;

import service.control.ServiceController;

import javax.inject.Provider;

/**
 * Twenty-one providers feed getResponseAppInterceptors. All of them are resolved on
 * every get(), so each call hands the module the current instances.
 */
public final class ResponseAppInterceptorsFactory implements Factory<List<Interceptor>> {
    @Override
    public List<Interceptor> get() {
        // This order is the only link between the fields and the module's parameters. Many field
        // names do not match their types: repositoryProvider is the TokenRefreshRepository,
        // sessionProvider is PaymentNavigation and tokenProvider is AppNavigation.
        // userRepositoryProvider is the InterceptorRepository, analyticsProvider the
        // ServiceController and captchaProvider the EventLogger. interceptorChainProvider is the
        // LocaleCountryRepository and requestProvider the InterceptorSuspender. The dialog fields
        // follow in declaration order, and tracerProvider is the Gson.
        return provideResponseAppInterceptors(module,
                repositoryProvider.get(),
                twoFactorServiceProvider.get(),
                interceptorProvider.get(),
                responseInterceptorProvider.get(),
                configRepositoryProvider.get(),
                apiUtilProvider.get(),
                sessionProvider.get(),
                tokenProvider.get(),
                userRepositoryProvider.get(),
                analyticsProvider.get(),
                deviceInfoProvider.get(),
                captchaProvider.get(),
                interceptorChainProvider.get(),
                requestProvider.get(),
                responseProvider.get(),
                dispatcherProvider.get(),
                errorProvider.get(),
                timeoutProvider.get(),
                headerProvider.get(),
                authProvider.get(),
                tracerProvider.get());
    }

    /**
     * create() parameter names differ from the constructor's, but the values pass through
     * positionally. The first provider is therefore the TokenRefreshRepository source.
     */
    public static ResponseAppInterceptorsFactory create(OkHttpProvider module, Provider<TokenRefreshRepository> tokenProvider, Provider<TwoFactorApi2> tfsProvider, Provider<UserRepository<?,?>> intProvider, Provider<UserSvcRepository> respProvider, Provider<ServerRepository> configProvider, Provider<RequestLogger> utilProvider, Provider<PaymentNavigation> sessionProvider, Provider<AppNavigation> tokenProviderr, Provider<InterceptorRepository> repositoryProvider, Provider<ServiceController> cacheProvider,Provider<AppInfoProvider> appInfoProvider, Provider<EventLogger> batterProvider, Provider<LocaleCountryRepository> netwProvider, Provider<InterceptorSuspender> suspenderProvider, Provider<InitTwoFactorDialog> refSuProvider, Provider<TwoFactorDialog> refDisProvider, Provider<LogoutDialog> refErrProvider, Provider<LockCartDialog> refTimeProvider, Provider<CaptchaDialog> refHeadProvider, Provider<AppUpdateDialog> authProvider, Provider<Gson> tracerProvider) {
        return new ResponseAppInterceptorsFactory(module, tokenProvider, tfsProvider, intProvider, respProvider, configProvider, utilProvider, sessionProvider, tokenProviderr, repositoryProvider,cacheProvider, appInfoProvider,batterProvider,netwProvider, suspenderProvider, refSuProvider, refDisProvider, refErrProvider, refTimeProvider, refHeadProvider, authProvider, tracerProvider);
    }

    /**
     * Parameters have distinct declared types, so the compiler catches most reorderings when a
     * dependency is added or moved.
     */
    public static List<Interceptor> provideResponseAppInterceptors(OkHttpProvider module, TokenRefreshRepository tokenRefreshRepository, TwoFactorApi2 twoFactorService, UserRepository<?,?> interceptor, UserSvcRepository responseInterceptor, ServerRepository configRepository, RequestLogger apiUtil, PaymentNavigation sessionRepository, AppNavigation tokenRepository, InterceptorRepository userRepository, ServiceController cache, AppInfoProvider deviceInfoProvider, EventLogger batteryInfoProvider, LocaleCountryRepository localeCountryRepository, InterceptorSuspender requestHandler, InitTwoFactorDialog responseHandler, TwoFactorDialog dispatcher, LogoutDialog errorHandler, LockCartDialog timeoutHandler, CaptchaDialog headerHandler, AppUpdateDialog authHandler, Gson tracer) {
        return Preconditions.checkNotNullFromProvides(module.getResponseAppInterceptors(tokenRefreshRepository, twoFactorService, interceptor, responseInterceptor, configRepository, apiUtil, sessionRepository, tokenRepository, userRepository, cache,deviceInfoProvider, batteryInfoProvider, localeCountryRepository, requestHandler, responseHandler, dispatcher, errorHandler, timeoutHandler, headerHandler, authHandler, tracer));
    }


    public ResponseAppInterceptorsFactory(OkHttpProvider module, Provider<TokenRefreshRepository> repositoryProvider, Provider<TwoFactorApi2> twoFactorServiceProvider, Provider<UserRepository<?, ?>> interceptorProvider, Provider<UserSvcRepository> responseInterceptorProvider, Provider<ServerRepository> configRepositoryProvider, Provider<RequestLogger> apiUtilProvider, Provider<PaymentNavigation> sessionProvider, Provider<AppNavigation> tokenProvider, Provider<InterceptorRepository> userRepositoryProvider, Provider<ServiceController> cacheProvider, Provider<AppInfoProvider> deviceProvider, Provider<EventLogger> batteryProvider, Provider<LocaleCountryRepository> nProvider, Provider<InterceptorSuspender> rProvider, Provider<InitTwoFactorDialog> reProvider, Provider<TwoFactorDialog> diProvider, Provider<LogoutDialog> errProvider, Provider<LockCartDialog> timeProvider, Provider<CaptchaDialog> heProvider, Provider<AppUpdateDialog> authiProvider, Provider<Gson> tProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.twoFactorServiceProvider = twoFactorServiceProvider;
        this.interceptorProvider = interceptorProvider;
        this.responseInterceptorProvider = responseInterceptorProvider;
        this.configRepositoryProvider = configRepositoryProvider;
        this.apiUtilProvider = apiUtilProvider;
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        // From here on the assignments, not the names, define which dependency each field holds.
        this.analyticsProvider = cacheProvider;
        this.deviceInfoProvider = deviceProvider;
        this.captchaProvider = batteryProvider;
        this.interceptorChainProvider = nProvider;
        this.requestProvider = rProvider;
        this.responseProvider = reProvider;
        this.dispatcherProvider = diProvider;
        this.errorProvider = errProvider;
        this.timeoutProvider = timeProvider;
        this.headerProvider = heProvider;
        this.authProvider = authiProvider;
        this.tracerProvider = tProvider;
    }
    private final OkHttpProvider module;
    private final Provider<TokenRefreshRepository> repositoryProvider;
    private final Provider<TwoFactorApi2> twoFactorServiceProvider;
    private final Provider<UserRepository<?, ?>> interceptorProvider;
    private final Provider<UserSvcRepository> responseInterceptorProvider;
    private final Provider<ServerRepository> configRepositoryProvider;
    private final Provider<RequestLogger> apiUtilProvider;
    private final Provider<PaymentNavigation> sessionProvider;
    private final Provider<AppNavigation> tokenProvider;
    private final Provider<InterceptorRepository> userRepositoryProvider;
    private final Provider<ServiceController> analyticsProvider;
    private final Provider<AppInfoProvider> deviceInfoProvider;
    private final Provider<EventLogger> captchaProvider;
    private final Provider<LocaleCountryRepository> interceptorChainProvider;
    private final Provider<InterceptorSuspender> requestProvider;
    private final Provider<InitTwoFactorDialog> responseProvider;
    private final Provider<TwoFactorDialog> dispatcherProvider;
    private final Provider<LogoutDialog> errorProvider;
    private final Provider<LockCartDialog> timeoutProvider;
    private final Provider<CaptchaDialog> headerProvider;
    private final Provider<AppUpdateDialog> authProvider;
    private final Provider<Gson> tracerProvider;

}
