/*
 * Cursor-backed list adapter for library rows. newView inflates a row and attaches a ViewHolder as
 * its tag. bindView copies the current cursor row's columns into that holder and its views, and
 * asks the load-more listener for the next page near the end of the list. A row click or an
 * overflow menu choice turns the holder's fields into a Bundle through buildBundle. That bundle
 * goes to the DownloadHandler or the BundleActionListener, so the holder carries the state the
 * click handlers read after binding.
 */
package app.ui.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;

import adapter.BaseCursorAdapter;

import app.activation.ProductActivationFragment;

import callbacks.DownloadHandler;
import downloads.LoadMoreListener;

import com.squareup.picasso.Picasso;

import cz.pridador.media.common.view.ColorDrawables;
import cz.pridador.media.common.view.ViewTree;
import cz.pridador.reader.fragment.library.LibraryDetailFragment;

import resources.ids.LayoutIds;
import resources.ids.MenuIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;

import util.StringUtils;

@SuppressLint("RestrictedApi")
public class LibraryListAdapter extends BaseCursorAdapter {
    /**
     * Receives the row bundle built by buildBundle. onItemOptionsClick is called before the overflow menu
     * opens.
     */
    public interface BundleActionListener {
        void onShowFormatsClick(Bundle bundle);

        void onKindleClick(Bundle bundle);

        void onItemOptionsClick();
    }

    /**
     * Per-row cache of child views plus the row's data fields. bindView overwrites these fields on
     * each rebind, so they describe the row last bound to this view.
     */
    public class ViewHolder {
        public String activationState;
        Button actionButton;
        public String artist;
        public String code;
        ViewStub cartStub;
        public String drmType;
        public String epubUrl;
        public boolean hasPath;
        public String intId;
        public boolean isFree;
        public String kindleUrl;
        public String name;
        ImageView imageView;
        TextView nameView;
        public String pdfReaderUrl;
        public String pdfUrl;
        String productId;
        ImageView secondaryImageView;
        ImageView pathIcon;
        ViewStub previewStub;
        TextView artistView;
        TextView yearView;
        TextView hiddenView;

        public ViewHolder(View view) {
            this.nameView = (TextView) view.findViewById(ViewIds.itemName);
            this.imageView = (ImageView) view.findViewById(ViewIds.itemImage);
            this.secondaryImageView = (ImageView) view.findViewById(ViewIds.itemSecondaryImage);
            this.artistView = (TextView) view.findViewById(ViewIds.itemArtist);
            this.yearView = (TextView) view.findViewById(ViewIds.itemYear);
            this.hiddenView = (TextView) view.findViewById(ViewIds.itemHidden);
            this.pathIcon = (ImageView) view.findViewById(ViewIds.itemPathIcon);
            this.previewStub = (ViewStub) view.findViewById(ViewIds.itemPreviewStub);
            this.cartStub = (ViewStub) view.findViewById(ViewIds.itemCartStub);
            this.actionButton = (Button) view.findViewById(ViewIds.itemActionButton);
            // Each inflated row gets the shared overflow listener once here, not on every bind.
            this.actionButton.setOnClickListener(LibraryListAdapter.getOverflowClickListener(LibraryListAdapter.this));
            // INVISIBLE, so the year and hidden views keep their space in the layout.
            this.yearView.setVisibility(View.INVISIBLE);
            this.hiddenView.setVisibility(View.INVISIBLE);
        }

        void disableButton() {
            if (this.actionButton != null) {
                this.actionButton.setEnabled(false);
            }
        }

        void enableButton() {
            if (this.actionButton != null) {
                this.actionButton.setEnabled(true);
            }
        }
    }

