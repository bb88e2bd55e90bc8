/*
 * Carries one intro flag through Android Parcels, writing it out and rebuilding it from the same
 * single int.
 */
package cz.pridador.base.settings.model.data.locale

import android.os.Parcel
import android.os.Parcelable

data class LocaleParams(val intro: Boolean) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(if (intro) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<LocaleParams> {
    override fun createFromParcel(parcel: Parcel): LocaleParams {
      // Any nonzero int reads back as true, matching the 1 or 0 written out.
      return LocaleParams(intro = parcel.readInt() != 0)
    }

    override fun newArray(size: Int): Array<LocaleParams?> {
      return arrayOfNulls(size)
    }
  }
}
