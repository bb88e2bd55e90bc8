/*
 * Obtains a UriNavigator from PaymentModule.providePaymentUriResolver, which needs only an Android
 * Context.
 */
package cz.pridador.base.payment.di;

import android.content.Context;
import app.navigation3.UriNavigator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentUriResolverFactory implements Factory<UriNavigator> {
    /**
     * The factory holds the Provider rather than a Context, so the Context is fetched again on
     * every get().
     */
    private final Provider<Context> contextProvider;

    public PaymentUriResolverFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PaymentUriResolverFactory create(Provider<Context> contextProvider) {
        return new PaymentUriResolverFactory(contextProvider);
    }

    /**
     * Takes a resolved Context; the module's result is returned through Preconditions.checkNotNullFromProvides.
     */
    public static UriNavigator newInstance(Context context) {
        return Preconditions.checkNotNullFromProvides(PaymentModule.providePaymentUriResolver(context));
    }

    @Override
    public UriNavigator get() {
        // Each call asks the module for a navigator, and a null from the module fails in
        // newInstance with a NullPointerException.
        return newInstance(this.contextProvider.get());
    }
}
