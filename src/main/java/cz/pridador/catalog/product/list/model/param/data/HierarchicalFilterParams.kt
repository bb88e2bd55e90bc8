/*
 * Holds a category context (type, type id, group and category ids) together with the parameters
 * selected in it. Only the nested Param is Parcelable, so it is the only type here that can go
 * into an Android Parcel.
 */
package cz.pridador.catalog.product.list.model.param.data

import android.os.Parcel
import android.os.Parcelable

data class HierarchicalFilterParams(
    val catType: String,
    val catTypeId: Int,
    val groupId: Int,
    val catId: Int,
    val selectedParameters: List<Param>,
) {

    data class Param(
        val tId: Int,
        val value: Int,
    ) : Parcelable {

        override fun describeContents(): Int {
            // Zero tells Android that the parcel carries no file descriptors.
            return 0
        }

        /**
         * Writes tId and then value; createFromParcel reads them back in that same order, so
         * changing either order would swap the two fields.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(tId)
            dest.writeInt(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Param> =
                object : Parcelable.Creator<Param> {

                    override fun createFromParcel(parcel: Parcel): Param {
                        return Param(
                            tId = parcel.readInt(),
                            value = parcel.readInt(),
                        )
                    }

                    // Returns a null-filled array of the requested size, which Android uses when
                    // unparcelling arrays of Param.
                    override fun newArray(size: Int): Array<Param?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
