/*
 * Wraps ParamGroups so it can travel as a Parcelable, writing and reading it through
 * kotlinx.serialization's parcel encoder and decoder with the shared BundleSerializers module.
 */
package cz.pridador.catalog.detail.param.model

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.api.detail.param.navigation.model.data.ParamGroups
import kotlinx.serialization.serializer
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream

data class DetailParamParams(
    val paramGroups: ParamGroups
) : Parcelable {

    /**
     * Reads back exactly what writeToParcel wrote, so both must use the same serializer and module
     * or the decoder will read the wrong layout.
     */
    constructor(parcel: Parcel) : this(
        paramGroups = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
            .decodeSerializableValue(BundleSerializers.serializersModule.serializer<ParamGroups>())
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(parcel))
            .encodeSerializableValue(BundleSerializers.serializersModule.serializer<ParamGroups>(), paramGroups)
    }

    companion object {
        const val TAG = "DetailParamParams"

        /**
         * Exposed as a static field through JvmField because Android looks up CREATOR to rebuild
         * instances from a Parcel; newArray returns an array of nulls of the requested size.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DetailParamParams> = object : Parcelable.Creator<DetailParamParams> {
            override fun createFromParcel(parcel: Parcel) = DetailParamParams(parcel)

            override fun newArray(size: Int) = arrayOfNulls<DetailParamParams>(size)
        }
    }
}
