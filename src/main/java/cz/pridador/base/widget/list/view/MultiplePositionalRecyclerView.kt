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

    /**
     * Key to (position, offset), one entry per caller-chosen key.
     */
    private val scrollPositions = hashMapOf<String, Pair<Int, Int>>()

    fun saveScrollPosition(key: String, position: Int, offset: Int) {
        scrollPositions[key] = Pair(position, offset)
    }

    fun resetScrollPosition(key: String) {
        scrollPositions.remove(key)
    }

    fun getScrollPosition(key: String): Pair<Int, Int> {
        // An unknown key gives (0, 0), the start of the list with no offset.
        return scrollPositions[key] ?: Pair(0, 0)
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable is SavedState) {
            // Only the wrapped super state goes to RecyclerView, never the wrapper.
            super.onRestoreInstanceState(parcelable.superStateCompat)
            // Merges: restored keys overwrite entries with the same name, and other entries stay.
            scrollPositions.putAll(parcelable.scrollPositions)
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        // The live map is assigned, not copied, so later saveScrollPosition calls show in this
        // state object.
        return SavedState(super.onSaveInstanceState()).apply { scrollPositions = this@MultiplePositionalRecyclerView.scrollPositions }
    }

    private class SavedState : SuperStateSavedState {

        internal var scrollPositions: HashMap<String, Pair<Int, Int>> = hashMapOf()

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader)
        constructor(superState: Parcelable?) : super(superState)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
        }

    }
}
