package cz.pridador.base.payment.di;

import android.content.Context;
import app.navigation3.UriNavigator;
import hu.f_2;
import hu.i_2;
import wu.a_2;

public final class PaymentUriResolverFactory implements f_2<UriNavigator> {
    private final a_2<Context> contextProvider;

    public PaymentUriResolverFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PaymentUriResolverFactory create(a_2<Context> contextProvider) {
        return new PaymentUriResolverFactory(contextProvider);
    }

    /**
     * Takes a resolved Context; the module's result is returned through i_2.d.
     */
    public static UriNavigator newInstance(Context context) {
        return i_2.d(PaymentModule.providePaymentUriResolver(context));
    }

    @Override
    public UriNavigator get() {
        // A Context is requested from the provider on every call.
        return newInstance(this.contextProvider.get());
    }
}