    private BundleActionListener actionListener;
    /**
     * Created once in the constructor and shared as the Picasso placeholder for every row.
     */
    private Drawable placeholderDrawable;
    private DownloadHandler downloadHandler;
    private LayoutInflater inflater;
    /**
     * Reads the holder from the clicked row's tag, which newView set, and passes that row's bundle
     * to the download handler's onBookClick.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            LibraryListAdapter.getDownloadHandler(LibraryListAdapter.this).onBookClick(LibraryListAdapter.buildBundleFor(LibraryListAdapter.this, viewHolder));
        }
    };
    /**
     * Called from bindView each time one of the last rows is bound.
     */
    private LoadMoreListener loadMoreListener;
    /**
     * onItemOptionsClick runs before the menu is shown.
     */
    private View.OnClickListener overflowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            LibraryListAdapter.getActionListener(LibraryListAdapter.this).onItemOptionsClick();
            LibraryListAdapter.showPopupMenuFor(LibraryListAdapter.this, view);
        }
    };

    @SuppressLint("LambdaLast")
    public LibraryListAdapter(Context context, Cursor c, int flags, LoadMoreListener loadListener, DownloadHandler downloadHandler, BundleActionListener actionListener) {
        super(context, c, flags);
        this.inflater = LayoutInflater.from(context);
        this.loadMoreListener = loadListener;
        this.downloadHandler = downloadHandler;
        this.context = context;
        this.actionListener = actionListener;
        this.placeholderDrawable = ColorDrawables.createDefaultDrawable(context);
    }

    /** Hands the adapter the loader's cursor (null when the loader resets); the loader closes it. */
    public void setCursor(Cursor cursor) {
        swapCursor(cursor);
    }

    /**
     * The keys match the cursor column names. Handlers and LibraryDetailFragment.isHardDrm read
     * these keys.
     */
    private Bundle buildBundle(ViewHolder holder) {
        // A new Bundle is made per call, so adding isShareIntentAction in the menu leaves other
        // bundles untouched.
        Bundle bundle = new Bundle();
        bundle.putString("intId", holder.intId);
        bundle.putString("productId", holder.productId);
        bundle.putString("activationState", holder.activationState);
        bundle.putString("drmType", holder.drmType);
        bundle.putString("pdfUrl", holder.pdfUrl);
        bundle.putString("pdfReaderUrl", holder.pdfReaderUrl);
        bundle.putString("kindleUrl", holder.kindleUrl);
        bundle.putString("epubUrl", holder.epubUrl);
        bundle.putBoolean("isFree", holder.isFree);
        bundle.putString("code", holder.code);
        bundle.putString("artist", holder.artist);
        bundle.putString("name", holder.name);
        return bundle;
    }

    private void showPopupMenu(View view) {
        // A new menu is built on each overflow click, and its item visibility and title are set
        // from the row before it is shown.
        PopupMenu popupMenu = new PopupMenu(this.context, view);
        popupMenu.getMenuInflater().inflate(MenuIds.libraryItem, popupMenu.getMenu());
        // The holder tag sits on the view newView inflated, so the code walks up from the clicked
        // button to the itemRoot ancestor to read it.
        ViewHolder viewHolder = (ViewHolder) ((View) ViewTree.findAncestor(view, ViewIds.itemRoot)).getTag();
        // Built once when the menu opens. The item click listener below uses this snapshot, not
        // any later values of the holder.
        final Bundle bundle = buildBundle(viewHolder);
        // Open is shown only when the row has a non-empty Kindle URL.
        popupMenu.getMenu().findItem(ViewIds.menuOpen).setVisible(!StringUtils.isEmpty(viewHolder.kindleUrl));
        MenuItem findItem = popupMenu.getMenu().findItem(ViewIds.menuShare);
        // Share is hidden for rows that LibraryDetailFragment.isHardDrm reports as hard DRM. Its
        // title then shows whether the item is downloaded.
        findItem.setVisible(!LibraryDetailFragment.isHardDrm(bundle));
        if (viewHolder.hasPath) {
            findItem.setTitle(StringIds.downloadedItemTitle);
        } else {
            findItem.setTitle(StringIds.notDownloadedItemTitle);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == ViewIds.menuShare) {
                    // Uses the same handler as a plain row click; this flag tells it to treat the
                    // request as a share.
                    bundle.putBoolean("isShareIntentAction", true);
                    LibraryListAdapter.getDownloadHandler(LibraryListAdapter.this).onBookClick(bundle);
                } else if (itemId == ViewIds.menuLoad) {
                    LibraryListAdapter.getActionListener(LibraryListAdapter.this).onShowFormatsClick(bundle);
                } else if (itemId == ViewIds.menuOpen) {
                    LibraryListAdapter.getActionListener(LibraryListAdapter.this).onKindleClick(bundle);
                }
                // Returns true for every item, including ids not matched above, which marks the
                // click as handled.
                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // With a null cursor nothing is bound, and the row keeps its previous content.
        if (cursor != null) {
            final ViewHolder viewHolder = (ViewHolder) view.getTag();
            // Request the next page when one of the last rows is bound
            if (cursor.getCount() - 5 < cursor.getPosition()) {
                // Example: with 20 rows, 20 - 5 = 15, so positions 16 to 19 each trigger a
                // request, and every rebind of those rows calls it again.
                this.loadMoreListener.loadNextPage();
            }
            viewHolder.intId = cursor.getString(cursor.getColumnIndex("intId"));
            viewHolder.productId = cursor.getString(cursor.getColumnIndex("productId"));
            // The name view gets the full name here. The layout listener below may shorten the
            // displayed text, but holder.name keeps the full value for the bundle.
            viewHolder.nameView.setText(cursor.getString(cursor.getColumnIndex("name")));
            viewHolder.activationState = cursor.getString(cursor.getColumnIndex("activationState"));
            viewHolder.pdfUrl = cursor.getString(cursor.getColumnIndex("pdfUrl"));
            viewHolder.pdfReaderUrl = cursor.getString(cursor.getColumnIndex("pdfReaderUrl"));
            viewHolder.epubUrl = cursor.getString(cursor.getColumnIndex("epubUrl"));
            viewHolder.kindleUrl = cursor.getString(cursor.getColumnIndex("kindleUrl"));
            viewHolder.drmType = cursor.getString(cursor.getColumnIndex("drmType"));
            // Only the integer 1 counts as free; 0 or any other value gives false.
            viewHolder.isFree = cursor.getInt(cursor.getColumnIndex("isFree")) == 1;
            viewHolder.code = cursor.getString(cursor.getColumnIndex("code"));
            viewHolder.artist = cursor.getString(cursor.getColumnIndex("artist"));
            viewHolder.name = cursor.getString(cursor.getColumnIndex("name"));
            // The action button is enabled only when ProductActivationFragment.isActive accepts
            // the activation state.
            if (ProductActivationFragment.isActive(viewHolder.activationState)) {
                viewHolder.enableButton();
            } else {
                viewHolder.disableButton();
            }
            // A non-null path marks the item as downloaded, and the share menu title depends on
            // hasPath.
            if (cursor.getString(cursor.getColumnIndex("path")) != null) {
                viewHolder.pathIcon.setVisibility(View.VISIBLE);
                viewHolder.hasPath = true;
            } else {
                viewHolder.pathIcon.setVisibility(View.GONE);
                viewHolder.hasPath = false;
            }
            // The line count is known only after layout, so the check runs in a one-shot global
            // layout listener that removes itself on its first call. A new listener is added on
            // every bind.
            viewHolder.nameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LibraryListAdapter.this.removeLayoutListener(viewHolder.nameView, this);
                    // Cut the name to three lines and end it with an ellipsis
                    if (viewHolder.nameView.getLineCount() > 3) {
                        // Example: if the third line ends at offset 60, characters 0 to 57 are
                        // kept and three dots are appended, which leaves room for the ellipsis.
                        String shortenedName = viewHolder.nameView.getText().subSequence(0, viewHolder.nameView.getLayout().getLineEnd(2) - 2).toString();
                        viewHolder.nameView.setText(shortenedName + "...");
                    }
                }
            });
            viewHolder.artistView.setText(cursor.getString(cursor.getColumnIndex("artist")));
            String imageUrl = cursor.getString(cursor.getColumnIndex("img"));
            if (!StringUtils.isEmpty(imageUrl)) {
                // fit scales the image to the ImageView's bounds, and the placeholder shows until
                // loading ends.
                Picasso.get().load(imageUrl).placeholder(this.placeholderDrawable).fit().into(viewHolder.imageView);
                viewHolder.imageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the image's space in the row.
                viewHolder.imageView.setVisibility(View.INVISIBLE);
            }
            // Passes the stubs and the button to ProductActivationFragment, which sets them up for
            // the activation state.
            ProductActivationFragment.bindActivationButton(viewHolder.activationState, viewHolder.previewStub, viewHolder.cartStub, viewHolder.actionButton);
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list view attaches the row itself.
        View inflate = this.inflater.inflate(LayoutIds.libraryListItem, parent, false);
        // The holder is created once per inflated row and reused by every later bindView of that
        // view.
        inflate.setTag(new ViewHolder(inflate));
        inflate.setOnClickListener(this.itemClickListener);
        return inflate;
    }

    void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Removing a listener from an observer that is no longer alive throws
        // IllegalStateException, hence the isAlive check.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    /**
     * These static accessors let the inner listener and holder classes reach the adapter's private
     * members.
     */
    static View.OnClickListener getOverflowClickListener(LibraryListAdapter adapter) {
        return adapter.overflowClickListener;
    }

    static BundleActionListener getActionListener(LibraryListAdapter adapter) {
        return adapter.actionListener;
    }

    static DownloadHandler getDownloadHandler(LibraryListAdapter adapter) {
        return adapter.downloadHandler;
    }

    static Bundle buildBundleFor(LibraryListAdapter adapter, ViewHolder holder) {
        return adapter.buildBundle(holder);
    }

    static void showPopupMenuFor(LibraryListAdapter adapter, View view) {
        adapter.showPopupMenu(view);
    }
}
