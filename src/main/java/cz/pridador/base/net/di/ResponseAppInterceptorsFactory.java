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

import hu.f_2;
import hu.i_2;

import java.util.List;

import json.JsonConverter;

import user.LocaleCountryRepository;
import user.ResponseInterceptor;
import user.UserRepository;

import okhttp3.Interceptor;

import service.control.ServiceController;

import wu.a_2;

/**
 * Twenty-one providers feed getResponseAppInterceptors$net_release. All of them are resolved on
 * every get(), so each call hands the module the current instances.
 */
public final class ResponseAppInterceptorsFactory implements f_2<List<Interceptor>> {
    @Override
    public List<Interceptor> get() {
        // This order is the only link between the fields and the module's parameters. Many field
        // names do not match their types: repositoryProvider is the TokenRefreshRepository,
        // sessionProvider is PaymentNavigation and tokenProvider is AppNavigation.
        // userRepositoryProvider is the InterceptorRepository, analyticsProvider the
        // ServiceController and captchaProvider the EventLogger. interceptorChainProvider is the
        // LocaleCountryRepository and requestProvider the InterceptorSuspender. The dialog fields
        // follow in declaration order, and tracerProvider is the JsonConverter.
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
    public static ResponseAppInterceptorsFactory create(OkHttpProvider module, a_2<TokenRefreshRepository> tokenProvider, a_2<TwoFactorApi2> tfsProvider, a_2<UserRepository<?,?>> intProvider, a_2<ResponseInterceptor> respProvider, a_2<ServerRepository> configProvider, a_2<RequestLogger> utilProvider, a_2<PaymentNavigation> sessionProvider, a_2<AppNavigation> tokenProviderr, a_2<InterceptorRepository> repositoryProvider, a_2<ServiceController> cacheProvider,a_2<AppInfoProvider> appInfoProvider, a_2<EventLogger> batterProvider, a_2<LocaleCountryRepository> netwProvider, a_2<InterceptorSuspender> suspenderProvider, a_2<InitTwoFactorDialog> refSuProvider, a_2<TwoFactorDialog> refDisProvider, a_2<LogoutDialog> refErrProvider, a_2<LockCartDialog> refTimeProvider, a_2<CaptchaDialog> refHeadProvider, a_2<AppUpdateDialog> authProvider, a_2<JsonConverter> tracerProvider) {
        return new ResponseAppInterceptorsFactory(module, tokenProvider, tfsProvider, intProvider, respProvider, configProvider, utilProvider, sessionProvider, tokenProviderr, repositoryProvider,cacheProvider, appInfoProvider,batterProvider,netwProvider, suspenderProvider, refSuProvider, refDisProvider, refErrProvider, refTimeProvider, refHeadProvider, authProvider, tracerProvider);
    }

    /**
     * Parameters have distinct declared types, so the compiler catches most reorderings when a
     * dependency is added or moved.
     */
    public static List<Interceptor> provideResponseAppInterceptors(OkHttpProvider module, TokenRefreshRepository tokenRefreshRepository, TwoFactorApi2 twoFactorService, UserRepository<?,?> interceptor, ResponseInterceptor responseInterceptor, ServerRepository configRepository, RequestLogger apiUtil, PaymentNavigation sessionRepository, AppNavigation tokenRepository, InterceptorRepository userRepository, ServiceController cache, AppInfoProvider deviceInfoProvider, EventLogger batteryInfoProvider, LocaleCountryRepository localeCountryRepository, InterceptorSuspender requestHandler, InitTwoFactorDialog responseHandler, TwoFactorDialog dispatcher, LogoutDialog errorHandler, LockCartDialog timeoutHandler, CaptchaDialog headerHandler, AppUpdateDialog authHandler, JsonConverter tracer) {
        return i_2.d(module.getResponseAppInterceptors$net_release(tokenRefreshRepository, twoFactorService, interceptor, responseInterceptor, configRepository, apiUtil, sessionRepository, tokenRepository, userRepository, cache,deviceInfoProvider, batteryInfoProvider, localeCountryRepository, requestHandler, responseHandler, dispatcher, errorHandler, timeoutHandler, headerHandler, authHandler, tracer));
    }


    public ResponseAppInterceptorsFactory(OkHttpProvider module, a_2<TokenRefreshRepository> repositoryProvider, a_2<TwoFactorApi2> twoFactorServiceProvider, a_2<UserRepository<?, ?>> interceptorProvider, a_2<ResponseInterceptor> responseInterceptorProvider, a_2<ServerRepository> configRepositoryProvider, a_2<RequestLogger> apiUtilProvider, a_2<PaymentNavigation> sessionProvider, a_2<AppNavigation> tokenProvider, a_2<InterceptorRepository> userRepositoryProvider, a_2<ServiceController> cacheProvider, a_2<AppInfoProvider> deviceProvider, a_2<EventLogger> batteryProvider, a_2<LocaleCountryRepository> nProvider, a_2<InterceptorSuspender> rProvider, a_2<InitTwoFactorDialog> reProvider, a_2<TwoFactorDialog> diProvider, a_2<LogoutDialog> errProvider, a_2<LockCartDialog> timeProvider, a_2<CaptchaDialog> heProvider, a_2<AppUpdateDialog> authiProvider, a_2<JsonConverter> tProvider) {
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
    private final a_2<TokenRefreshRepository> repositoryProvider;
    private final a_2<TwoFactorApi2> twoFactorServiceProvider;
    private final a_2<UserRepository<?, ?>> interceptorProvider;
    private final a_2<ResponseInterceptor> responseInterceptorProvider;
    private final a_2<ServerRepository> configRepositoryProvider;
    private final a_2<RequestLogger> apiUtilProvider;
    private final a_2<PaymentNavigation> sessionProvider;
    private final a_2<AppNavigation> tokenProvider;
    private final a_2<InterceptorRepository> userRepositoryProvider;
    private final a_2<ServiceController> analyticsProvider;
    private final a_2<AppInfoProvider> deviceInfoProvider;
    private final a_2<EventLogger> captchaProvider;
    private final a_2<LocaleCountryRepository> interceptorChainProvider;
    private final a_2<InterceptorSuspender> requestProvider;
    private final a_2<InitTwoFactorDialog> responseProvider;
    private final a_2<TwoFactorDialog> dispatcherProvider;
    private final a_2<LogoutDialog> errorProvider;
    private final a_2<LockCartDialog> timeoutProvider;
    private final a_2<CaptchaDialog> headerProvider;
    private final a_2<AppUpdateDialog> authProvider;
    private final a_2<JsonConverter> tracerProvider;

}
