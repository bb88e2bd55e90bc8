/*
 * Carries product list parameters and the kind of list page through an Android Parcel.
 * ProductListParams has no Parcelable form of its own here, so writeToParcel encodes it with the
 * kotlinx serialization module from BundleSerializers through a ParcelStream over the same parcel,
 * then appends listType as an ordinary Parcelable. The Parcel constructor reads in exactly that
 * order, so the two must change together. HierarchicFilter is the one ListType with a hand-written
 * parcel layout that mixes serialized and raw fields.
 */
package cz.pridador.catalog.product.list.model.param.data

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.api.catalog.product.list.navigation.model.ProductListParams
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.serializer
import serialization.config.BundleSerializers
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelStream

/**
 * filterFrameColumns defaults to null and only lives in memory, since the parcel layout stores
 * just productParams and listType.
 */
data class ParamListParams(
    val productParams: ProductListParams,
    val listType: ListType = ListType.FirstPage,
    val filterFrameColumns: Int? = null
) : Parcelable {

    // filterFrameColumns is not written; it comes back as null
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val serializers = BundleSerializers
        val encoder = ParcelEncoder(
            serializers.serializersModule,
            ParcelStream(parcel)
        )
        // The serialized params go first because the Parcel constructor decodes them before it
        // reads listType.
        encoder.encodeSerializableValue(
            serializers.serializersModule.serializer<ProductListParams>(),
            productParams
        )
        // Written last with the caller's flags, matching the readParcelable call in the Parcel
        // constructor.
        parcel.writeParcelable(listType, flags)
    }

    override fun describeContents(): Int = 0

    sealed class ListType : Parcelable {
        @Parcelize
        object FirstPage : ListType()

        @Parcelize
        data class FilterParam(val paramId: Int) : ListType()

        @Parcelize
        data class FilterGroup(val groupId: Int) : ListType()

        @Parcelize
        object Producers : ListType()

        @Parcelize
        object Search : ListType()

        @Parcelize
        object Branches : ListType()

        data class HierarchicFilter(
            val currentFilterParam: Param.FilterParam,
            val groupId: Int,
            val isLastLevel: Boolean = false,
            val selectedParams: List<HierarchicalFilterParams.Param> = listOf()
        ) : ListType() {

            /**
             * Reads fields in the order writeToParcel writes them. For example, isLastLevel true
             * is stored as byte 1 and read back as true, since any nonzero byte counts as true. A
             * null array gives an empty selectedParams, and each element is cast to
             * HierarchicalFilterParams.Param.
             */
            constructor(parcel: Parcel) : this(
                currentFilterParam = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                    .decodeSerializableValue(BundleSerializers.serializersModule.serializer<Param.FilterParam>()),
                groupId = parcel.readInt(),
                isLastLevel = parcel.readByte() != 0.toByte(),
                selectedParams = (parcel.readParcelableArray(HierarchicalFilterParams.Param::class.java.classLoader)
                    ?.toList() ?: emptyList())
                    .map { it as HierarchicalFilterParams.Param }
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                val serializers = BundleSerializers
                val encoder = ParcelEncoder(
                    serializers.serializersModule,
                    ParcelStream(parcel)
                )
                encoder.encodeSerializableValue(
                    serializers.serializersModule.serializer<Param.FilterParam>(),
                    currentFilterParam
                )
                parcel.writeInt(groupId)
                parcel.writeByte(if (isLastLevel) 1.toByte() else 0.toByte())
                // Written as a Parcelable array so the constructor can read it back with the Param
                // class loader.
                parcel.writeParcelableArray(selectedParams.toTypedArray(), flags)
            }

            override fun describeContents(): Int = 0

            /**
             * Naming the companion CREATOR provides the creator object Android looks up when it
             * unparcels a HierarchicFilter.
             */
            companion object CREATOR : Parcelable.Creator<HierarchicFilter> {
                override fun createFromParcel(parcel: Parcel) = HierarchicFilter(parcel)

                override fun newArray(size: Int) = arrayOfNulls<HierarchicFilter>(size)
            }
        }
    }

    /**
     * If no ListType can be read, this throws IllegalArgumentException instead of falling back to
     * the FirstPage default.
     */
    constructor(parcel: Parcel) : this(
        productParams = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
            .decodeSerializableValue(BundleSerializers.serializersModule.serializer<ProductListParams>()),
        listType = parcel.readParcelable<ListType>(ListType::class.java.classLoader)
            ?: throw IllegalArgumentException("Required value was null.")
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParamListParams> = object :
            Parcelable.Creator<ParamListParams> {
            override fun createFromParcel(parcel: Parcel) = ParamListParams(parcel)

            override fun newArray(size: Int) = arrayOfNulls<ParamListParams>(size)
        }
        const val TAG = "ParamListParams"
    }
}
