/*
 * Shows a cursor of download rows as list items and turns taps into callbacks. swapCursor records
 * the column positions, and newView inflates a row and stores a DownloadViewHolder as its tag.
 * bindView copies the current cursor row into that holder and sets text, image, progress and
 * button states from the download status string. The click listeners read the holder back from the
 * tag, so they see the values from the latest bind. Item taps go to the DownloadRouter as a
 * Bundle, and activate taps, popup menu choices, detail taps and a no-free-space status go to
 * DownloadCallbacks. Binding one of the last rows asks LoadMoreListener for the next page.
 */
package media.download.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import app.activation.ProductActivationFragment;

import app.download2.DownloadStatus2;

import com.squareup.picasso.Picasso;

import cz.pridador.base.widget.text.view.ObliqueStrikeTextView;
import cz.pridador.media.common.view.ColorDrawables;
import cz.pridador.media.common.view.ViewTree;

import downloads.DownloadRouter;
import downloads.LoadMoreListener;

import resources.ids.LayoutIds;
import resources.ids.MenuIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;

import util.StringUtils;

/**
 * CursorAdapter that keeps its own column indexes, which only swapCursor refreshes; bindView reads
 * every column through them.
 */
@SuppressLint("RestrictedApi")
public class DownloadListAdapter extends androidx.cursoradapter.widget.CursorAdapter {


    private LayoutInflater inflater;
    private DownloadRouter router;

    private DownloadCallbacks callbacks;
    private LoadMoreListener loadMoreCallback;
    private String filterPrefix;

    /**
     * Column positions from Cursor.getColumnIndex, set only by bindColumnIndexes; they stay 0
     * until swapCursor is first called with a non-null cursor.
     */
    private int intIdColumn;
    private int nameColumn;
    private int imgColumn;
    private int docIdColumn;
    private int parentColumn;
    private int downloadStatusColumn;
    private int progressColumn;
    private int pathColumn;
    private int mimeTypeColumn;
    private int canActivateColumn;
    private int canViewColumn;
    private int freeAttachmentsCountColumn;
    private int hasAttachmentsColumn;
    private int urlColumn;
    private int activationStateColumn;
    private int codeColumn;
    private int isArchiveColumn;
    private int drmTypeColumn;

    /**
     * Created once in the constructor and shared by every row, both while an image loads and when
     * a row has no image URL.
     */
    private Drawable placeholder;

    /**
     * Passes the router every holder field a later screen may need; keys match the cursor column
     * names, including download_status.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DownloadViewHolder holder = (DownloadViewHolder) v.getTag();
            Bundle b = new Bundle();
            b.putInt("intId", holder.intId);
            b.putBoolean("canActivate", holder.canActivate);
            b.putInt("docId", holder.docId);
            b.putInt("parent", holder.parent);
            b.putString("name", holder.name);
            b.putString("url", holder.url);
            b.putBoolean("hasAttachments", holder.hasAttachments);
            b.putInt("freeAttachmentsCount", holder.freeAttachmentsCount);
            b.putString("code", holder.code);
            b.putString("download_status", holder.downloadStatus);
            b.putString("mimeType", holder.mimeType);
            b.putString("activationState", holder.activationState);
            b.putString("path", holder.path);
            b.putInt("drmType", holder.drmType);
            router.handleIssueClick(b);
        }
    };
    private View.OnClickListener activateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped icon sits inside the row, so the holder comes from the tag of the
            // ancestor view with the itemRoot id; ids are sent as decimal strings, e.g. intId 7
            // becomes "7".
            DownloadViewHolder holder = (DownloadViewHolder) ((View) ViewTree.findAncestor(v, ViewIds.itemRoot)).getTag();
            callbacks.onActivate("" + holder.intId, "" + holder.parent);
        }
    };
    private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // onDetailClick runs on each tap of the action button, before the popup is built.
            callbacks.onDetailClick();
            showPopupMenu(v);
        }
    };

    @SuppressLint("LambdaLast")
    public DownloadListAdapter(Context context, Cursor c, int flags, DownloadRouter router, DownloadCallbacks callbacks, LoadMoreListener loadMoreCallback, String filterPrefix) {
        super(context, c, flags);
        this.inflater = LayoutInflater.from(context);
        this.router = router;
        this.callbacks = callbacks;
        this.loadMoreCallback = loadMoreCallback;
        this.filterPrefix = filterPrefix;

        placeholder = ColorDrawables.createDefaultDrawable(context);
    }

    /**
     * A null cursor leaves the earlier indexes unchanged, and a column missing from the cursor
     * gets -1.
     */
    private void bindColumnIndexes(Cursor c) {
        if (c != null) {
            intIdColumn = c.getColumnIndex("intId");
            nameColumn = c.getColumnIndex("name");
            imgColumn = c.getColumnIndex("img");
            docIdColumn = c.getColumnIndex("docId");
            parentColumn = c.getColumnIndex("parent");
            downloadStatusColumn = c.getColumnIndex("download_status");
            progressColumn = c.getColumnIndex("progress");
            pathColumn = c.getColumnIndex("path");
            mimeTypeColumn = c.getColumnIndex("mimeType");
            canActivateColumn = c.getColumnIndex("canActivate");
            canViewColumn = c.getColumnIndex("canView");
            freeAttachmentsCountColumn = c.getColumnIndex("freeAttachmentsCount");
            hasAttachmentsColumn = c.getColumnIndex("hasAttachments");
            urlColumn = c.getColumnIndex("url");
            activationStateColumn = c.getColumnIndex("activationState");
            codeColumn = c.getColumnIndex("code");
            isArchiveColumn = c.getColumnIndex("isArchive");
            drmTypeColumn = c.getColumnIndex("drmType");
        }
    }




