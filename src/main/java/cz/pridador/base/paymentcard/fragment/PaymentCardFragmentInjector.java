/*
 * Lets an injector set the configurationProvider field of a PaymentCardPickerFragment from
 * outside, after the fragment object already exists.
 */
package cz.pridador.base.paymentcard.fragment;

import app.configuration.ConfigurationProvider;

public final class PaymentCardFragmentInjector {
    public static void injectConfigurationProvider(final PaymentCardPickerFragment paymentCardPickerFragment, final ConfigurationProvider configurationProvider) {
        paymentCardPickerFragment.configurationProvider = configurationProvider;
    }
}
