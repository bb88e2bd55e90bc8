/*
 * Lets a nullable Form travel in an Android Parcel by encoding it with kotlinx.serialization
 * through the parcel and decoding it back in the parcel constructor, which the CREATOR calls.
 */
package cz.pridador.base.feedback.model.data

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.utils.form.model.data.Form
import kotlin.reflect.typeOf
import kotlinx.serialization.serializer
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream

data class FormWrapper(val form: Form?) : Parcelable {

    // Reads the form serialized into the parcel by writeToParcel
    constructor(parcel: Parcel) : this(
        ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
            .decodeNullableSerializableValue(
                BundleSerializers.serializersModule.serializer(typeOf<Form>())
            ) as Form?
    )

    /**
     * Zero, since no file descriptors are flagged in the contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the form, null included, with the same serializer module the parcel constructor
        // reads with, so both sides agree.
        ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
            .encodeNullableSerializableValue(
                BundleSerializers.serializersModule.serializer(typeOf<Form?>()),
                form
            )
    }
    companion object {
        const val TAG = "FormWrapper"
        /**
         * JvmField exposes CREATOR as the static field Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<FormWrapper> {
            override fun createFromParcel(parcel: Parcel): FormWrapper {
                return FormWrapper(parcel)
            }

            override fun newArray(size: Int): Array<FormWrapper?> {
                // Every slot starts null.
                return arrayOfNulls(size)
            }
        }
    }
}
