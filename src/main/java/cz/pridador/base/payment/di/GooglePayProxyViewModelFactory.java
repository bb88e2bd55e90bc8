package cz.pridador.base.payment.di;

import app.navigation.resolve.NavigationActionResolver;
import cz.pridador.base.api.payment.api.DeviceFingerprintSource;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import formapi.FormService;
import hu.f_2;
import hu.i_2;
import wu.a_2;

/**
 * Needs a resolved PaymentsClientProvider and DeviceFingerprintSource, so each get() resolves both
 * before the module method runs.
 */
public final class GooglePayProxyViewModelFactory implements f_2<ViewModelCreator<?>> {
    private final a_2<PaymentsClientProvider> paymentsClientProvider;
    private final a_2<FormService> formService;
    private final a_2<NavigationActionResolver> navigationActionResolver;
    private final a_2<DeviceFingerprintSource> deviceFingerprintSource;

    public GooglePayProxyViewModelFactory(a_2<PaymentsClientProvider> paymentsClientProvider, a_2<FormService> formService, a_2<NavigationActionResolver> navigationActionResolver, a_2<DeviceFingerprintSource> deviceFingerprintSource) {
        this.paymentsClientProvider = paymentsClientProvider;
        this.formService = formService;
        this.navigationActionResolver = navigationActionResolver;
        this.deviceFingerprintSource = deviceFingerprintSource;
    }

    public static GooglePayProxyViewModelFactory create(a_2<PaymentsClientProvider> paymentsClientProvider, a_2<FormService> formService, a_2<NavigationActionResolver> navigationActionResolver, a_2<DeviceFingerprintSource> deviceFingerprintSource) {
        return new GooglePayProxyViewModelFactory(paymentsClientProvider, formService, navigationActionResolver, deviceFingerprintSource);
    }

    /**
     * The order is the payments client, then the form service, the resolver, and the fingerprint
     * source. It must match providesGooglePayProxyViewModel.
     */
    public static ViewModelCreator<?> newInstance(PaymentsClientProvider paymentsClientProvider, FormService formService, NavigationActionResolver navigationActionResolver, DeviceFingerprintSource deviceFingerprintSource) {
        return i_2.d(PaymentModule.providesGooglePayProxyViewModel(paymentsClientProvider, formService, navigationActionResolver, deviceFingerprintSource));
    }

    @Override
    public ViewModelCreator<?> get() {
        // All four providers are resolved per call, left to right.
        return newInstance(this.paymentsClientProvider.get(), this.formService.get(), this.navigationActionResolver.get(), this.deviceFingerprintSource.get());
    }
}
