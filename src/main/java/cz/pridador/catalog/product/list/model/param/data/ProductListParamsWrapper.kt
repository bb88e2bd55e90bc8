/*
 * Wraps a single ProductListParams so it can travel through an Android Parcel. The parcel holds
 * only the value encoded with the kotlinx serialization module from BundleSerializers, written
 * through a ParcelStream. The Parcel constructor decodes it with the matching ParcelDecoder.
 */
package cz.pridador.catalog.product.list.model.param.data

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.serialization.serializer
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream

data class ProductListParamsWrapper(
    val params: ProductListParams
) : Parcelable {

    /**
     * Nothing else is written, so the encoder's output is the whole parcel layout of this wrapper.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val serializers = BundleSerializers
        val encoder = ParcelEncoder(
            serializers.serializersModule,
            ParcelStream(parcel)
        )
        encoder.encodeSerializableValue(
            serializers.serializersModule.serializer<ProductListParams>(),
            params
        )
    }

    override fun describeContents(): Int = 0

    /**
     * The run block lets the decoder be built and used inside the single argument expression that
     * the delegating constructor call accepts.
     */
    constructor(parcel: Parcel) : this(
        kotlin.run {
            val serializers = BundleSerializers
            val decoder = ParcelDecoder(
                serializers.serializersModule,
                ParcelStream(parcel)
            )
            decoder.decodeSerializableValue(serializers.serializersModule.serializer<ProductListParams>())
        }
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductListParamsWrapper> = object :
            Parcelable.Creator<ProductListParamsWrapper> {
            override fun createFromParcel(parcel: Parcel) = ProductListParamsWrapper(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ProductListParamsWrapper>(size)
        }
        const val TAG = "ProductListParamsWrapper"
    }
}
