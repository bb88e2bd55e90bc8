/*
 * Builds the response-side interceptor list from OkHttpProvider.getResponseAppInterceptors. Its
 * inputs are repositories (token refresh, user, user service, server, interceptor, locale
 * country), a TwoFactorApi2, payment and app navigation, request and event loggers, a service
 * controller, app info, an interceptor suspender, six dialog types and a Gson instance. The module
 * is the only field that is not a javax.inject Provider. The static provideResponseAppInterceptors
 * makes the actual call and also accepts values that are already resolved.
 */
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
    /**
     * Java evaluates the arguments left to right, so the providers are resolved in the listed
     * order before the module is entered. If lockCartDialogProvider throws, the seventeen
     * providers before it have already been resolved and getResponseAppInterceptors never runs.
     */
    @Override
    public List<Interceptor> get() {
        // This order is the only link between the fields and the module's parameters.
        return provideResponseAppInterceptors(module,
                tokenRefreshRepositoryProvider.get(),
                twoFactorRepositoryProvider.get(),
                userRepositoryProvider.get(),
                userSvcRepositoryProvider.get(),
                serverConfigRepositoryProvider.get(),
                requestLoggerProvider.get(),
                paymentNavigationProvider.get(),
                appNavigationProvider.get(),
                interceptorRepositoryProvider.get(),
                serviceControllerProvider.get(),
                appInfoProviderProvider.get(),
                eventLoggerProvider.get(),
                localeCountryRepositoryProvider.get(),
                interceptorSuspenderProvider.get(),
                initTwoFactorDialogProvider.get(),
                twoFactorDialogProvider.get(),
                logoutDialogProvider.get(),
                lockCartDialogProvider.get(),
                captchaDialogProvider.get(),
                appUpdateDialogProvider.get(),
                gsonProvider.get());
    }

    /**
     * create() passes its providers to the constructor positionally.
     */
    public static ResponseAppInterceptorsFactory create(OkHttpProvider module, Provider<TokenRefreshRepository> tokenRefreshRepositoryProvider, Provider<TwoFactorApi2> twoFactorRepositoryProvider, Provider<UserRepository<?,?>> userRepositoryProvider, Provider<UserSvcRepository> userSvcRepositoryProvider, Provider<ServerRepository> serverConfigRepositoryProvider, Provider<RequestLogger> requestLoggerProvider, Provider<PaymentNavigation> paymentNavigationProvider, Provider<AppNavigation> appNavigationProvider, Provider<InterceptorRepository> interceptorRepositoryProvider, Provider<ServiceController> serviceControllerProvider,Provider<AppInfoProvider> appInfoProviderProvider, Provider<EventLogger> eventLoggerProvider, Provider<LocaleCountryRepository> localeCountryRepositoryProvider, Provider<InterceptorSuspender> interceptorSuspenderProvider, Provider<InitTwoFactorDialog> initTwoFactorDialogProvider, Provider<TwoFactorDialog> twoFactorDialogProvider, Provider<LogoutDialog> logoutDialogProvider, Provider<LockCartDialog> lockCartDialogProvider, Provider<CaptchaDialog> captchaDialogProvider, Provider<AppUpdateDialog> appUpdateDialogProvider, Provider<Gson> gsonProvider) {
        // Every one of the twenty-one provider types here is distinct, so swapping any two in this
        // call fails to compile rather than miswiring. Each call returns a new factory.
        return new ResponseAppInterceptorsFactory(module, tokenRefreshRepositoryProvider, twoFactorRepositoryProvider, userRepositoryProvider, userSvcRepositoryProvider, serverConfigRepositoryProvider, requestLoggerProvider, paymentNavigationProvider, appNavigationProvider, interceptorRepositoryProvider,serviceControllerProvider, appInfoProviderProvider,eventLoggerProvider,localeCountryRepositoryProvider, interceptorSuspenderProvider, initTwoFactorDialogProvider, twoFactorDialogProvider, logoutDialogProvider, lockCartDialogProvider, captchaDialogProvider, appUpdateDialogProvider, gsonProvider);
    }

    /**
     * Takes the module plus twenty-one resolved values, with twoFactorRepository typed as
     * TwoFactorApi2. A null list from the module is turned into a NullPointerException by
     * checkNotNullFromProvides.
     */
    public static List<Interceptor> provideResponseAppInterceptors(OkHttpProvider module, TokenRefreshRepository tokenRefreshRepository, TwoFactorApi2 twoFactorRepository, UserRepository<?,?> userRepository, UserSvcRepository userSvcRepository, ServerRepository serverConfigRepository, RequestLogger requestLogger, PaymentNavigation paymentNavigation, AppNavigation appNavigation, InterceptorRepository interceptorRepository, ServiceController serviceController, AppInfoProvider appInfoProvider, EventLogger eventLogger, LocaleCountryRepository localeCountryRepository, InterceptorSuspender interceptorSuspender, InitTwoFactorDialog initTwoFactorDialog, TwoFactorDialog twoFactorDialog, LogoutDialog logoutDialog, LockCartDialog lockCartDialog, CaptchaDialog captchaDialog, AppUpdateDialog appUpdateDialog, Gson gson) {
        // The module receives the values exactly as passed and in the same order, ending with
        // Gson.
        return Preconditions.checkNotNullFromProvides(module.getResponseAppInterceptors(tokenRefreshRepository, twoFactorRepository, userRepository, userSvcRepository, serverConfigRepository, requestLogger, paymentNavigation, appNavigation, interceptorRepository, serviceController,appInfoProvider, eventLogger, localeCountryRepository, interceptorSuspender, initTwoFactorDialog, twoFactorDialog, logoutDialog, lockCartDialog, captchaDialog, appUpdateDialog, gson));
    }


    /**
     * Only assigns fields. No provider is called until get(), so constructing this factory creates
     * none of the twenty-one dependencies.
     */
    public ResponseAppInterceptorsFactory(OkHttpProvider module, Provider<TokenRefreshRepository> tokenRefreshRepositoryProvider, Provider<TwoFactorApi2> twoFactorRepositoryProvider, Provider<UserRepository<?, ?>> userRepositoryProvider, Provider<UserSvcRepository> userSvcRepositoryProvider, Provider<ServerRepository> serverConfigRepositoryProvider, Provider<RequestLogger> requestLoggerProvider, Provider<PaymentNavigation> paymentNavigationProvider, Provider<AppNavigation> appNavigationProvider, Provider<InterceptorRepository> interceptorRepositoryProvider, Provider<ServiceController> serviceControllerProvider, Provider<AppInfoProvider> appInfoProviderProvider, Provider<EventLogger> eventLoggerProvider, Provider<LocaleCountryRepository> localeCountryRepositoryProvider, Provider<InterceptorSuspender> interceptorSuspenderProvider, Provider<InitTwoFactorDialog> initTwoFactorDialogProvider, Provider<TwoFactorDialog> twoFactorDialogProvider, Provider<LogoutDialog> logoutDialogProvider, Provider<LockCartDialog> lockCartDialogProvider, Provider<CaptchaDialog> captchaDialogProvider, Provider<AppUpdateDialog> appUpdateDialogProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.tokenRefreshRepositoryProvider = tokenRefreshRepositoryProvider;
        this.twoFactorRepositoryProvider = twoFactorRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.userSvcRepositoryProvider = userSvcRepositoryProvider;
        this.serverConfigRepositoryProvider = serverConfigRepositoryProvider;
        this.requestLoggerProvider = requestLoggerProvider;
        this.paymentNavigationProvider = paymentNavigationProvider;
        this.appNavigationProvider = appNavigationProvider;
        this.interceptorRepositoryProvider = interceptorRepositoryProvider;
        this.serviceControllerProvider = serviceControllerProvider;
        this.appInfoProviderProvider = appInfoProviderProvider;
        this.eventLoggerProvider = eventLoggerProvider;
        this.localeCountryRepositoryProvider = localeCountryRepositoryProvider;
        this.interceptorSuspenderProvider = interceptorSuspenderProvider;
        this.initTwoFactorDialogProvider = initTwoFactorDialogProvider;
        this.twoFactorDialogProvider = twoFactorDialogProvider;
        this.logoutDialogProvider = logoutDialogProvider;
        this.lockCartDialogProvider = lockCartDialogProvider;
        this.captchaDialogProvider = captchaDialogProvider;
        this.appUpdateDialogProvider = appUpdateDialogProvider;
        this.gsonProvider = gsonProvider;
    }
    /**
     * Receiver for getResponseAppInterceptors, kept as an instance because that method is not
     * static.
     */
    private final OkHttpProvider module;
    private final Provider<TokenRefreshRepository> tokenRefreshRepositoryProvider;
    /**
     * Yields TwoFactorApi2 even though the field is named repository. TwoFactorViewModelFactory
     * takes a Provider of the same type.
     */
    private final Provider<TwoFactorApi2> twoFactorRepositoryProvider;
    /**
     * Wildcard type arguments leave this class able only to forward the repository, not to call
     * its typed members.
     */
    private final Provider<UserRepository<?, ?>> userRepositoryProvider;
    private final Provider<UserSvcRepository> userSvcRepositoryProvider;
    /**
     * Same ServerRepository type that the request-side and Ktor factories in this package take,
     * here under the name serverConfigRepositoryProvider.
     */
    private final Provider<ServerRepository> serverConfigRepositoryProvider;
    private final Provider<RequestLogger> requestLoggerProvider;
    private final Provider<PaymentNavigation> paymentNavigationProvider;
    private final Provider<AppNavigation> appNavigationProvider;
    private final Provider<InterceptorRepository> interceptorRepositoryProvider;
    private final Provider<ServiceController> serviceControllerProvider;
    /**
     * A Provider of AppInfoProvider, hence the doubled name. Call get() to reach the
     * AppInfoProvider itself. UserAgentFactory takes the same type.
     */
    private final Provider<AppInfoProvider> appInfoProviderProvider;
    private final Provider<EventLogger> eventLoggerProvider;
    private final Provider<LocaleCountryRepository> localeCountryRepositoryProvider;
    private final Provider<InterceptorSuspender> interceptorSuspenderProvider;
    /**
     * The six dialog providers run from here to appUpdateDialogProvider. Each has its own type,
     * and get() passes them in this field order.
     */
    private final Provider<InitTwoFactorDialog> initTwoFactorDialogProvider;
    private final Provider<TwoFactorDialog> twoFactorDialogProvider;
    private final Provider<LogoutDialog> logoutDialogProvider;
    private final Provider<LockCartDialog> lockCartDialogProvider;
    private final Provider<CaptchaDialog> captchaDialogProvider;
    private final Provider<AppUpdateDialog> appUpdateDialogProvider;
    /**
     * A Gson instance from com.google.gson, separate from the kotlinx Json that HttpClientFactory
     * in this package passes to the Ktor client.
     */
    private final Provider<Gson> gsonProvider;

}
