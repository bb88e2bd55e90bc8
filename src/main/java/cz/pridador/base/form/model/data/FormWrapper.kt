/*
 * Lets a nullable Form travel inside a Parcel by running it through kotlinx.serialization instead
 * of writing its fields by hand. writeToParcel encodes the form with the nullable Form serializer
 * from the default BundleSerializers module. The Parcel constructor decodes it with that same
 * module and serializer. Both sides must therefore change together, or reading back a parcel
 * written by the other side fails.
 */
package cz.pridador.base.form.model.data

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.utils.form.model.data.Form
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream

data class FormWrapper(val form: Form?) : Parcelable {

    constructor(parcel: Parcel) : this(
        ParcelDecoder(BundleSerializers.Default.serializersModule, ParcelStream(parcel))
            .decodeNullableSerializableValue(
                BundleSerializers.Default.serializersModule.serializer(typeOf<Form?>())
            ) as Form?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val format = BundleSerializers.Default
        ParcelEncoder(format.serializersModule, ParcelStream(parcel))
            .encodeNullableSerializableValue(format.serializersModule.serializer(typeOf<Form?>()), form)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val TAG = "FormWrapper"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FormWrapper> {
            override fun createFromParcel(parcel: Parcel): FormWrapper = FormWrapper(parcel)

            override fun newArray(size: Int): Array<FormWrapper?> = arrayOfNulls(size)
        }
    }
}
