/*
 * Drives one list row that shows the download state of a single item stored as a content provider
 * row under insertUri. The constructor injects dependencies, createView inflates the layout and
 * caches its child views, and bindRow collects the item's extras into an Intent, derives
 * downloadUri and restarts a loader on it. The loader's cursor goes to onLoadFinished, which maps
 * the download_status column to title, icons, progress and the visibility of the progress views,
 * and reports completion to a listener. A row click either opens a completed file through the
 * DownloadController or inserts a PENDING row and starts the download service. A long click on a
 * completed row offers delete, and the menu button cancels.
 */
package cz.pridador.media.common.view;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import javax.inject.Inject;

import app.di2.MediaComponent;
import app.download2.BaseDownloader;
import app.download2.ContentType;
import app.download2.DownloadStatus2;
import app.download2.UriHelper;

import callbacks.IntentProvider;

import cz.pridador.base.svg.util.ImageRequestBuilder;
import cz.pridador.media.common.util.NetworkUtils;
import cz.pridador.media.common.util.SettingsProvider;

import util.StringUtils;

import res.ColorRes;
import res.IconRes;
import res.MenuRes;
import res.StringRes;
import res.ViewIds;

public class DownloadRowHolder implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Passed to BaseDownloader.canDownload before a row click may start a download.
     */
    @Inject
    protected SettingsProvider networkChecker;

    /**
     * Turns serviceAction into the Intent that startDownload passes to startService.
     */
    @Inject
    protected IntentProvider intentFactory;

    private ImageView thumbnailView;
    private ProgressBar progressBar;
    private TextView percentView;
    private TextView nameView;
    private TextView sizeView;
    /**
     * Set by bindRow; startDownload reads its name and id, so a download can only start after a
     * row is bound.
     */
    private ContentType category;

    /**
     * The intId of the bound item; it is used as the ITEM_ID tag, the key for cancelling and the
     * second argument of isAlreadyQueued.
     */
    private String itemId;
    FragmentActivity activity;

    /**
     * Replaces the media URL that setUrl stored as the tag; the row click listener casts the tag
     * to String and downloads from it, so the tag must stay a String URL.
     */
    public void setRowTag(Object tag) {
        rowView.setTag(tag);
    }

    private int idleIcon = IconRes.IDLE;
    private int completedIcon = IconRes.COMPLETED;
    private String idleLabel;
    private String completedLabel;

    private int layoutRes;

    private View rowView;
    /**
     * When non-null, this MIME type replaces the cursor's mimeType both when opening a file and
     * when reporting completion.
     */
    String mimeOverride = null;
    private int placeholderIcon = IconRes.PLACEHOLDER;
    /**
     * True selects the full progress display in onLoadFinished; false shows only the completed
     * icon or hides the status icon.
     */
    private boolean progressMode = true;

    private ImageView statusIcon;
    private ImageView menuButton;
    /**
     * When false, a row click skips the BaseDownloader.canDownload check.
     */
    boolean networkCheckEnabled = true;
    private String downloadingLabel;

    /**
     * Base URI of the downloads table; rows are inserted here and downloadUri is derived from it
     * per item.
     */
    private Uri insertUri;
    Uri downloadUri;

    /**
     * The application context, taken in the constructor and used for the content resolver,
     * resources and image loading.
     */
    Context context;

    /**
     * Receives the path, the effective MIME type and the intId of a download whose loaded row is
     * COMPLETED.
     */
    public interface CompletionListener {
        void onDownloadComplete(String path, String mimeType, String itemId);
    }

    private CompletionListener completionListener;

    public interface DownloadController {
        void cancelDownload2(String itemId, final String url);
        void openDownloaded(String path, String mimeType, final String intId, final int drmType);
        boolean isAlreadyQueued(String url, String filename, final boolean isNetworkCheckEnabled);
        void onDelete(final String intId);
        void setBusy(boolean busy);
        void onNoFreeSpace();
    }

    DownloadController controller;
    private String serviceAction;
    /**
     * Holds the extras of the bound item; bindRow recreates it and startDownload copies its extras
     * into the inserted row.
     */
    Intent intent;
    /**
     * Attached only while the loaded row is COMPLETED, and reads the ITEM_ID tag that
     * onLoadFinished sets.
     */
    private final View.OnLongClickListener longClickListener;
    /**
     * Queries downloadUri once. If the first row is COMPLETED, the file is opened; otherwise the
     * tag URL is put into the intent and a download is started.
     */
    private final View.OnClickListener rowClickListener = view -> {
        final String url = (String) view.getTag();
        this.controller.setBusy(false);
        final Cursor queryCursor = this.context.getContentResolver().query(downloadUri, null, null, null,
                null);

        // A null cursor, an empty one or any status other than COMPLETED falls through to the
        // download path.
        if (queryCursor != null && queryCursor.moveToFirst()
                && queryCursor.getString(queryCursor.getColumnIndex("download_status")).equals(DownloadStatus2.COMPLETED.toString())) {
            final String path = queryCursor.getString(queryCursor
                    .getColumnIndex("path"));

            final String mimeType = queryCursor.getString(queryCursor
                    .getColumnIndex("mimeType"));

            final String intId = queryCursor.getString(queryCursor
                    .getColumnIndex("intId"));
            
            final int drmType = queryCursor.getInt(queryCursor.getColumnIndex("drmType"));

            this.controller.openDownloaded(path, this.mimeOverride != null ? this.mimeOverride : mimeType, intId, drmType);
            // The early return skips the close below, so the cursor is closed here.
            queryCursor.close();

            return;
        }

        if (queryCursor != null) {
            queryCursor.close();
        }

        // If the check refuses, nothing is inserted and no service is started.
        if (this.networkCheckEnabled && !BaseDownloader.canDownload(this.activity, this.networkChecker)) {
            return;
        }

        // Taken from the tag rather than from bindRow's value, so a tag changed after binding
        // changes what is downloaded.
        this.intent.putExtra("url", url);
        startDownload(this.intent);
    };

    /**
     * The application context must implement MediaComponent.ComponentProvider, otherwise the cast
     * throws ClassCastException; injection fills networkChecker and intentFactory.
     */
    public DownloadRowHolder(final FragmentActivity activity, final DownloadController controller,
            final Uri insertUri, String serviceAction, final int layoutId) {
        super();
        MediaComponent.ComponentProvider provider = (MediaComponent.ComponentProvider) activity.getApplicationContext();
        provider.getComponent(provider).inject(this);
        this.layoutRes = layoutId;
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.controller = controller;
        this.insertUri = insertUri;
        this.serviceAction = serviceAction;
        longClickListener = view -> {
            String intId = (String) view.getTag(ViewIds.ITEM_ID);
            showPopupMenu(view, intId);
            return true;
        };
    }

    /**
     * Needs bindRow to have run first, because category and the intent extras come from it.
     * Returns early when the controller reports the URL as already queued, so the same item is not
     * inserted twice.
     */
    void startDownload(final Intent intent) {
        this.controller.setBusy(false);
        final ContentValues values = new ContentValues();

        final String url = intent.getStringExtra("url");
        // The network flag passed is always true here, whatever networkCheckEnabled holds.
        final boolean isQueued = this.controller.isAlreadyQueued(url, this.itemId, true);

        if (isQueued) {
            return;
        }

        values.put("category_name", this.category.toString());
        values.put("category_id", this.category.getId());
        values.put("download_status", DownloadStatus2.PENDING.toString());
        values.put("filename", intent.getStringExtra("filename"));
        values.put("parent_id", intent.getStringExtra("parent_id"));
        values.put("intId", intent.getStringExtra("intId"));
        values.put("url", url);
        // The insertion time in milliseconds since the epoch.
        values.put("insTime", System.currentTimeMillis());
        values.put("parent_hierarchy",
                intent.getStringExtra("parent_hierarchy"));
        // Stores -1 when the intent has no drmType extra; bindRow always puts one.
        values.put("drmType", intent.getIntExtra("drmType", -1));
        // The PENDING row already exists when the service is started on the next line.
        this.context.getContentResolver().insert(this.insertUri, values);
        this.activity.startService(this.intentFactory.getIntentForAction(this.serviceAction));
    }

    /**
     * Must run before bindRow, which throws IllegalStateException while rowView is null. The
     * parent argument is not used, because the layout is inflated without a root.
     */
    public View createView(final LayoutInflater inflater, final ViewGroup parent) {
        this.rowView = inflater.inflate(this.layoutRes, null);
        bindViews();

        return this.rowView;
    }

    /**
     * The progress bar must exist in the layout because it is dereferenced here; the other views
     * may be missing, since their setters check for null.
     */
    private void bindViews() {
        this.nameView = this.rowView.findViewById(ViewIds.NAME);
        this.thumbnailView = this.rowView.findViewById(ViewIds.THUMBNAIL);
        this.progressBar = this.rowView.findViewById(ViewIds.PROGRESS);
        final int progressTint = this.context.getResources().getColor(ColorRes.PROGRESS);
        this.progressBar.getIndeterminateDrawable().setColorFilter(progressTint,
                PorterDuff.Mode.SRC_IN);
        this.progressBar.getProgressDrawable().setColorFilter(progressTint,
                PorterDuff.Mode.SRC_IN);
        this.percentView = this.rowView.findViewById(ViewIds.PERCENT);
        this.sizeView = this.rowView.findViewById(ViewIds.SIZE);
        this.statusIcon = this.rowView.findViewById(ViewIds.STATUS);
        this.menuButton = this.rowView.findViewById(ViewIds.MENU_BUTTON);
    }

    /**
     * Each call builds a fresh intent, so extras from an earlier binding do not carry over, and
     * restarts the loader with the new item's URI.
     */
    public void bindRow(final String intId, final String parentId, final String filename,
            final String hierarchy, final String mediaUrl, final ContentType category,
            final int loaderId, final int drmType) {
        if (this.rowView == null) {
            throw new IllegalStateException("Row wasn't set or inflated");
        }

        this.intent = new Intent();
        this.intent.putExtra("intId", intId);
        this.intent.putExtra("parent_id", parentId);
        this.intent.putExtra("filename", filename);
        this.intent.putExtra("parent_hierarchy", hierarchy);
        this.intent.putExtra("drmType", drmType);
        this.category = category;
        // Must be set before startLoader, because onCreateLoader queries this URI.
        this.downloadUri = UriHelper.appendPathToUri(this.insertUri, intId);

        this.itemId = intId;
        setUrl(mediaUrl);

        // Replaces any listener installed through setRowClickListener.
        this.rowView.setOnClickListener(this.rowClickListener);

        startLoader(loaderId);
    }

    /**
     * The URL is kept in two places, the row tag read by the click listener and the intent extra
     * read by startDownload.
     */
    private void setUrl(final String mediaUrl) {
        this.rowView.setTag(mediaUrl);
        this.intent.putExtra("url", mediaUrl);
    }

    /**
     * An empty cursor means the item has no download row, so the row is reset to idle. Otherwise
     * progress, status and size drive the row according to progressMode.
     */
    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        if (!data.moveToFirst()) {
            this.progressBar.setIndeterminate(false);
            this.progressBar.setProgress(0);
            setRowVisibility(this.rowView, View.GONE);
            // Long clicks are turned off on every load; only the COMPLETED branch turns them back
            // on.
            this.rowView.setOnLongClickListener(null);

            if (this.progressMode) {
                setStatusIcon(this.idleIcon);
            } else {
                setStatusIcon(IconRes.NONE);
            }

            setTitle(this.idleLabel);
            return;
        }

        this.rowView.setOnLongClickListener(null);
        final int progress = data.getInt(data
                .getColumnIndex("progress"));
        final String downloadStatus = data
                .getString(data
                        .getColumnIndex("download_status"));

        final long size = data.getLong(data
                .getColumnIndex("size"));

        // An estimate from the percentage; for example, progress 40 and size 5000000 give
        // 200000000 / 100.0 = 2000000 bytes.
        long downloadedSize = (long) (progress * size / 100.0f);

        // The downloadedSize column is optional; when the cursor has it, its value replaces the
        // estimate.
        if (data.getColumnIndex("downloadedSize") != -1) {
            downloadedSize = data.getLong(data
                    .getColumnIndex("downloadedSize"));
        }

        final String formattedSize = NetworkUtils.formatSize(size);

        // Read by the long click listener to know which item to offer for deletion.
        this.rowView.setTag(ViewIds.ITEM_ID, this.itemId);
        this.progressBar.setProgress(progress);
        bindMenuButton();

        // Loaded from resources once and then kept.
        if (StringUtils.isBlank(this.downloadingLabel)) {
            this.downloadingLabel = context.getString(StringRes.DOWNLOADING);
        }

        if (this.progressMode) {
            if (downloadStatus.equals(DownloadStatus2.COMPLETED.toString())) {
                setTitle(this.completedLabel);
                // Hiding the progress views makes setRowVisibility show the status icon, which
                // then gets the completed icon.
                setRowVisibility(this.rowView, View.GONE);
                this.rowView.setOnLongClickListener(this.longClickListener);
                setStatusIcon(this.completedIcon);
            } else if (downloadStatus.equals(DownloadStatus2.DOWNLOADING.toString())) {
                setTitle(this.downloadingLabel);
                setRowVisibility(this.rowView, View.VISIBLE);
                this.progressBar.setIndeterminate(false);
            } else if (downloadStatus.equals(DownloadStatus2.NO_FREE_SPACE.toString())) {
                setRowVisibility(this.rowView, View.GONE);
                setTitle(this.idleLabel);
                setStatusIcon(this.idleIcon);
                // Called on every load that returns this status, not only the first time.
                this.controller.onNoFreeSpace();
            }
            else if (downloadStatus.equals(DownloadStatus2.PENDING.toString()) || downloadStatus.equals(
                    DownloadStatus2.REPEATING.toString())) {
                setTitle(this.downloadingLabel);
                this.progressBar.setIndeterminate(true);
                setRowVisibility(this.rowView, View.VISIBLE);
            } else {
                // any other status resets the row to its idle state
                setRowVisibility(this.rowView, View.GONE);
                setTitle(this.idleLabel);
                setStatusIcon(this.idleIcon);
            }

            // Shows, for example, the formatted 2000000 over the formatted 5000000, followed by a
            // percent text of 40%.
            setSizeText(NetworkUtils.formatSize(downloadedSize) + "/" + formattedSize);

            setPercentText(String.valueOf(progress) + "%");
        } else {
            // Progress views are always hidden here, so the status icon's own visibility decides
            // whether anything is shown.
            setRowVisibility(this.rowView, View.GONE);
            setTitle(this.completedLabel);

            if (downloadStatus.equals(DownloadStatus2.COMPLETED.toString())) {
                setStatusIcon(this.completedIcon);
                setStatusVisibility(View.VISIBLE);
            } else {
                setStatusVisibility(View.INVISIBLE);
            }
        }

        // Runs in both modes and on every load whose status is COMPLETED.
        notifyCompleted(data, downloadStatus);
    }

    private void notifyCompleted(Cursor data, String downloadStatus) {
        if (this.completionListener != null && downloadStatus.equals(
                DownloadStatus2.COMPLETED.toString())) {
            final String path = data.getString(data
                    .getColumnIndex("path"));

            final String mimeType = data.getString(data
                    .getColumnIndex("mimeType"));

            final String downId = data.getString(data.getColumnIndex(
                    "intId"));

            this.completionListener.onDownloadComplete(path, this.mimeOverride != null ? this.mimeOverride : mimeType, downId);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // Ignores the id and args; it always queries all columns of the currently bound
        // downloadUri.
        return new CursorLoader(this.activity, this.downloadUri, null, null, null, null);
    }

    /**
     * Cancels by item id with a null URL and resets the row at once, without waiting for the next
     * load.
     */
    private void onCancelClick(final View view) {
        this.controller.cancelDownload2(this.itemId, null);
        setRowVisibility(this.rowView, View.GONE);
        setTitle(this.idleLabel);
    }

    private void showPopupMenu(View view, final String intId) {
        final PopupMenu popup = new PopupMenu(this.activity, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(MenuRes.ROW_ACTIONS, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> onPopupItemClick(intId, item));
        popup.show();
    }

    /**
     * Returns true for every item, so each click is consumed; only DELETE_ITEM triggers an action.
     */
    private boolean onPopupItemClick(String intId, MenuItem item) {
        if (item.getItemId() == ViewIds.DELETE_ITEM) {
            this.controller.onDelete(intId);
        }

        return true;
    }

    private void bindMenuButton() {
        // The menu button is optional in the layout.
        if (this.menuButton != null) {
            this.menuButton.setOnClickListener(this::onCancelClick);
        }
    }

    // The status icon is shown only while the progress views are hidden, and vice versa.
    private static void setRowVisibility(final View row, final int visibility) {
        // Looks views up by id on each call instead of using the cached fields, and skips any that
        // the layout lacks.
        setVisibilityIfPresent(row.findViewById(ViewIds.MENU_BUTTON), visibility);
        setVisibilityIfPresent(row.findViewById(ViewIds.DOWNLOAD_INFO), visibility);
        setVisibilityIfPresent(row.findViewById(ViewIds.SIZE), visibility);
        setVisibilityIfPresent(row.findViewById(ViewIds.PERCENT), visibility);

        // The status icon always takes the opposite state: GONE shows it, and any other value
        // hides it.
        if (visibility == View.GONE) {
            setVisibilityIfPresent(row.findViewById(ViewIds.STATUS), View.VISIBLE);
        } else {
            setVisibilityIfPresent(row.findViewById(ViewIds.STATUS), View.GONE);
        }
    }

    private void setSizeText(final String size) {
        if (this.sizeView != null) {
            this.sizeView.setText(size);
        }
    }

    private void setPercentText(final String percent) {
        if (this.percentView != null) {
            this.percentView.setText(percent);
        }
    }

    private static void setVisibilityIfPresent(final View view, final int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void setTitle(final String title) {
        if (this.nameView != null) {
            this.nameView.setText(title);
        }
    }

    private void setThumbnailResource(final int placeholderIcon) {
        if (this.thumbnailView != null) {
            this.thumbnailView.setImageResource(placeholderIcon);
        }
    }

    /**
     * restartLoader discards an existing loader with the same id, so a rebound row queries its new
     * downloadUri instead of keeping the old cursor.
     */
    private void startLoader(final int loaderId) {
        final LoaderManager loaderManager = this.activity.getSupportLoaderManager();
        loaderManager.restartLoader(loaderId, null, this);

    }

    /**
     * The holder keeps no reference to the cursor, so there is nothing to drop.
     */
    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        // ignored
    }

    public void setCompletedIcon(final int completedIcon) {
        this.completedIcon = completedIcon;
    }

    public void setCompletedLabel(final String completedLabel) {
        this.completedLabel = completedLabel;
    }

    public void setIdleIcon(final int idleIcon) {
        this.idleIcon = idleIcon;
    }

    public void setIdleLabel(final String idleLabel) {
        this.idleLabel = idleLabel;
    }

    /**
     * Stays in effect only until the next bindRow or restoreClickListener reattaches
     * rowClickListener.
     */
    public void setRowClickListener(final View.OnClickListener clickListener) {
        this.rowView.setOnClickListener(clickListener);
    }

    public void performRowClick() {
        this.rowView.performClick();
    }

    /**
     * Afterwards, paths that use the activity or the controller, such as a row click, a popup or a
     * NO_FREE_SPACE load, throw NullPointerException, so the holder must not be used after this.
     */
    public void release() {
        this.activity = null;
        this.controller = null;
    }

    private void setStatusIcon(final int icon) {
        if (this.statusIcon != null) {
            this.statusIcon.setImageResource(icon);
        }
    }

    /**
     * A blank URL or a missing thumbnail view falls back to the error icon, which is a no-op when
     * the view is missing; a failed load also ends on the error icon.
     */
    public void loadThumbnail(final String thumbUrl) {
        if (!StringUtils.isBlank(thumbUrl) && this.thumbnailView != null) {
            ImageRequestBuilder.with(this.context).load(thumbUrl).fit().error(IconRes.ERROR).into(this.thumbnailView);
        } else {
            setThumbnailResource(IconRes.ERROR);
        }
    }

    private void setStatusVisibility(final int visibility) {
        if (this.statusIcon != null) {
            this.statusIcon.setVisibility(visibility);
        }
    }

    /**
     * Reattaches the default open-or-download behavior after setRowClickListener replaced it.
     */
    public void restoreClickListener() {
        this.rowView.setOnClickListener(this.rowClickListener);
    }
}
