/*
 * Makes WebParams Parcelable by streaming it through kotlinx.serialization. writeToParcel encodes
 * params with the BundleSerializers.Default module, and CREATOR rebuilds the wrapper by decoding
 * with that same module and serializer. Both sides must stay in step, because the decoder reads
 * fields in the order the encoder wrote them.
 */
package cz.pridador.base.web.model.data

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.api.web.navigation.model.WebParams
import serialization.config.ParcelStream
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.BundleSerializers
import kotlinx.serialization.serializer

/**
 * Wrapper for parcelable WebParams class.
 */
class WebParamsWrapper(val params: WebParams) : Parcelable {

    companion object {
        const val TAG = "WebParamsWrapper"

        @JvmField
        val CREATOR: Parcelable.Creator<WebParamsWrapper> =
            object : Parcelable.Creator<WebParamsWrapper> {
                override fun createFromParcel(parcel: Parcel): WebParamsWrapper {
                    return WebParamsWrapper(parcel)
                }

                override fun newArray(size: Int): Array<WebParamsWrapper?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Decodes from the parcel's current read position, so it must run exactly where writeToParcel
     * started writing, or the fields will be misread.
     */
    constructor(parcel: Parcel) : this(
        BundleSerializers.Default.let { format ->
            ParcelDecoder(format.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(format.serializersModule.serializer<WebParams>())
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val format = BundleSerializers.Default
        ParcelEncoder(format.serializersModule, ParcelStream(parcel))
            .encodeSerializableValue(format.serializersModule.serializer<WebParams>(), params)
    }

    /**
     * Zero, since only serialized values are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

}
