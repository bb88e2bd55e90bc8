/*
 * Binds the rows of an album cursor to grid cells. newView inflates a cell and caches its child
 * views in an ItemTag set as the view's tag. bindView fills that tag from the current row, loads
 * the cover and wires the cell's buttons. Binding near the end of the cursor asks the load-more
 * listener for the next page unless the list is free. The action button of an inactive album hands
 * a Bundle describing the album to the item listener. The more button opens a popup whose items
 * start a download task on the host, send a cancel intent to the download service, or delete the
 * album's downloads.
 */
package tracklist;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import analytics2.AnalyticsFacade;
import app.activation.ProductActivationFragment;
import app.music.legacy.DownloadMenuHelper;
import app.music.legacy.MusicPlayerActions;
import app.network.di.DownloadServiceIntentFactory;
import app.res.catalog.LayoutIds;
import app.res.catalog.ResIdsMain;
import callbacks.DetailReviewListViewModel;
import callbacks.ItemListener;
import com.squareup.picasso.Picasso;
import cz.pridador.base.util.fragment.BaseTaskFragment;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.SettingsProvider;
import music.MusicComponent;
import ui.adapter.TrackCursorAdapter;
import util.StringUtils;

/**
 * The album grid of the music and audiobook libraries. Each cell carries an ItemTag that the
 * grid's item click reads; the action button of an album that is not active asks the listener to
 * activate it. Its more button opens the album's download menu.
 */
public class AlbumsAdapter extends TrackCursorAdapter {

    /**
     * The values of one album cell, set on each bind.
     */
    public static class ItemTag {
        /**
         * Row values are rewritten on each bind and read later by the click handlers, so they
         * always hold the row this recycled cell was last bound to.
         */
        public String parentId;
        public String activationState;
        public String name;
        public int position;
        /**
         * Child views are looked up once in newView and reused on every bind.
         */
        TextView nameView;
        TextView artistView;
        TextView countView;
        ImageView imageView;
        Button actionButton;
        Button moreButton;
    }

    /**
     * These four fields are set by the component's inject call in the constructor, after the
     * superclass constructor has run.
     */
    @Inject
    protected ServerMsgSender wsFacade;
    @Inject
    protected DownloadServiceIntentFactory mediaDownloadRouter;
    @Inject
    protected SettingsProvider alzaMediaPrefs;
    @Inject
    protected AnalyticsFacade analyticsRouter;

    private final DetailReviewListViewModel loadMoreListener;
    private final ItemListener itemListener;
    private final Fragment host;
    /**
     * When true, binding never requests another page. The flag is also passed into the download
     * task's bundle.
     */
    private final boolean isFree;

