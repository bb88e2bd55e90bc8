/*
 * Saved-state holder that keeps a view's parent state in its own field rather than in the base
 * class. The parcel constructor and writeToParcel must stay in step: base fields come first, then
 * the stored parcelable. CREATOR rebuilds instances and passes any class loader through, or null
 * when none is given.
 */
package cz.pridador.base.widget.misc.view

import android.os.Parcel
import android.os.Parcelable
import android.view.AbsSavedState
import android.view.View

open class SuperStateSavedState : View.BaseSavedState {

    var superStateCompat: Parcelable? = null

    /**
     * The base class gets EMPTY_STATE, so the real parent state lives only in superStateCompat.
     */
    constructor(superState: Parcelable?) : super(AbsSavedState.EMPTY_STATE) {
        this.superStateCompat = superState
    }

    constructor(source: Parcel, loader: ClassLoader?) : super(source) {
        this.superStateCompat = source.readParcelable(loader)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeParcelable(superStateCompat, flags)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SuperStateSavedState> =
            object : Parcelable.ClassLoaderCreator<SuperStateSavedState> {
                override fun createFromParcel(source: Parcel): SuperStateSavedState = createFromParcel(source, null)
                override fun createFromParcel(parcel: Parcel, loader: ClassLoader?): SuperStateSavedState = SuperStateSavedState(parcel, loader)
                override fun newArray(size: Int): Array<SuperStateSavedState?> = arrayOfNulls(size)
            }
    }
}
