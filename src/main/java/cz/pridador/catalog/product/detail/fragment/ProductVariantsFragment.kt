/*
 * This fragment renders ProductVariantsScreen against the shared variants view model. It also
 * provides a Parcelable route that can recreate the fragment. The route holds the optional
 * selected product form and the required variants form, and writes them into a Parcel in a fixed
 * order. Its Parcel constructor reads them back in that same order. Its newInstance passes both
 * forms to the base class setArgs.
 */
package cz.pridador.catalog.product.detail.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.compose.runtime.Composable
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.catalog.product.detail.compose.ProductVariantsScreen
import serialization.config.ParcelStream
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.BundleSerializers
import kotlinx.serialization.serializer

internal class ProductVariantsFragment : BaseProductVariantsFragment() {

    override val content: @Composable () -> Unit = {
        ProductVariantsScreen(
            viewModel = viewModel,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removes the top padding of the parent container, if it has any
        (view.parent as? View)?.run {
            // Only a parent with positive top padding is passed on. Otherwise the chain stops at
            // null and nothing changes.
            if (paddingTop > 0) this else null
        }?.run {
            // Left, right and bottom padding are kept, and only the top padding becomes 0.
            setPadding(
                paddingLeft,
                0,
                paddingRight,
                paddingBottom
            )
        }

        // Lets this view take part in nested scrolling with its parent.
        view.isNestedScrollingEnabled = true
    }

    companion object {
        fun newInstance(selectedProduct: Form?, form: Form) =
            ProductVariantsFragment().setArgs(selectedProduct, form)
    }

    internal class ProductVariantsRoute(
        private val selectedProduct: Form?,
        private val form: Form,
    ) : FragmentContentFactory<ProductVariantsFragment>() {

        // Both forms are read from the parcel in the order they were written
        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeNullableSerializableValue(BundleSerializers.serializersModule.serializer<Form?>()),
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Form>()),
        )

        /**
         * Writes the nullable selected product first and the form second. The Parcel constructor
         * reads by position, so changing this order breaks it.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val format: BundleSerializers = BundleSerializers
            ParcelEncoder(format.serializersModule, ParcelStream(parcel))
                .encodeNullableSerializableValue(format.serializersModule.serializer<Form>(), selectedProduct)
            ParcelEncoder(format.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(format.serializersModule.serializer<Form>(), form)
        }

        /**
         * Each call builds a new fragment whose arguments are freshly encoded from the stored
         * forms.
         */
        override fun newInstance(): ProductVariantsFragment = newInstance(selectedProduct, form)

        override fun describeContents(): Int = 0

        /**
         * Android looks up this CREATOR to rebuild routes from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<ProductVariantsRoute> {
            override fun createFromParcel(parcel: Parcel): ProductVariantsRoute = ProductVariantsRoute(parcel)

            override fun newArray(size: Int): Array<ProductVariantsRoute?> = arrayOfNulls(size)
        }
    }
}
