/*
 * Writes the given ConfigurationProvider into a ProductListFragment field, overwriting any earlier
 * value.
 */
package cz.pridador.catalog.product.list.fragment;

import app.configuration.ConfigurationProvider;

public final class FragmentOrderInjector {

    public static void injectOrder(ProductListFragment fragment, ConfigurationProvider configurationProvider) {
        fragment.configurationProvider = configurationProvider;
    }
}