    /**
     * Touches only the status icon; callers use it after updateButtons to override the state that
     * method may have left.
     */
    private void setDownloadVisibility(DownloadViewHolder holder, int v) {
        holder.statusIconView.setVisibility(v);
    }

    /**
     * Applies v to the strike title, activation icon and progress container, then lets the status
     * override them. DOWNLOADING (any case) shows the title and a determinate bar, and REPEATING
     * or PENDING (exact case) hide the title and show an indeterminate bar. Any other status keeps
     * v.
     */
    private void updateButtons(DownloadViewHolder holder, int v) {
        holder.strikeTitleView.setVisibility(v);
        holder.iconView.setVisibility(v);
        holder.progressContainer.setVisibility(v);
        if (holder.downloadStatus != null) {
            if (holder.downloadStatus.equalsIgnoreCase(DownloadStatus2.DOWNLOADING.toString())) {
                holder.strikeTitleView.setVisibility(View.VISIBLE);
                holder.progressContainer.setVisibility(View.VISIBLE);
                holder.progressBar.setIndeterminate(false);
            } else if (holder.downloadStatus.equals(DownloadStatus2.REPEATING.toString()) || holder.downloadStatus.equals(DownloadStatus2.PENDING.toString())) {
                holder.strikeTitleView.setVisibility(View.GONE);
                holder.progressContainer.setVisibility(View.VISIBLE);
                // Whenever we have undetermined progress and we want
                // a visual feedback about progress combine following
                holder.progressBar.setIndeterminate(true);
            }
        }
        // The action button is enabled only while the progress views are hidden and the product is active
        if (v != View.VISIBLE && ProductActivationFragment.isActive(holder.activationState)) {
            holder.actionButton.setEnabled(true);
        } else {
            // The status icon is hidden here too, so a caller that wants it shown must call
            // setDownloadVisibility afterwards, as the COMPLETED branch of bindView does.
            setDownloadVisibility(holder, View.GONE);
            holder.actionButton.setEnabled(false);
        }
    }

    /**
     * Builds a fresh menu on each action button tap; item visibility follows the holder values
     * from the last bind.
     */
    private void showPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(mContext, v);
        //inflating menu from xml resource
        popup.getMenuInflater().inflate(MenuIds.downloadItemMenu, popup.getMenu());
        final DownloadViewHolder holder = (DownloadViewHolder) ((View) ViewTree.findAncestor(v, ViewIds.itemRoot)).getTag();

        Menu menu = popup.getMenu();
        menu.findItem(ViewIds.menuAttachments).setVisible(holder.hasAttachments);
        menu.findItem(ViewIds.menuArchive).setVisible(!holder.isArchive);
        menu.findItem(ViewIds.menuUnarchive).setVisible(holder.isArchive);
        // A null or empty status becomes "" so the equalsIgnoreCase check below cannot hit null;
        // this writes into the holder, and the next bindView overwrites it.
        if (StringUtils.isEmpty(holder.downloadStatus)) {
            holder.downloadStatus = "";
        }
        menu.findItem(ViewIds.menuCompleted).setVisible(holder.downloadStatus.equalsIgnoreCase(DownloadStatus2.COMPLETED.toString()));

