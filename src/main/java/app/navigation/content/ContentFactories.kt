/*
 * Holds a list of fragment content factories plus an item id, and makes them Parcelable by hand.
 * writeToParcel writes the factory count, then each factory, then itemId. CREATOR reads the values
 * back in exactly that order, so any change to one side must be matched on the other, or the
 * fields will be read out of place.
 */
package app.navigation.content

import android.os.Parcel
import android.os.Parcelable
import cz.pridador.base.utils.navigation.router.FragmentContentFactory

data class ContentFactories(
    val factories: List<FragmentContentFactory<*>>,
    val itemId: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is written first because the reader needs it to know how many factories follow
        // before itemId.
        dest.writeInt(factories.size)
        factories.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(itemId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContentFactories> =
            object : Parcelable.Creator<ContentFactories> {
                override fun createFromParcel(source: Parcel): ContentFactories {
                    val sizeOfFactories = source.readInt()
                    val factories = ArrayList<FragmentContentFactory<*>>(sizeOfFactories)
                    repeat(sizeOfFactories) {
                        // Each factory is rebuilt with this class's class loader, and the list
                        // keeps the written order.
                        factories.add(source.readParcelable(ContentFactories::class.java.classLoader))
                    }
                    val itemId = source.readInt()
                    return ContentFactories(factories, itemId)
                }

                override fun newArray(size: Int): Array<ContentFactories?> = arrayOfNulls(size)
            }
    }
}
