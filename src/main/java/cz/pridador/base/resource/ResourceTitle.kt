/*
 * Holds a title's text, optional color and underline and bold flags, and passes them through a
 * Parcel. The text goes through kotlinx.serialization's ParcelEncoder and ParcelDecoder on the
 * same parcel, and the other fields are written and read directly. The parcel constructor must
 * read fields in exactly the order writeToParcel writes them.
 */
package cz.pridador.base.resource

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.utils.resource.StringResource
import kotlinx.serialization.serializer
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream

data class ResourceTitle(
    val text: StringResource,
    val color: ColorResource? = null,
    val isUnderlined: Boolean = false,
    val isBold: Boolean = false,
) : Parcelable {

    // The text is read through kotlinx.serialization, the other fields directly from the parcel.
    constructor(parcel: Parcel) : this(
        ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
            .decodeSerializableValue(BundleSerializers.serializersModule.serializer<StringResource>()),
        parcel.readParcelable(ColorResource::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
    )

    /**
     * Write order is text, color, underline, bold, which is the same order the parcel constructor
     * reads them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
            .encodeSerializableValue(BundleSerializers.serializersModule.serializer<StringResource>(), text)
        parcel.writeParcelable(color, flags)
        // Each boolean is stored as one byte, and the reader treats any nonzero byte as true.
        parcel.writeByte(if (isUnderlined) 1 else 0)
        parcel.writeByte(if (isBold) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this companion by the name CREATOR when it rebuilds instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ResourceTitle> {
        override fun createFromParcel(parcel: Parcel): ResourceTitle = ResourceTitle(parcel)

        override fun newArray(size: Int): Array<ResourceTitle?> = arrayOfNulls(size)
    }
}
