/*
 * Parcelable holder for one document's attachment state: an enabled flag, a count of free
 * attachments, the doc id and a name. writeToParcel and the Parcel constructor must use the same
 * field order, the flag as a byte, then freeAttachmentsCount, docId and name, because a Parcel is
 * read back by position. toBundle copies every field except the enabled flag.
 */
package reader;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class AttachmentInfo implements Parcelable {
   /**
    * Android rebuilds instances from a parcel through this CREATOR, which hands the parcel to the
    * protected constructor.
    */
   public static final Parcelable.Creator<AttachmentInfo> CREATOR = new Parcelable.Creator<AttachmentInfo>() {
      @Override
      public AttachmentInfo createFromParcel(Parcel in) {
         return new AttachmentInfo(in);
      }

      @Override
      public AttachmentInfo[] newArray(int size) {
         return new AttachmentInfo[size];
      }
   };
   public int docId;
   public int freeAttachmentsCount;
   public boolean isEnabled;
   public String name;

   public AttachmentInfo(boolean isEnabled, int freeAttachmentsCount, int docId, String name) {
      this.isEnabled = isEnabled;
      this.freeAttachmentsCount = freeAttachmentsCount;
      this.docId = docId;
      this.name = name;
   }

   protected AttachmentInfo(Parcel in) {
      boolean enabled;
      // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0.
      if(in.readByte() != 0) {
         enabled = true;
      } else {
         enabled = false;
      }

      this.isEnabled = enabled;
      this.freeAttachmentsCount = in.readInt();
      this.docId = in.readInt();
      this.name = in.readString();
   }

   @Override
   public int describeContents() {
      return 0;
   }

   public Bundle toBundle() {
      Bundle b = new Bundle();
      b.putInt("freeAttachmentsCount", this.freeAttachmentsCount);
      b.putString("name", this.name);
      b.putInt("docId", this.docId);
      return b;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      byte enabledByte;
      if(this.isEnabled) {
         enabledByte = 1;
      } else {
         enabledByte = 0;
      }

      dest.writeByte(enabledByte);
      dest.writeInt(this.freeAttachmentsCount);
      dest.writeInt(this.docId);
      dest.writeString(this.name);
   }
}
