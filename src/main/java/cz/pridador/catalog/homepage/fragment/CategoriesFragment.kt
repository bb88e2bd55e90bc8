/*
 * Builds a Compose-based fragment that shows SectionListScreen, backed by SectionListViewModel and
 * driven by a Form supplied from outside. CategoriesScreen is a parcelable factory. It carries the
 * Form across parcels by serializing it with ParcelEncoder and ParcelDecoder over the
 * BundleSerializers module, and newInstance creates the fragment with the form encoded into its
 * arguments. When initialIntent is invoked, it decodes that form back and wraps it in
 * OnViewInitialized. The arguments must therefore be set before the intent is read.
 */
package cz.pridador.catalog.homepage.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import cz.pridador.base.mvi.fragment.MviComposeFragment
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.catalog.homepage.compose.SectionListScreen
import cz.pridador.catalog.homepage.viewmodel.categories.CategoriesAction
import cz.pridador.catalog.homepage.viewmodel.categories.SectionListViewModel
import cz.pridador.catalog.homepage.viewmodel.categories.SectionListViewState
import kotlinx.serialization.serializer
import serialization.config.BundleFormat
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream
import serialization.config.BundleSerializers
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

class CategoriesFragment : MviComposeFragment<CategoriesAction, SectionListViewState>() {

    class CategoriesScreen(
        private val form: Form,
    ) : FragmentContentFactory<CategoriesFragment>() {

        /**
         * Rebuilds the factory from a parcel that holds only the serialized form, so it must use
         * the same module and Form serializer that writeToParcel uses.
         */
        constructor(parcel: Parcel) : this(
            ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Form>())
        )

        /**
         * Writes nothing but the form; flags are not consulted.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(BundleSerializers.serializersModule.serializer<Form>(), form)
        }

        // The form travels to the fragment as a nested bundle under the "Form" key.
        override fun newInstance(): CategoriesFragment {
            val fragment = CategoriesFragment()
            val bundle = Bundle()
            // If this key differs from the one initialIntent reads, getBundle returns null there
            // and requireNotNull throws.
            bundle.putBundle("Form", BundleFormat(BundleSerializers).encodeToBundle(form, Form::class))
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Returning 0 tells Android the parcel holds no special objects such as file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Android looks up this CREATOR field to unparcel the factory; createFromParcel delegates
         * to the parcel constructor.
         */
        companion object CREATOR : Parcelable.Creator<CategoriesScreen> {

            override fun createFromParcel(parcel: Parcel): CategoriesScreen = CategoriesScreen(parcel)

            override fun newArray(size: Int): Array<CategoriesScreen?> = arrayOfNulls(size)
        }
    }

    override val viewModel: SectionListViewModel by MviFragment.ViewModelDelegate(SectionListViewModel::class, null)

    override val content: @Composable () -> Unit = {
        SectionListScreen(viewModel = viewModel)
    }

    /**
     * Fails with an exception if the fragment has no arguments or the "Form" bundle is missing, so
     * fragments built without newInstance cannot start.
     */
    override val initialIntent: () -> CategoriesAction = {
        val form = requireNotNull(
            this.requireArguments().getBundle("Form")?.let {
                // Decodes with the same BundleFormat(BundleSerializers) that newInstance used to
                // encode.
                BundleFormat(BundleSerializers).decodeFromBundle(it, Form::class, 0)
            }
        )
        CategoriesAction.OnViewInitialized(form)
    }
}
