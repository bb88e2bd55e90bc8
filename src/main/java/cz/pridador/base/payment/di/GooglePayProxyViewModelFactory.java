/*
 * Supplies the ViewModelCreator for the Google Pay proxy from four dependencies: a
 * PaymentsClientProvider, a FormService, a NavigationActionResolver and a DeviceFingerprintSource.
 * They are kept as Providers and resolved together on each get(), then handed to
 * PaymentModule.providesGooglePayProxyViewModel. A null creator from the module is rejected with a
 * NullPointerException.
 */
package cz.pridador.base.payment.di;

import app.navigation.resolve.NavigationActionResolver;
import cz.pridador.base.api.payment.api.DeviceFingerprintSource;
import cz.pridador.base.mvi.viewmodel.ViewModelCreator;
import formapi.FormService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GooglePayProxyViewModelFactory implements Factory<ViewModelCreator<?>> {
    /**
     * PaymentsClientFactory in this package builds this type from a DeviceProvider and a Context,
     * so when that factory is the source, resolving this provider also resolves those two.
     */
    private final Provider<PaymentsClientProvider> paymentsClientProvider;
    private final Provider<FormService> formService;
    private final Provider<NavigationActionResolver> navigationActionResolver;
    private final Provider<DeviceFingerprintSource> deviceFingerprintSource;

    public GooglePayProxyViewModelFactory(Provider<PaymentsClientProvider> paymentsClientProvider, Provider<FormService> formService, Provider<NavigationActionResolver> navigationActionResolver, Provider<DeviceFingerprintSource> deviceFingerprintSource) {
        this.paymentsClientProvider = paymentsClientProvider;
        this.formService = formService;
        this.navigationActionResolver = navigationActionResolver;
        this.deviceFingerprintSource = deviceFingerprintSource;
    }

    public static GooglePayProxyViewModelFactory create(Provider<PaymentsClientProvider> paymentsClientProvider, Provider<FormService> formService, Provider<NavigationActionResolver> navigationActionResolver, Provider<DeviceFingerprintSource> deviceFingerprintSource) {
        return new GooglePayProxyViewModelFactory(paymentsClientProvider, formService, navigationActionResolver, deviceFingerprintSource);
    }

    public static ViewModelCreator<?> newInstance(PaymentsClientProvider paymentsClientProvider, FormService formService, NavigationActionResolver navigationActionResolver, DeviceFingerprintSource deviceFingerprintSource) {
        return Preconditions.checkNotNullFromProvides(PaymentModule.providesGooglePayProxyViewModel(paymentsClientProvider, formService, navigationActionResolver, deviceFingerprintSource));
    }

    @Override
    public ViewModelCreator<?> get() {
        // The resolution order is paymentsClientProvider, formService, navigationActionResolver,
        // deviceFingerprintSource, following Java's left-to-right argument evaluation.
        return newInstance(this.paymentsClientProvider.get(), this.formService.get(), this.navigationActionResolver.get(), this.deviceFingerprintSource.get());
    }
}
