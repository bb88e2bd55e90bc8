/*
 * Makes dialog parameters parcelable by running each field through kotlinx.serialization encoders
 * and decoders bound to the serializers module of BundleSerializers.Default. writeToParcel writes
 * the title, then the message, then the nullable action, and the Parcel constructor reads them
 * back in that same order. Each step uses a fresh encoder or decoder over the same parcel, so
 * reordering either side would mix up the fields. CREATOR hands the constructor to Android's
 * Parcelable machinery.
 */
package cz.pridador.base.dialog.model.data

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.utils.action.model.data.AppAction
import cz.pridador.base.utils.resource.StringResource
import kotlinx.serialization.serializer
import kotlin.reflect.typeOf
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream

data class InfoWithActionDialogParams(
    val title: StringResource,
    val message: StringResource,
    val action: cz.pridador.base.utils.action.model.data.AppAction?
) : Parcelable {

    /**
     * Each field gets its own decoder that reads from the parcel's current position, so the three
     * reads must stay in declaration order.
     */
    constructor(parcel: Parcel) : this(
        title = ParcelDecoder(BundleSerializers.Default.serializersModule, ParcelStream(parcel))
            .decodeSerializableValue(
                BundleSerializers.Default.serializersModule.serializer(typeOf<StringResource>())
            ) as StringResource,
        message = ParcelDecoder(BundleSerializers.Default.serializersModule, ParcelStream(parcel))
            .decodeSerializableValue(
                BundleSerializers.Default.serializersModule.serializer(typeOf<StringResource>())
            ) as StringResource,
        action = ParcelDecoder(BundleSerializers.Default.serializersModule, ParcelStream(parcel))
            .decodeNullableSerializableValue(
                BundleSerializers.Default.serializersModule.serializer(typeOf<AppAction?>())
            ) as AppAction?
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // All three encoders share this format's serializers module.
        val format = BundleSerializers.Default
        ParcelEncoder(format.serializersModule, ParcelStream(parcel))
            .encodeSerializableValue(format.serializersModule.serializer(typeOf<StringResource>()), title)
        ParcelEncoder(format.serializersModule, ParcelStream(parcel))
            .encodeSerializableValue(format.serializersModule.serializer(typeOf<StringResource>()), message)
        ParcelEncoder(format.serializersModule, ParcelStream(parcel))
            .encodeNullableSerializableValue(format.serializersModule.serializer(typeOf<AppAction>()), action)
    }

    companion object {
        const val TAG = "InfoWithActionDialogParams"
        @JvmField
        val CREATOR: Parcelable.Creator<InfoWithActionDialogParams> =
            object : Parcelable.Creator<InfoWithActionDialogParams> {
                override fun createFromParcel(parcel: Parcel) = InfoWithActionDialogParams(parcel)
                override fun newArray(size: Int) = arrayOfNulls<InfoWithActionDialogParams?>(size)
            }
    }
}
