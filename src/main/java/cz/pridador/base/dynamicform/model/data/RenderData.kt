/*
 * Holds a form's title, its list of values and an optional confirm button, and lets them cross
 * Android process or state boundaries as a Parcelable. The Parcel constructor and writeToParcel
 * must use the same field order: title first, then the values list, then the button. A mismatch
 * would shift every later read. CREATOR rebuilds instances through the Parcel constructor.
 */
package cz.pridador.base.dynamicform.model.data

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.utils.resource.StringResource
import kotlinx.serialization.serializer
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream

data class RenderData(
    val title: StringResource?,
    val values: List<DynamicFormValue<*>>,
    val confirmButton: DynamicFormValue.Button?
) : Parcelable
    {
        constructor(parcel: Parcel) : this(
            // The title is not Parcelable, so it is read back through the serialization format
            title = ParcelDecoder(BundleSerializers.Default.serializersModule, ParcelStream(parcel))
                .decodeNullableSerializableValue(BundleSerializers.Default.serializersModule.serializer<StringResource>()),
            values = ArrayList<DynamicFormValue<*>>().apply {
                // Fills the new list with elements written by writeList, using the
                // DynamicFormValue class loader so their classes can be resolved.
                parcel.readList(this, DynamicFormValue::class.java.classLoader)
            },
            confirmButton = parcel.readParcelable(DynamicFormValue.Button::class.java.classLoader)
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            val format = BundleSerializers.Default
            // The title is written first because the Parcel constructor decodes it first from the
            // same parcel position; a null title is encoded as null.
            ParcelEncoder(format.serializersModule, ParcelStream(dest))
                .encodeNullableSerializableValue(format.serializersModule.serializer<StringResource>(), title)
            // Each element must be a type that Parcel can write.
            writeList(values)
            // A null button is written as a null marker, and readParcelable reads it back as null.
            writeParcelable(confirmButton, flags)
        }

        companion object {
            const val TAG = "RenderData"
            @JvmField
            val CREATOR: Parcelable.Creator<RenderData> = object : Parcelable.Creator<RenderData> {
                override fun createFromParcel(parcel: Parcel): RenderData = RenderData(parcel)

                override fun newArray(size: Int): Array<RenderData?> = arrayOfNulls(size)
            }
        }
    }