        // The Bundle and isArchive are captured when the menu opens, so a choice reports the row
        // as it was then, even if the view is rebound meanwhile.
        Bundle b = new Bundle();
        b.putInt("intId", holder.intId);
        b.putInt("docId", holder.docId);
        b.putInt("freeAttachmentsCount", holder.freeAttachmentsCount);
        b.putString("name", holder.name);
        final boolean isArchive = holder.isArchive;

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == ViewIds.menuCompleted) {
                    callbacks.onMenuAction(b);
                } else if (id == ViewIds.menuAttachments) {
                    callbacks.onDownload(b);
                } else if (id == ViewIds.menuArchive || id == ViewIds.menuUnarchive) {
                    // Archive and unarchive both make the same call with the archived flag
                    // captured above; the callee derives the new state from it.
                    DownloadListAdapter.DownloadCallbacks d = callbacks;
                    d.onDownloadStateChanged(b.getInt("intId"), isArchive);
                }
                // Returns true for every item, even one matched by no branch, so each click counts
                // as handled.
                return true;
            }
        });

        //displaying the popup
        popup.show();
    }

    @Override
    public void bindView(View v, Context context, Cursor cursor) {
        // Triggers for the last four rows. With 20 rows, 20 - 5 = 15, so positions 16 to 19 call
        // loadNextPage, and they do so again each time one of those rows is bound.
        if (cursor.getCount() - 5 < cursor.getPosition()) {
            loadMoreCallback.loadNextPage();
        }
        // The holder was attached in newView; every field is overwritten here because a view is
        // reused for other rows.
        DownloadViewHolder holder = (DownloadViewHolder) v.getTag();

        holder.docId = cursor.getInt(docIdColumn);
        holder.intId = cursor.getInt(intIdColumn);
        holder.parent = cursor.getInt(parentColumn);
        holder.name = cursor.getString(nameColumn);
        holder.path = cursor.getString(pathColumn);
        holder.mimeType = cursor.getString(mimeTypeColumn);
        // An integer flag counts as true only when it is exactly 1, so 0, 2 or -1 all give false.
        holder.canActivate = cursor.getInt(canActivateColumn) == 1;
        holder.canView = cursor.getInt(canViewColumn) == 1;
        holder.freeAttachmentsCount = cursor.getInt(freeAttachmentsCountColumn);
        holder.hasAttachments = cursor.getInt(hasAttachmentsColumn) == 1;
        holder.url = cursor.getString(urlColumn);
        holder.activationState = cursor.getString(activationStateColumn);
        holder.code = cursor.getString(codeColumn);
        holder.isArchive = cursor.getInt(isArchiveColumn) == 1;
        holder.drmType = cursor.getInt(drmTypeColumn);

        String title = holder.name;

        // Removes every occurrence of the prefix plus " - ": with filterPrefix "News" and name
        // "News - Issue 5", the shown title is "Issue 5".
        if (!StringUtils.isEmpty(filterPrefix)) {
            title = title.replace(filterPrefix + " - ", "");
        }

        holder.titleView.setText(title);
        holder.imgUrl = cursor.getString(imgColumn);
        // Progress is set on every bind so a recycled row does not keep an old value.
        holder.progressBar.setProgress(cursor.getInt(progressColumn));

            if (!StringUtils.isEmpty(holder.imgUrl)) {
                Picasso.get().load(holder.imgUrl)
                        .fit()
                        .placeholder(placeholder)
                        .into(holder.imageView);
        } else {
            // Cancelling stops an earlier load for this reused image view from replacing the
            // placeholder later.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(placeholder);
        }
        // Read before bindActivationButton and the status branch below, which both depend on it
        // through the holder.
        holder.downloadStatus = cursor.getString(downloadStatusColumn);

        ProductActivationFragment.bindActivationButton(holder.activationState, holder.firstViewStub, holder.secondViewStub, holder.actionButton);

        // COMPLETED and DOWNLOADING match in any case, the other statuses only in exact case; an
        // unmatched or null status hides the progress views and the status icon.
        if (holder.downloadStatus != null) {
            if (holder.downloadStatus.equalsIgnoreCase(DownloadStatus2.COMPLETED.toString())) {
                // updateButtons hides the status icon when the product is not active, so the icon
                // is shown only after it; swapping the two calls would leave it hidden.
                updateButtons(holder, View.GONE);
                setDownloadVisibility(holder, View.VISIBLE);
            } else if (holder.downloadStatus.equalsIgnoreCase(DownloadStatus2.DOWNLOADING.toString())) {
                // Shows the progress column as a percentage, e.g. 42 gives "42%"; passing VISIBLE
                // keeps the action button disabled and the status icon hidden.
                holder.strikeTitleView.setText(cursor.getInt(progressColumn) + "%");
                updateButtons(holder, View.VISIBLE);
            } else if (holder.downloadStatus.equals(DownloadStatus2.NO_FREE_SPACE.toString())) {
                updateButtons(holder, View.GONE);
                setDownloadVisibility(holder, View.GONE);
                // Runs on each bind of such a row, so scrolling can report it more than once.
                callbacks.onNoFreeSpace();
            } else if (holder.downloadStatus.equals(DownloadStatus2.REPEATING.toString()) || holder.downloadStatus.equals(DownloadStatus2.PENDING.toString())) {
                updateButtons(holder, View.VISIBLE);
                // Set after updateButtons, which has already hidden the strike title for these
                // statuses.
                holder.strikeTitleView.setText(StringIds.downloadWaiting);
            } else {
                updateButtons(holder, View.GONE);
                setDownloadVisibility(holder, View.GONE);
            }
        } else {
            updateButtons(holder, View.GONE);
            setDownloadVisibility(holder, View.GONE);
        }

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the parent list adds the row itself.
        View v = inflater.inflate(LayoutIds.downloadListItem, parent, false);
        DownloadViewHolder holder = new DownloadViewHolder(v);
        // The tag is the only link from the view to its holder; listeners and bindView depend on it.
        v.setTag(holder);

        // The holder constructor has already wired the button and icon listeners; the row itself
        // gets the shared item listener.
        v.setOnClickListener(itemClickListener);
        return v;
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // Indexes are updated before super.swapCursor, which notifies observers and can lead to
        // bindView running against the new cursor.
        bindColumnIndexes(cursor);
        return super.swapCursor(cursor);
    }

    /**
     * Non-static so its constructor can attach the adapter's listener fields; the public data
     * fields mirror the cursor row from the last bind.
     */
    public class DownloadViewHolder {

        Button actionButton;
        ViewStub firstViewStub;
        ViewStub secondViewStub;
        ImageView imageView;
        ImageView iconView;
        ImageView statusIconView;
        ImageView menuIconView;
        TextView titleView;
        TextView subtitleView;
        TextView sizeView;
        public String name;
        public String path;
        public int intId;
        public int parent;
        public int docId;
        ViewGroup progressContainer;
        ProgressBar progressBar;
        public String imgUrl;
        public boolean canActivate;
        public boolean canView;
        public int freeAttachmentsCount;
        public boolean hasAttachments;
        public String url;
        public String activationState;
        public String code;
        public boolean isArchive;
        public int drmType;
        ObliqueStrikeTextView strikeTitleView;
        public String downloadStatus;
        public String mimeType;

        /**
         * Every row starts with a visible indeterminate progress bar, hidden subtitle, strike
         * effect off and a two-line title until bindView runs. The progress bar is looked up
         * inside the progress container, not the whole row.
         */
        public DownloadViewHolder(View itemView) {
            titleView = itemView.findViewById(ViewIds.title);
            subtitleView = itemView.findViewById(ViewIds.subtitle);
            actionButton = itemView.findViewById(ViewIds.actionButton);
            actionButton.setOnClickListener(downloadClickListener);
            iconView = itemView.findViewById(ViewIds.activateIcon);
            iconView.setOnClickListener(activateClickListener);
            imageView = itemView.findViewById(ViewIds.image);
            statusIconView = itemView.findViewById(ViewIds.statusIcon);
            menuIconView = itemView.findViewById(ViewIds.menuIcon);
            sizeView = itemView.findViewById(ViewIds.size);
            strikeTitleView = itemView.findViewById(ViewIds.strikeTitle);
            strikeTitleView.setStrikeEnabled(false);
            progressContainer = itemView.findViewById(ViewIds.progressContainer);
            progressBar = progressContainer.findViewById(ViewIds.progressBar);
            progressBar.setIndeterminate(true);
            firstViewStub = itemView.findViewById(ViewIds.firstStub);
            secondViewStub = itemView.findViewById(ViewIds.secondStub);

            progressContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            subtitleView.setVisibility(View.GONE);
            titleView.setLines(2);
            titleView.setMaxLines(2);
        }
    }

    /**
     * onActivate gets the ids as strings, and onDownloadStateChanged gets the archived flag from
     * when the menu opened. onDownload and onMenuAction get the Bundle built in showPopupMenu.
     */
    public interface DownloadCallbacks {
        void onDownload(Bundle args);

        void onActivate(String intId, String parentId);

        void onDownloadStateChanged(int intId, boolean isArchive);

        void onDetailClick();

        void onNoFreeSpace();

        void onMenuAction(Bundle args);
    }

}
