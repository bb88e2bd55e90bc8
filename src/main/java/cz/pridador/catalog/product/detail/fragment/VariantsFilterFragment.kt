/*
 * This fragment renders VariantsFilterListScreen against the shared variants view model and
 * intercepts a back press. While the fragment is attached, an enabled back callback sends
 * OnBackPressed to the view model and then turns itself off. After that, later back presses fall
 * through to other handlers. The route works like ProductVariantsRoute: it writes two forms to a
 * Parcel in a fixed order and reads them back the same way to build the fragment.
 */
package cz.pridador.catalog.product.detail.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.catalog.product.detail.compose.VariantsFilterListScreen
import cz.pridador.catalog.product.detail.viewmodel.variants.OnBackPressed
import serialization.config.ParcelStream
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.BundleSerializers
import kotlinx.serialization.serializer

internal class VariantsFilterFragment : BaseProductVariantsFragment() {

    override val content: @Composable () -> Unit = {
        VariantsFilterListScreen(viewModel)
    }

    /**
     * Starts enabled and disables itself after the first back press. Nothing here turns it back
     * on, so it handles at most one back press for this fragment instance.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.acceptIntent(OnBackPressed)
            isEnabled = false
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as lifecycle owner, so the dispatcher only calls it while
        // the fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )
    }

    override fun onDetach() {
        // Removes the callback from the activity's dispatcher when the fragment leaves its
        // activity.
        backPressedCallback.remove()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.isNestedScrollingEnabled = true
    }

    companion object {
        fun newInstance(selectedProduct: Form?, form: Form) =
            VariantsFilterFragment().setArgs(selectedProduct, form)
    }

    internal class VariantsFilterRoute(
        private val selectedProduct: Form? = null,
        private val form: Form,
    ) : FragmentContentFactory<VariantsFilterFragment>() {

        // Both forms are read from the parcel in the order they were written
        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeNullableSerializableValue(BundleSerializers.serializersModule.serializer<Form?>()),
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Form>()),
        )

        /**
         * The order must match the Parcel constructor: the nullable selected product first, then
         * the form.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val format: BundleSerializers = BundleSerializers
            ParcelEncoder(format.serializersModule, ParcelStream(parcel))
                .encodeNullableSerializableValue(format.serializersModule.serializer<Form>(), selectedProduct)
            ParcelEncoder(format.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(format.serializersModule.serializer<Form>(), form)
        }

        override fun newInstance(): VariantsFilterFragment = newInstance(selectedProduct, form)

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<VariantsFilterRoute> {
            override fun createFromParcel(parcel: Parcel): VariantsFilterRoute = VariantsFilterRoute(parcel)

            override fun newArray(size: Int): Array<VariantsFilterRoute?> = arrayOfNulls(size)
        }
    }
}
