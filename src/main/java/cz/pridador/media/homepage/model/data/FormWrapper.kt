/*
 * Makes a nullable Form passable through a Parcel by running it through kotlinx.serialization,
 * using ParcelEncoder and ParcelDecoder over the shared BundleSerializers module. writeToParcel
 * encodes it. CREATOR rebuilds instances through the Parcel constructor, which decodes. Both sides
 * must use the same module and serializer for the bytes to round-trip.
 */
package cz.pridador.media.homepage.model.data

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.utils.form.model.data.Form
import kotlinx.serialization.serializer
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream

data class FormWrapper(val form: Form?) : Parcelable {

    companion object {
        const val TAG = "ProductListParamsWrapper"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FormWrapper> {
            override fun createFromParcel(parcel: Parcel) = FormWrapper(parcel)
            override fun newArray(size: Int) = arrayOfNulls<FormWrapper?>(size)
        }
    }

    /**
     * A null form written by writeToParcel decodes back to null, since both sides use the nullable
     * encode and decode calls.
     */
    constructor(parcel: Parcel) : this(
        ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
            .decodeNullableSerializableValue(BundleSerializers.serializersModule.serializer<Form>())
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
            .encodeNullableSerializableValue(BundleSerializers.serializersModule.serializer<Form?>(), form)
    }

    /**
     * Returning 0 reports that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
