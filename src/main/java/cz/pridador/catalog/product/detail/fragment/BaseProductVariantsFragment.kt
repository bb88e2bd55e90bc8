/*
 * Variant screens built on this base share one view model and start it from two forms passed as
 * fragment arguments. A caller creates the fragment and calls setArgs, which encodes the forms
 * into a Bundle. When the view starts, initialIntent decodes that Bundle back into an
 * OnViewInitialized intent. The keys written by setArgs must match the keys read in initialIntent.
 */
package cz.pridador.catalog.product.detail.fragment

import android.os.Bundle
import cz.pridador.base.mvi.fragment.MviComposeFragment
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.catalog.product.detail.viewmodel.variants.OnViewInitialized
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewModel
import cz.pridador.catalog.product.detail.viewmodel.variants.ProductVariantsViewState
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.BundleSerializers

internal abstract class BaseProductVariantsFragment : MviComposeFragment<MviIntent, ProductVariantsViewState>() {

    // The view model is owned by the activity, so all variant screens share it
    final override val viewModel: ProductVariantsViewModel by MviFragment.ViewModelDelegate(
        ProductVariantsViewModel::class
    ) { requireActivity() }

    /**
     * This runs when the view starts. The selected product form is optional, but if the Form
     * bundle is missing, requireNotNull throws IllegalArgumentException.
     */
    final override val initialIntent: () -> OnViewInitialized = {
        val selectedProductForm = arguments?.getBundle("selectedProductForm")
            ?.let { BundleCodec(BundleSerializers).decodeFromBundle(it, Form::class, 0) }

        val triggerEventForm = requireNotNull(
            requireArguments().getBundle("Form")
                ?.let { BundleCodec(BundleSerializers).decodeFromBundle(it, Form::class, 0) }
        )

        OnViewInitialized(
            productForm = selectedProductForm,
            variantsForm = triggerEventForm
        )
    }

    companion object {
        /**
         * Replaces any existing arguments and returns the same fragment, so the call can be
         * chained right after construction.
         */
        internal fun <T : BaseProductVariantsFragment> T.setArgs(selectedProduct: Form?, form: Form): T {
            arguments = Bundle().apply {
                // When there is no selected product, the key is left out, so initialIntent reads
                // productForm as null.
                if (selectedProduct != null) {
                    putBundle("selectedProductForm", BundleCodec(BundleSerializers).encodeToBundle(selectedProduct, Form::class))
                }
                putBundle("Form", BundleCodec(BundleSerializers).encodeToBundle(form, Form::class))
            }
            return this
        }
    }
}
