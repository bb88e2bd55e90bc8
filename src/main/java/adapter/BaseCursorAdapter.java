package adapter;

import android.content.Context;
import android.database.Cursor;

import androidx.cursoradapter.widget.CursorAdapter;

/**
 * A cursor adapter that keeps the context it was made with for its subclasses (menus, images).
 */
public abstract class BaseCursorAdapter extends CursorAdapter {

    protected Context context;

    public BaseCursorAdapter(Context context, Cursor cursor, int flags) {
        super(context, cursor, flags);
        this.context = context;
    }
}
