/*
 * Cursor-backed list adapter that lets a drag-sort list reorder and hide rows without touching the
 * cursor. positionMap translates each visible list position to a cursor position. Every view, item
 * and id lookup goes through that map and falls back to the position itself when no entry exists.
 * drop and remove rewrite the map, and removedItems shrinks getCount. Both are cleared whenever a
 * new cursor arrives through changeCursor or swapCursor.
 */
package cz.pridador.music.musicplayer.dslv;

import android.content.Context;
import android.database.Cursor;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;

/**
 * Cursor adapter that maps list positions to cursor positions so that
 * items can be moved and removed through the
 * {@link DragSortListView.DragSortListener} interface.
 */
public abstract class DragSortCursorAdapter extends CursorAdapter
    implements DragSortListView.DragSortListener {

    /**
     * Sparse map from list position to cursor position. Only positions that differ from their
     * cursor position are stored, because an absent key reads as identity.
     */
    private SparseIntArray positionMap = new SparseIntArray();

    /**
     * Cursor positions hidden by remove. Only its size is used, to lower getCount, and the
     * contains check keeps one row from being counted twice.
     */
    private ArrayList<Integer> removedItems = new ArrayList<>();

    /**
     * Removes entries that map a position to itself, since lookups give the same result without
     * them. Keys are collected first because deleting while iterating by index would shift the
     * remaining indices.
     */
    private void pruneIdentityMappings() {
        ArrayList<Integer> keysToPrune = new ArrayList<Integer>();
        for (int i = 0; i < positionMap.size(); ++i) {
            if (positionMap.keyAt(i) == positionMap.valueAt(i)) {
                keysToPrune.add(positionMap.keyAt(i));
            }
        }
        for (int i = 0; i < keysToPrune.size(); ++i) {
            positionMap.delete(keysToPrune.get(i));
        }
    }

    private void resetState() {
        positionMap.clear();
        removedItems.clear();
    }

    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);

        // Stored mappings refer to positions in the old cursor, so they are cleared once the new
        // cursor is installed.
        resetState();
    }

    /**
     * Intermediate drag moves change nothing; only drop updates the mapping.
     */
    @Override
    public void drag(int from, int to) {
    }

    @Override
    public void drop(int from, int to) {
        if (from != to) {
            // Example with rows A,B,C,D and drop(1,3): positions 1 and 2 take the cursor positions
            // of 2 and 3, then position 3 gets B's original position 1, giving A,C,D,B.
            int origFrom = positionMap.get(from, from);
            if (from > to) {
                for (int i = from; i > to; --i) {
                    positionMap.put(i, positionMap.get(i - 1, i - 1));
                }
            } else {
                for (int i = from; i < to; ++i) {
                    positionMap.put(i, positionMap.get(i + 1, i + 1));
                }
            }

            positionMap.put(to, origFrom);

            pruneIdentityMappings();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return super.getCount() - removedItems.size();
    }

    @Override
    public View getDropDownView(int position, View convertView,
        ViewGroup parent) {
        return super.getDropDownView(positionMap.get(position, position),
            convertView, parent);
    }

    @Override
    public Object getItem(int position) {
        return super.getItem(positionMap.get(position, position));
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(positionMap.get(position, position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(positionMap.get(position, position), convertView, parent);
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // Same reset as in changeCursor, after the superclass call. Its return value is passed through
        // unchanged.
        Cursor c = super.swapCursor(cursor);

        resetState();

        return c;
    }

    @Override
    public void remove(int which) {
        // Example with four rows and remove(1): cursor position 1 is recorded and getCount drops
        // to 3. Positions 1 and 2 then take cursor positions 2 and 3, and the stale key 3 is
        // deleted, leaving 0,2,3.
        int truePos = positionMap.get(which, which);
        if (!removedItems.contains(truePos)) {
            removedItems.add(truePos);
        }
        // count is read after the removal is recorded, so it is already the new, smaller size.
        int count = getCount();
        for (int i = which; i < count; ++i) {
            positionMap.put(i, positionMap.get(i + 1, i + 1));
        }
        positionMap.delete(count);

        pruneIdentityMappings();
        notifyDataSetChanged();
    }

    public DragSortCursorAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }
}
