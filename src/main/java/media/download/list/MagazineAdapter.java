/*
 * Turns cursor rows into magazine list items in two steps: newView inflates a row, keeps its views
 * in a ViewHolder set as the view's tag and attaches the click handlers once, and bindView then
 * refills that holder for whichever row the view now shows. Because the handlers read the holder
 * when they fire, a recycled view reports the row it last showed.
 */
package media.download.list;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import adapter.BaseCursorAdapter;
import cz.pridador.media.R;
import cz.pridador.media.common.view.ColorDrawables;
import resources.ids.ViewIds;
import util.StringUtils;

/**
 * Binds the magazine rows of MagazineListFragment's loader (intId, name, isArchive, the latest
 * issue's img, issueCnt) to list items. A row click opens the magazine; the options button offers
 * moving it to or from the archive.
 */
public class MagazineAdapter extends BaseCursorAdapter {

    /** Receives the row actions; MagazineListFragment implements it. */
    public interface Listener {
        /**
         * Called on a tap anywhere on the row, with the id and name held by the row's holder at
         * that moment.
         */
        void openMagazineDetail(long intId, String magazineName);

        /**
         * The archive flag is true for the archive entry and false for the unarchive entry.
         */
        void archiveMagazine(long magazineId, boolean archive);

        /**
         * Called on each options tap before the popup is built; it carries no row data.
         */
        void onLibraryItemOptionsClick();
    }

    /** Kept as the row's tag; holds the views and the values of the row last bound. */
    static class ViewHolder {
        long intId;
        String name;
        boolean isArchive;
        ImageView imageView;
        TextView nameView;
        TextView countView;
    }

    private final LayoutInflater inflater;
    private final Listener listener;

    public MagazineAdapter(Context context, Cursor cursor, int flags, Listener listener) {
        super(context, cursor, flags);
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list adds the row itself; the parent is still passed
        // so the layout's root layout params apply.
        View view = inflater.inflate(R.layout.magazine_list_item, parent, false);
        final ViewHolder holder = new ViewHolder();
        holder.imageView = view.findViewById(ViewIds.itemImage);
        holder.nameView = view.findViewById(ViewIds.itemName);
        holder.countView = view.findViewById(ViewIds.item_subtitle);
        view.setTag(holder);
        view.setOnClickListener(v -> listener.openMagazineDetail(holder.intId, holder.name));
        view.findViewById(R.id.item_options).setOnClickListener(v -> {
            listener.onLibraryItemOptionsClick();
            showPopupMenu(v, holder);
        });
        return view;
    }

    private void showPopupMenu(View anchor, final ViewHolder holder) {
        PopupMenu popup = new PopupMenu(context, anchor);
        popup.getMenuInflater().inflate(R.menu.magazine_item_menu, popup.getMenu());
        // Exactly one of the two entries is visible, picked by the holder's archive state.
        popup.getMenu().findItem(ViewIds.menuArchive).setVisible(!holder.isArchive);
        popup.getMenu().findItem(ViewIds.menuUnarchive).setVisible(holder.isArchive);
        // The values are taken when the menu opens, so a rebind while it is open changes nothing.
        final long intId = holder.intId;
        popup.setOnMenuItemClickListener((MenuItem item) -> {
            int id = item.getItemId();
            if (id == ViewIds.menuArchive) {
                listener.archiveMagazine(intId, true);
            } else if (id == ViewIds.menuUnarchive) {
                listener.archiveMagazine(intId, false);
            }
            return true;
        });
        popup.show();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.intId = cursor.getLong(cursor.getColumnIndexOrThrow("intId"));
        holder.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        // Only the value 1 counts as archived; 0, or any other number such as 2, shows the archive
        // entry.
        holder.isArchive = cursor.getInt(cursor.getColumnIndexOrThrow("isArchive")) == 1;
        holder.nameView.setText(holder.name);
        holder.countView.setText(context.getString(R.string.magazine_issue_count,
                cursor.getInt(cursor.getColumnIndexOrThrow("issueCnt"))));
        String img = cursor.getString(cursor.getColumnIndexOrThrow("img"));
        if (StringUtils.isEmpty(img)) {
            // Cancelling matters on a recycled view: an earlier load still in flight would
            // otherwise replace the default drawable when it finishes.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(ColorDrawables.createDefaultDrawable(context));
        } else {
            Picasso.get().load(img).placeholder(ColorDrawables.createDefaultDrawable(context)).into(holder.imageView);
        }
    }
}
