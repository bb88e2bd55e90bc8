// Stand-in for Google Pay's Wallet entry point (play-services-wallet, not served): an app's payments client
// (see PaymentsClient), and the device's Google Pay: it holds no card until a test's call (addCard) puts one
// there, with the payment token that the card pays with.
package com.google.android.gms.wallet;

import android.content.Context;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class Wallet {
    /** The payment token of the card in Google Pay, by the application whose device holds it. */
    static final Map<Context, String> CARDS = Collections.synchronizedMap(new WeakHashMap<>());

    private Wallet() {}

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient(context.getApplicationContext(), options);
    }

    /** A test's call: the device of the context's app holds a card in Google Pay, which pays with the token. */
    public static void addCard(Context context, String token) {
        CARDS.put(context.getApplicationContext(), token);
    }

    public static final class WalletOptions {
        public final int environment;

        private WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {
            private int environment = WalletConstants.ENVIRONMENT_PRODUCTION;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