    public AlbumsAdapter(Context context, Cursor cursor, int flags, DetailReviewListViewModel loadMoreListener, ItemListener itemListener, Fragment host, boolean isFree) {
        super(context, cursor, flags);
        // The application context must implement MusicComponent.ComponentProvider, otherwise this
        // cast throws while the adapter is being built.
        MusicComponent.ComponentProvider applicationContext = (MusicComponent.ComponentProvider) context.getApplicationContext();
        applicationContext.getComponent(applicationContext).inject(this);
        this.loadMoreListener = loadMoreListener;
        this.itemListener = itemListener;
        this.host = host;
        this.isFree = isFree;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(LayoutIds.albumGridItem, parent, false);
        ItemTag tag = new ItemTag();
        tag.nameView = view.findViewById(ResIdsMain.title);
        tag.artistView = view.findViewById(ResIdsMain.artist);
        tag.countView = view.findViewById(ResIdsMain.trackInfo);
        tag.imageView = view.findViewById(ResIdsMain.cover);
        tag.actionButton = view.findViewById(ResIdsMain.actionButton);
        tag.moreButton = view.findViewById(ResIdsMain.moreButton);
        view.setTag(tag);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The next page is asked for when one of the last five albums is bound.
        if (!isFree && cursor.getCount() - 5 < cursor.getPosition()) {
            // With 20 rows the test is 15 < position, so binding positions 16 to 19 calls this.
            // Every bind that passes the test calls it again, including repeated binds of the same
            // rows.
            loadMoreListener.loadNextPage();
        }
        final ItemTag tag = (ItemTag) view.getTag();
        // The column indexes are inherited from TrackCursorAdapter.
        tag.parentId = cursor.getString(idColumn);
        tag.name = cursor.getString(nameColumn);
        tag.activationState = cursor.getString(activationStateColumn);
        tag.position = cursor.getPosition();
        tag.nameView.setText(tag.name);
        tag.artistView.setText(cursor.getString(artistColumn));
        final int downloadedCount = cursor.getInt(downloadedCountColumn);
        final int trackCount = cursor.getInt(trackCountColumn);
        final int category = cursor.getInt(categoryColumn);
        // Shows downloaded over total; for example, 3 of 12 tracks downloaded reads 3/12.
        tag.countView.setText(downloadedCount + "/" + trackCount);
        // The category and counts are captured at this bind, so the menu reflects the row as it
        // was when the cell was last bound.
        tag.moreButton.setOnClickListener(v -> showDownloadMenu(v, tag, category, downloadedCount, trackCount));
        String image = cursor.getString(imageColumn);
        if (!StringUtils.isEmpty(image)) {
            Picasso.get().load(image).fit().centerCrop().into(tag.imageView);
        } else {
            // Cancels any load still pending on a recycled cell, so an earlier row's cover cannot
            // arrive after the image has been cleared.
            Picasso.get().cancelRequest(tag.imageView);
            tag.imageView.setImageDrawable(null);
        }
        boolean active = ProductActivationFragment.isActive(tag.activationState);
        tag.actionButton.setVisibility(active ? View.GONE : View.VISIBLE);
        // An active album gets a null listener as well as a hidden button, so a recycled cell
        // drops the previous row's handler.
        tag.actionButton.setOnClickListener(active ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that arrives after the host fragment is detached does nothing.
                if (!host.isAdded()) {
                    return;
                }
                // The listener receives the album under the keys parent, listIndex,
                // activationState and name, read from the tag at click time.
                Bundle bundle = new Bundle();
                bundle.putString("parent", tag.parentId);
                bundle.putInt("listIndex", tag.position);
                bundle.putString("activationState", tag.activationState);
                bundle.putString("name", tag.name);
                itemListener.onActivationRequested(bundle);
            }
        });
    }

    /**
     * The album's download menu, as DownloadMenuHelper.inflateDownloadMenu builds it from the counts of the bind.
     * Download loads the album's tracks for the library screen, which queues them once loaded (its 502/512 result);
     * cancel stops the album's downloads; remove deletes its downloaded tracks.
     */
    private void showDownloadMenu(View anchor, ItemTag tag, int category, int downloadedCount, int trackCount) {
        // The host must be a BaseTaskFragment, otherwise this cast throws when the more button is
        // pressed.
        BaseTaskFragment fragment = (BaseTaskFragment) host;
        DownloadMenuHelper helper = new DownloadMenuHelper(anchor.getContext());
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        // The helper chooses the menu items from the downloaded and total counts of the bind.
        helper.inflateDownloadMenu(popup, tag.parentId, downloadedCount, trackCount);
        popup.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            if (id == ResIdsMain.menuDownload) {
                // Runs a task on the host fragment with a bundle built from the album's id,
                // category, free flag and name, and passes wsFacade to it.
                fragment.startTask(MusicPlayerActions.buildNamedBundle(tag.parentId, category, isFree, tag.name), fragment, wsFacade);
            } else if (id == ResIdsMain.menuCancelDownload) {
                // The cancel request goes straight to the download service as a started-service
                // intent, with the album id under parent_id.
                anchor.getContext().startService(mediaDownloadRouter.getIntentForAction("cz.pridador.music.downloader.action.CANCEL").putExtra("parent_id", tag.parentId));
            } else if (id == ResIdsMain.menuRemoveDownloads) {
                helper.deleteDownload(true, fragment, tag.parentId);
            }
            // Every item click is reported as handled, including ids that match none of the
            // branches.
            return true;
        });
        popup.show();
    }
}
