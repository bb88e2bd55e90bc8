/*
 * Describes one bottom bar entry and makes it Parcelable by hand. writeToParcel and the Parcel
 * constructor must handle fields in the same order: two ints, the title through the kotlinx
 * serializer, two more ints, the content factory, then the analytics name. CREATOR sends
 * unparcelling to that constructor.
 */
package cz.pridador.base.api.bottom.api

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.StringResource
import kotlinx.serialization.serializer
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream

data class BottomBarItem(
    val order: Int,
    val itemId: Int,
    val title: StringResource,
    val iconDrawableResId: Int,
    val iconColorResId: Int,
    val rootContentFactory: FragmentContentFactory<*>,
    val analyticsName: String,
) : Parcelable {

    /**
     * Reads fields back in exactly the write order. requireNotNull throws IllegalArgumentException
     * if the factory or analytics name comes back null, so a mismatched parcel fails here rather
     * than later.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        // title is read through its kotlinx serializer
        ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
            .decodeSerializableValue(BundleSerializers.serializersModule.serializer<StringResource>()),
        parcel.readInt(),
        parcel.readInt(),
        requireNotNull(
            parcel.readParcelable<FragmentContentFactory<*>>(FragmentContentFactory::class.java.classLoader)
        ),
        requireNotNull(parcel.readString()),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(order)
        parcel.writeInt(itemId)
        // title is written through its kotlinx serializer
        ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
            .encodeSerializableValue(BundleSerializers.serializersModule.serializer<StringResource>(), title)
        parcel.writeInt(iconDrawableResId)
        parcel.writeInt(iconColorResId)
        // Passes the caller's flags on, so the factory's own writeToParcel gets the same write
        // context.
        parcel.writeParcelable(rootContentFactory, flags)
        parcel.writeString(analyticsName)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomBarItem> = object : Parcelable.Creator<BottomBarItem> {
            override fun createFromParcel(parcel: Parcel): BottomBarItem = BottomBarItem(parcel)

            override fun newArray(size: Int): Array<BottomBarItem?> = arrayOfNulls(size)
        }
    }
}
