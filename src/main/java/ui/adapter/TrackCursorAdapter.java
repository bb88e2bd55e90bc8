/*
 * Abstract CursorAdapter base that caches the column indices of track fields, so subclasses can
 * read each row by index instead of looking up names. The indices are refreshed in the constructor
 * and in swapCursor, before the base class takes the new cursor. A column absent from the cursor
 * gets index -1 from getColumnIndex.
 */
package ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class TrackCursorAdapter extends CursorAdapter {
   protected int activationStateColumn;
   protected int artistColumn;
   protected int canStreamColumn;
   protected int canUserStreamColumn;
   protected int categoryColumn;
   protected int downloadedCountColumn;
   protected int durationColumn;
   protected int idColumn;
   /**
    * Built from the constructor's context, for subclasses to inflate row views with.
    */
   protected LayoutInflater inflater;
   protected int isFreeColumn;
   protected int imageBlurColumn;
   protected int imageColumn;
   protected int nameColumn;
   protected int sizeColumn;
   protected int sourceTypeColumn;
   protected int supplierCodeColumn;
   protected int trackCountColumn;

   /**
    * Indices are read here from the given cursor; with a null cursor they stay 0 until swapCursor is called with a cursor.
    */
   public TrackCursorAdapter(Context context, Cursor c, int flags) {
      super(context, c, flags);
      this.inflater = LayoutInflater.from(context);
      this.cacheColumnIndices(c);
   }

   /**
    * A null cursor leaves the indices as they were, so after swapping to null they still hold the
    * last cursor's values.
    */
   private void cacheColumnIndices(Cursor c) {
      if(c != null) {
         this.idColumn = c.getColumnIndex("intId");
         this.nameColumn = c.getColumnIndex("name");
         this.artistColumn = c.getColumnIndex("artist");
         this.imageColumn = c.getColumnIndex("img");
         this.imageBlurColumn = c.getColumnIndex("imgBlur");
         this.sizeColumn = c.getColumnIndex("size");
         this.durationColumn = c.getColumnIndex("duration");
         this.isFreeColumn = c.getColumnIndex("isFree");
         this.activationStateColumn = c.getColumnIndex("activationState");
         this.categoryColumn = c.getColumnIndex("category");
         this.downloadedCountColumn = c.getColumnIndex("downloadedCount");
         this.trackCountColumn = c.getColumnIndex("trackCount");
         this.canStreamColumn = c.getColumnIndex("canStream");
         this.canUserStreamColumn = c.getColumnIndex("canUserStream");
         this.sourceTypeColumn = c.getColumnIndex("sourceType");
         this.supplierCodeColumn = c.getColumnIndex("supplierCode");
      }

   }

   @Override
   public Cursor swapCursor(Cursor c) {
      // The indices are updated before the base class stores the cursor and notifies observers, so
      // a rebind that follows reads with the new cursor's indices. changeCursor also routes
      // through swapCursor.
      this.cacheColumnIndices(c);
      return super.swapCursor(c);
   }
}
