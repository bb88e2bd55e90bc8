/*
 * Keeps scroll positions under string keys, each a pair of position and offset, for callers to
 * save and read back; the view never scrolls by itself. The map is written into the saved state
 * after the RecyclerView's own state and merged back on restore. Unknown keys read as (0, 0).
 */
package cz.pridador.base.widget.list.view

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.widget.misc.view.SuperStateSavedState
import java.util.HashMap

class MultiplePositionalRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val scrollPositions = hashMapOf<String, Pair<Int, Int>>()

    fun saveScrollPosition(key: String, position: Int, offset: Int) {
        scrollPositions[key] = Pair(position, offset)
    }

    fun resetScrollPosition(key: String) {
        scrollPositions.remove(key)
    }

    fun getScrollPosition(key: String): Pair<Int, Int> {
        return scrollPositions[key] ?: Pair(0, 0)
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable is SavedState) {
            super.onRestoreInstanceState(parcelable.superStateCompat)
            // Entries are merged, not replaced: restored keys overwrite same-named ones, and keys
            // present only in memory are kept.
            scrollPositions.putAll(parcelable.scrollPositions)
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The SavedState holds this same map, so the entries written are those present when it is
        // parcelled.
        return SavedState(super.onSaveInstanceState()).apply { scrollPositions = this@MultiplePositionalRecyclerView.scrollPositions }
    }

    private class SavedState : SuperStateSavedState {

        internal var scrollPositions: HashMap<String, Pair<Int, Int>> = hashMapOf()

        /**
         * Reads in the same order writeToParcel writes: super state, entry count, then key,
         * position and offset per entry.
         */
        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            // Keys were written from non-null strings, so readString is not expected to return
            // null here.
            repeat(source.readInt()) { scrollPositions[source.readString()!!] = Pair(source.readInt(), source.readInt()) }
        }
        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(scrollPositions.size)
            // The map's iteration order does not matter, since reading rebuilds it by key.
            scrollPositions.forEach { (key, position) ->
                out.writeString(key)
                out.writeInt(position.first)
                out.writeInt(position.second)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as the static field that the Parcelable machinery looks up.
             */
            @JvmField
            val CREATOR = object : Parcelable.ClassLoaderCreator<SavedState> {
                override fun createFromParcel(parcel: Parcel, loader: ClassLoader?): SavedState = SavedState(parcel, loader)
                override fun createFromParcel(parcel: Parcel): SavedState = createFromParcel(parcel, null)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
