/*
 * Shows one library book's details and its downloadable formats, either as an embedded view or as
 * a dialog, and lets the user start, cancel, delete and open downloads. The book row is read from
 * the books provider with loader 22. When that row is missing, a server task with message type
 * 1019 runs, and its success restarts the loader. bindBook then adds one row per format URL
 * through addFormatRow, and each row runs its own loader on the downloads provider to switch
 * between download, progress and open states. Opening goes through openFromBundle, which shares
 * the file, opens it in the in-app reader or hands hard-DRM files to an external reader; the
 * static helpers let other screens open a finished download the same way.
 */
package cz.pridador.reader.fragment.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import screen.name.ScreenNamed;

import app.reader.download.BookDownloader;
import app.reader.download.BookType;

import router.CatalogHomepageNavigationRouter;

import com.squareup.picasso.Picasso;

import app.configuration.ConfigurationProvider;

import cz.pridador.base.api.catalog.product.detail.navigation.model.ProductDetailParams;
import cz.pridador.base.api.eshop.api.EshopNavigationRouter;
import cz.pridador.base.gateway.model.OpenAppParams;
import cz.pridador.base.gateway.navigation.command.OpenAppNavCommand;
import cz.pridador.base.log.event.util.WorkManagerEventLogger;
import cz.pridador.base.resource.Dimension;
import cz.pridador.base.utils.ktx.ContextKt;
import cz.pridador.base.utils.ktx.FragmentManagerKt;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.FileNameSanitizer;
import cz.pridador.media.common.util.MediaBaseApplication;
import cz.pridador.media.common.util.NetworkUtils;
import cz.pridador.media.common.util.PackageNameAppender;
import cz.pridador.media.common.util.SettingsProvider;
import cz.pridador.reader.activity.library.DetailBookActivity;
import cz.pridador.reader.fragment.BaseNoFreeSpaceFragment;
import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.ReaderContractDownload;
import cz.pridador.reader.model.request.EbookDetail;
import cz.pridador.reader.reader.model.ReadableFileException;

import app.reader.ReaderComponent;

import ui.dialog.AlertDialogs;

import app.download2.BaseDownloader;
import app.download2.ContentType;
import app.download2.DownloadStatus2;

import document.EpubFile;

import app.logging.api.ErrorCodes;

import files.FileProvidersUtils;

import callbacks.IntentProvider;

import kotlinx.serialization.json.Json;

import reader.ReaderIntents;

import product.navigation.ProductDetailNavigation;

import resources.ids.ColorIds;
import resources.ids.DrawableIds;
import resources.ids.LayoutIds;
import resources.ids.MenuIds;
import resources.ids.StringIds;
import resources.ids.ViewIds;

import java.math.BigDecimal;

import javax.inject.Inject;

import app.media.download.MediaDownloadController;
import app.media.download.ScreenUtils;

import util.StringUtils;

/**
 * Implements the loader callbacks only for the book loader with id 22; each format row registers
 * its own anonymous callbacks under the format's request code. The same instance works as a plain
 * fragment or as a dialog, chosen by getShowsDialog.
 */
public class LibraryDetailFragment extends BaseNoFreeSpaceFragment implements LoaderCallbacks<Cursor>, ScreenNamed {

    // Ensures a finished download is opened automatically only once per fragment creation
    private static boolean autoOpened;
    /**
     * Tag under which createWsFragment registers the server task fragment; onDismiss removes the
     * fragment by this same tag, so both uses must stay in step.
     */
    private final String taskTag = "libraryTaskFragment";
    /**
     * Address opened by onHelpClick; the same address is also written literally into the DRM help
     * HTML built in createContentView, so changing this field leaves that text as it is.
     */
    private final String helpUrl = "http://media.ebooks.example/pouzivane-formaty-a-ochrany-elektronickych-knih-art5061.htm";

    @Inject
    protected CatalogHomepageNavigationRouter catalogRouter;

    @Inject
    protected IntentProvider intentProvider;

    @Inject
    protected ConfigurationProvider configurationProvider;

    @Inject
    ServerMsgSender serverMsgSender;

    @Inject
    protected SettingsProvider settingsProvider;

    @Inject
    protected ProductDetailNavigation productNavigation;

    @Inject
    protected EshopNavigationRouter eshopRouter;

    @Inject
    protected FileProvidersUtils fileProvidersUtils;

    /**
     * artist, bookName and code are filled in onCreateView only when the arguments hold both code
     * and intId, and reach the reader only through openBookClickListener; otherwise they stay
     * null.
     */
    private String artist;
    private String bookName;
    /**
     * Captured when the content view is built, so onDismiss can remove the task fragment through
     * it.
     */
    private FragmentManager fm;
    private String code;
    /**
     * Root of the inflated layout; every later lookup of rows, containers and the product panel
     * goes through it, so createContentView must run before bindBook, showPreview or
     * resetFormatContainer.
     */
    private View detailView;
    private View loadingView;
    private View errorView;
    /**
     * Looked up again and emptied by resetFormatContainer before each bind, so repeated loader
     * results don't stack duplicate format rows.
     */
    private ViewGroup formatsContainer;
    /**
     * DRM help link, hidden when built and made visible by addFormatRow as soon as any added row
     * has hard DRM.
     */
    private TextView linkView;
    /**
     * Preview URLs per format, read from the arguments only when isPreview is true; showPreview
     * builds the rows from them instead of from the books provider.
     */
    private String previewEpub;
    private String previewKindle;
    private String previewPdf;
    private String previewPdfReader;
    private String previewName;
    /**
     * Marks a sample copy: download ids and file names get a _p suffix, and openBook marks the
     * file as encrypted.
     */
    private boolean isPreview;
    private String productId;
    /**
     * When true the screen offers only the preferred format and starts or opens it by itself. It
     * starts from the arguments, is recomputed by bindBook from the book's URLs, and is cleared
     * after the first automatic open.
     */
    private boolean isDownloadOpenAction;
    /**
     * Hides the product panel and makes addFormatRow list every format even when a preferred one
     * exists; it also adds FLAG_ACTIVITY_CLEAR_TOP when the reader is opened.
     */
    private boolean isShowFormatsOnly;
    /**
     * Internal book id: the books query argument, the parent id of each download and the base of
     * each format's download id.
     */
    private String intId;
    /**
     * Limits the automatic server fetch to the first empty book result; later fetches come only
     * from the retry button.
     */
    private boolean firstLoad = true;
    private boolean isFree;
    /**
     * True when the activity's intent action is OPEN_BOOK_DETAIL prefixed by the package name.
     * Then arguments other than intId are ignored unless they carry preview URLs, and no row
     * starts or opens a download by itself.
     */
    private boolean openedAsDetailAction;

    /**
     * Long press on a completed row opens the delete menu anchored at its status icon; the
     * download id comes from the tag set when the row reached the completed state. Returning true
     * consumes the event, so no click follows.
     */
    private OnLongClickListener downloadLongClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            showDownloadMenu(view.findViewById(ViewIds.statusIcon), (String) view.getTag(ViewIds.tagDownloadId));
            return true;
        }
    };

    /**
     * Starts the download described by the Intent that addFormatRow stored in the row's tag.
     */
    private OnClickListener startDownloadClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // When canDownload returns false, nothing is queued or inserted.
            if (!BaseDownloader.canDownload(getActivity(), settingsProvider)) {
                return;
            }
            // Re-arms the no-free-space toast, so a failure of this new attempt is reported again.
            setNoFreeSpaceShown(false);

            Intent intent = (Intent) v.getTag(ViewIds.tagDownloadIntent);
            ContentValues values = new ContentValues();

            String url = intent.getStringExtra("url");

            BookDownloader downloader = BookDownloader.getInstance(v.getContext());
            // When queueDownload returns false, a PENDING record is inserted into the downloads
            // provider and the downloader service gets the CHECK_STATUS action. A true result
            // leaves the provider untouched here.
            if (!downloader.queueDownload(url, intent.getStringExtra("intId"), true)) {
                ContentType contentType = ContentType.EBOOK;
                values.put("category_name", contentType.toString());
                values.put("category_id", contentType.getId());
                values.put("download_status", DownloadStatus2.PENDING.toString());
                values.put("filename", intent.getStringExtra("filename"));
                // parent_id links the record to this book's intId, while intId holds the
                // per-format download id from the Intent.
                values.put("parent_id", intId);
                values.put("intId", intent.getStringExtra("intId"));
                values.put("url", url);
                values.put("mimeType", intent.getStringExtra("mimeType"));
                values.put("insTime", System.currentTimeMillis());
                values.put("parent_hierarchy", intent.getStringExtra("parent_hierarchy"));
                v.getContext().getContentResolver().insert(ReaderContractDownload.Downloads.CONTENT_URI, values);
                getActivity().startService(intentProvider.getIntentForAction("cz.pridador.reader.downloader.action.CHECK_STATUS"));
            }
        }
    };

    /**
     * Opens a completed download. Path, MIME type and DRM type come from tags set on the clicked
     * row; all else comes from fragment fields. intId fills both parent and intId, so openBook
     * never needs its parent fallback for this bundle.
     */
    private OnClickListener openBookClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("path", (String) v.getTag(ViewIds.tagPath));
            bundle.putString("mimeType", (String) v.getTag(ViewIds.tagMimeType));
            bundle.putString("drmType", (String) v.getTag(ViewIds.tagDrmType));
            bundle.putString("productId", productId);
            bundle.putString("parent", intId);
            bundle.putString("intId", intId);
            bundle.putBoolean("isPreview", isPreview);
            bundle.putBoolean("isFree", isFree);
            bundle.putString("code", code);
            bundle.putBoolean("isShowFormatsOnly", isShowFormatsOnly);
            bundle.putString("artist", artist);
            bundle.putString("name", bookName);
            // Share mode is read from the hosting activity's intent, not from the arguments, so
            // the same row either shares or opens the file.
            bundle.putBoolean("isShareIntentAction", getActivity().getIntent().getBooleanExtra("isShareIntentAction", false));

            openFromBundle(bundle, getActivity(), fileProvidersUtils);
        }
    };

    private OnClickListener productClickListener;
    private OnClickListener helpClickListener;

    /**
     * Both listeners delegate to instance methods; bindBook attaches the product listener and
     * createContentView the help listener.
     */
    public LibraryDetailFragment() {
        productClickListener = view -> onProductClick(view);

        helpClickListener = view -> onHelpClick(view);
    }

    /**
     * Forces ACTION_VIEW on the given intent and starts it only when isIntentReceiverAvailable
     * reports a receiver; otherwise a long toast is shown instead.
     */
    private static void startViewIntent(Intent intent, Activity activity) {
        intent.setAction("android.intent.action.VIEW");

        if (ContextKt.isIntentReceiverAvailable(activity, intent)) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, activity.getString(StringIds.noAppToOpen), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Decides what to do with a completed file described by the bundle. In share mode hard-DRM
     * files are skipped silently and others go to FileSharer, with a toast when that returns
     * false. Otherwise non-DRM files open in the in-app reader and hard-DRM ones in the external
     * reader.
     */
    private static void openFromBundle(Bundle bundle, FragmentActivity activity, FileProvidersUtils fileProvidersUtils) {
        if (bundle.getBoolean("isShareIntentAction", false)) {
            if (isHardDrm(bundle)) {
                return;
            }
            if (!FileSharer.INSTANCE.shareFileToOtherApps(bundle, activity, fileProvidersUtils)) {
                Toast.makeText(activity, StringIds.shareFailed, Toast.LENGTH_LONG).show();
            }
        } else {
            if (!isHardDrm(bundle)) {
                openBook(bundle, activity, fileProvidersUtils);
            } else {
                openInExternalReader(bundle, activity);
            }
        }
    }

    /**
     * Opens a book format without this screen. The download id is intId, an underscore and the
     * type's toString, plus _p for previews. Returns true only when a record exists and its status
     * equals COMPLETED ignoring case; the bundle then gets path and mimeType before
     * openFromBundle. A false result means nothing was opened.
     */
    public static boolean openIfDownloaded(Bundle bundle, BookType bookType, FragmentActivity activity, FileProvidersUtils fileProvidersUtils) {
        String intId = bundle.getString("intId");
        String id = bundle.getBoolean("isPreview") ? intId + "_" + bookType.toString() + "_p" : intId + "_" + bookType.toString();

        Uri contentUri = Uri.withAppendedPath(ReaderContractDownload.Downloads.CONTENT_URI, id);

        Cursor cursor = activity.getContentResolver().query(contentUri, new String[]{
                "intId",
                "path",
                "mimeType",
                "download_status"
        }, null, null, null);

        // The row count, not moveToFirst's result, decides whether a record exists; an empty
        // cursor falls through to close and return false.
        cursor.moveToFirst();
        if (cursor.getCount() != 0) {
            String state = cursor.getString(cursor.getColumnIndex("download_status"));

            if (state.equalsIgnoreCase(DownloadStatus2.COMPLETED.toString())) {
                bundle.putString("path", cursor.getString(cursor.getColumnIndex("path")));
                bundle.putString("mimeType", cursor.getString(cursor.getColumnIndex("mimeType")));

                openFromBundle(bundle, activity, fileProvidersUtils);

                cursor.close();
                return true;
            }
        }

        cursor.close();
        return false;
    }

    /**
     * VISIBLE shows the progress area, cancel button, percent and byte texts and hides the status
     * icon; any other value hides those and shows the icon. Callers pass only VISIBLE or GONE.
     */
    private void setDownloadButtonsVisibility(View view, int visibility) {
        view.findViewById(ViewIds.progressLayout).setVisibility(visibility);
        view.findViewById(ViewIds.cancelDownload).setVisibility(visibility);

        if (visibility == View.VISIBLE) {
            view.findViewById(ViewIds.progressPercent).setVisibility(View.VISIBLE);
            view.findViewById(ViewIds.statusIcon).setVisibility(View.GONE);
            view.findViewById(ViewIds.progressDownloaded).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(ViewIds.progressPercent).setVisibility(View.GONE);
            view.findViewById(ViewIds.statusIcon).setVisibility(View.VISIBLE);
            view.findViewById(ViewIds.progressDownloaded).setVisibility(View.GONE);
        }
    }

    /**
     * Any menu item returns true, so the popup treats every click as handled, but only the delete
     * item acts on the given download id.
     */
    private void showDownloadMenu(View v, final String downloadId) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.getMenuInflater().inflate(MenuIds.downloadMenu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == ViewIds.actionDeleteDownload) {
                    new MediaDownloadController(requireActivity(), intentProvider).deleteDownload(downloadId);
                }
                return true;
            }
        });

        popup.show();
    }

    /**
     * Builds an EpubFile from the bundle and starts the in-app reader. The chosen id, intId or
     * else parent, must be a decimal integer, because Integer.valueOf throws NumberFormatException
     * otherwise and only ReadableFileException is caught.
     */
    private static void openBook(final Bundle bundle, final FragmentActivity activity, FileProvidersUtils fileProvidersUtils) {
        String intId = bundle.getString("intId");

        String selectedId = StringUtils.isEmpty(intId) ? bundle.getString("parent") : intId;

        String path = bundle.getString("path");
        String mimeType = bundle.getString("mimeType");
        int bookIndex = Integer.valueOf(selectedId);
        // Preview bundles open as encrypted files; the isPreview flag is the only input for this
        // setting.
        boolean isEncrypted = bundle.getBoolean("isPreview");
        String code = bundle.getString("code");
        String artist = bundle.getString("artist");
        String name = bundle.getString("name");
        long timeStamp = System.currentTimeMillis();

        try {
            EpubFile file = new EpubFile.Builder(
                    path,
                    new WorkManagerEventLogger(
                            activity,
                            new ErrorCodes().getAllErrorCodes(),
                            Json.Default
                    )
            )
                    .setIndex(bookIndex)
                    .setEncrypted(isEncrypted)
                    .setCode(code)
                    .setCredentials(artist, name)
                    .setTitle(name)
                    .build();

            Intent readerIntent = ReaderIntents.createOpenBookIntent(file, 1, mimeType, timeStamp, fileProvidersUtils);

            // With no receiver for the reader intent, startViewIntent retries it as ACTION_VIEW
            // and falls back to a toast.
            if (ContextKt.isIntentReceiverAvailable(activity, readerIntent)) {
                if (bundle.getBoolean("isShowFormatsOnly")) {
                    readerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }

                activity.startActivity(readerIntent);
            } else {
                startViewIntent(readerIntent, activity);
            }
        } catch (ReadableFileException e) {
            Toast.makeText(activity, e.getDisplayMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each row loader that sees NO_FREE_SPACE calls this, but the toast appears only once until
     * startDownloadClickListener clears the flag, so several rows in that state produce one toast.
     */
    private void showNoFreeSpaceToast() {
        if (!getNoFreeSpaceShown()) {
            Toast.makeText(MediaBaseApplication.getContext(), StringIds.noFreeSpace, Toast.LENGTH_SHORT).show();
            setNoFreeSpaceShown(true);
        }
    }

    /**
     * Inflates the layout, captures views, reads the arguments and adapts the layout to the
     * current mode. Both onCreateView and onCreateDialog use it; in the dialog case parent is
     * null.
     */
    private View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        View rootView = inflater.inflate(LayoutIds.fragmentLibraryDetail, parent, false);

        // String.valueOf turns a null intent action into the text null, so the comparison runs
        // without a null check.
        openedAsDetailAction =
                new PackageNameAppender()
                        .addPackageName(".intent.action.OPEN_BOOK_DETAIL")
                        .contentEquals(String.valueOf(ScreenUtils.Companion.getIntentAction(getActivity())));

        detailView = rootView;
        // The fields loadingView and errorView take their views from the inflated layout, which
        // the local rootView still holds in this method.
        this.loadingView = detailView.findViewById(ViewIds.loadingView);
        this.loadingView.setVisibility(View.GONE);
        errorView = detailView.findViewById(ViewIds.errorView);
        // Retry sends the same request as the first empty load, message type 1019 with an
        // EbookDetail for intId; onPreExecute then hides this error view again.
        errorView.findViewById(ViewIds.retryButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("msgType", 1019);
                bundle.putParcelable("EbookDetail", new EbookDetail(intId));

                startTask(bundle, LibraryDetailFragment.this, serverMsgSender);
            }
        });

        // Stored here so onDismiss can still remove the task fragment through it.
        fm = getFragmentManager();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Detail-action launches read only intId unless the arguments hold any preview URL
            // key; for example, a detail-action launch with previewEpub present reads the full set
            // like a normal launch.
            if (!openedAsDetailAction || isPreviewBundle(arguments)) {
                isPreview = arguments.getBoolean("isPreview", false);
                intId = arguments.getString("intId");
                isFree = arguments.getBoolean("isFree");
                if (isPreview) {
                    intId = arguments.getString("intId");
                    previewPdf = arguments.getString("previewPdf");
                    previewPdfReader = arguments.getString("previewPdfReader");
                    previewEpub = arguments.getString("previewEpub");
                    previewKindle = arguments.getString("previewKindle");
                    previewName = arguments.getString("name");
                }

                productId = arguments.getString("productId");
                isDownloadOpenAction = arguments.getBoolean("isDownloadOpenAction");
                isShowFormatsOnly = arguments.getBoolean("isShowFormatsOnly");
            } else {
                intId = arguments.getString("intId");
            }
        }

        // bindBook hides this arrow again when the book has no url.
        rootView.findViewById(ViewIds.productArrow).setVisibility(View.VISIBLE);

        // The large-screen flag decides whether the activity title is set and whether the detail
        // background colour is applied.
        boolean isTablet = configurationProvider.configuration().isLargeScreen();

        // The title is set only on small screens inside DetailBookActivity and outside
        // download-open mode; getTitleRes chooses among formats, preview and detail titles.
        if (!isTablet && (getActivity() instanceof DetailBookActivity) && !isDownloadOpenAction) {
            getActivity().setTitle(getTitleRes());
        }

        // Modes that mostly show the formats list get zero padding around it.
        if (isPreview || isDownloadOpenAction || isShowFormatsOnly) {
            int paddingPx = Dimension.Companion.getDp(0).asPx(requireActivity());
            detailView.findViewById(ViewIds.formatsContainer).setPadding(
                paddingPx,
                paddingPx,
                paddingPx,
                paddingPx
            );
        }

        // Exactly one of the product panel and the formats-only panel stays visible.
        if (isShowFormatsOnly) {
            detailView.findViewById(ViewIds.productDetailLayout).setVisibility(View.GONE);
        } else {
            detailView.findViewById(ViewIds.formatsOnlyLayout).setVisibility(View.GONE);
        }

        if (!isTablet && !isDownloadOpenAction) {
            rootView.setBackgroundColor(ContextCompat.getColor(getActivity(), ColorIds.detailBackground));
        }

        // Download-open mode also hides the product panel and pads the content by 4dp converted to
        // pixels.
        if (isDownloadOpenAction) {
            int paddingPx = Dimension.Companion.getDp(4).asPx(requireActivity());
            detailView.findViewById(ViewIds.productDetailLayout).setVisibility(View.GONE);
            detailView.findViewById(ViewIds.contentLayout).setPadding(
                paddingPx,
                paddingPx,
                paddingPx,
                paddingPx
            );
        }

        // The HTML text holds a link, but clicks go through helpClickListener on the whole view.
        // The view stays hidden until addFormatRow meets a hard-DRM format.
        linkView = rootView.findViewById(ViewIds.drmHelpLink);
        linkView.setText(
            Html.fromHtml(
                getString(StringIds.drmHelpText)
                + " <a href=\"http://media.ebooks.example/pouzivane-formaty-a-ochrany-elektronickych-knih-art5061.htm\"\"> "
                + getString(StringIds.drmHelpLinkText)
                + "</a>. "
            )
        );
        linkView.setOnClickListener(helpClickListener);
        linkView.setVisibility(View.GONE);

        return rootView;
    }

    /**
     * Fills the screen from the first row of the books cursor; an empty cursor leaves it as is. It
     * resolves the preferred format, sets download-open mode, loads cover and texts, and rebuilds
     * rows in PDF, PDF reader, EPUB and Kindle order. Finally it enables or disables the product
     * panel.
     */
    private void bindBook(Cursor csr) {
        csr.moveToFirst();
        if (csr.getCount() == 0) {
            return;
        }

        // A null or empty drmType becomes an empty string, so the later equalsIgnoreCase calls on
        // it never see null.
        String drmType = StringUtils.isEmpty(csr.getString(csr.getColumnIndex("drmType"))) ? "" : csr.getString(csr.getColumnIndex("drmType"));

        BookType downloadOpenActionType = resolveFormat(
            csr.getString(csr.getColumnIndex("pdfUrl")),
            csr.getString(csr.getColumnIndex("pdfReaderUrl")),
            csr.getString(csr.getColumnIndex("epubUrl")),
            csr.getString(csr.getColumnIndex("kindleUrl")),
            drmType
        );

        // Overrides what the arguments said: download-open mode holds only when a preferred format
        // exists and the formats-only view is off. Hard DRM yields no preferred format, so it
        // always turns the mode off.
        isDownloadOpenAction = (downloadOpenActionType != null) && !isShowFormatsOnly;

        String img = csr.getString(csr.getColumnIndex("img"));

        // Picasso loads the cover asynchronously with a placeholder; an empty image URL leaves the
        // current image in place.
        if (!StringUtils.isEmpty(img)) {
            Picasso.get()
                .load(img)
                .placeholder(DrawableIds.coverPlaceholder)
                .into((ImageView) detailView.findViewById(ViewIds.image));
        }

        String name = csr.getString(csr.getColumnIndex("name"));
        ((TextView) detailView.findViewById(ViewIds.nameText)).setText(name);
        ((TextView) detailView.findViewById(ViewIds.descriptionText)).setText(csr.getString(csr.getColumnIndex("desc")));

        // The container is emptied first because the loader can deliver the book again, for
        // example after restartLoader in onPostExecute.
        LayoutInflater inflater = getActivity().getLayoutInflater();
        resetFormatContainer();
        addFormatRow(
            csr.getString(csr.getColumnIndex("pdfSize")),
            csr.getString(csr.getColumnIndex("pdfUrl")),
            drmType,
            formatsContainer,
            inflater,
            intId,
            name,
            BookType.PDF,
            downloadOpenActionType
        );

        addFormatRow(
            csr.getString(csr.getColumnIndex("pdfReaderSize")),
            csr.getString(csr.getColumnIndex("pdfReaderUrl")),
            drmType,
            formatsContainer,
            inflater,
            intId,
            name,
            BookType.PDF_READER,
            downloadOpenActionType
        );

        addFormatRow(
            csr.getString(csr.getColumnIndex("epubSize")),
            csr.getString(csr.getColumnIndex("epubUrl")),
            drmType,
            formatsContainer,
            inflater,
            intId,
            name,
            BookType.EPUB,
            downloadOpenActionType
        );

        addFormatRow(
            csr.getString(csr.getColumnIndex("kindleSize")),
            csr.getString(csr.getColumnIndex("kindleUrl")),
            drmType,
            formatsContainer,
            inflater,
            intId,
            name,
            BookType.KINDLE,
            downloadOpenActionType
        );

        // The product id becomes the panel's tag; onProductClick parses it with Integer.parseInt,
        // so it must be numeric whenever the panel is clickable.
        View detailLayout = detailView.findViewById(ViewIds.productDetailLayout);
        detailLayout.setTag(csr.getString(csr.getColumnIndex("productId")));

        // A book with no url gets a disabled product panel: arrow hidden, click listener removed,
        // disabled background.
        if (StringUtils.isEmpty(csr.getString(csr.getColumnIndex("url")))) {
            detailLayout.findViewById(ViewIds.productArrow).setVisibility(View.GONE);
            detailLayout.setOnClickListener(null);
            detailLayout.setBackgroundColor(ContextCompat.getColor(getActivity(), ColorIds.productDetailDisabled));
        } else {
            detailLayout.findViewById(ViewIds.productArrow).setVisibility(View.VISIBLE);
            detailLayout.setOnClickListener(productClickListener);
            detailLayout.setBackgroundResource(DrawableIds.productDetailBackground);
        }
    }

    /**
     * Adds one row when the URL is non-empty and the row is allowed: no preferred format,
     * formats-only view, or download-open mode with type equal to the preferred one. For example,
     * preferred EPUB in download-open mode adds only the EPUB row. Each row gets a download Intent
     * in its tag and its own loader over the downloads provider that keeps its state current.
     */
    private void addFormatRow(
            final String fileSize,
            final String url,
            final String drmType,
            final ViewGroup root,
            LayoutInflater layoutInflater,
            final String intId,
            final String name,
            final BookType type,
            BookType specifiedType
    ) {
        if (specifiedType == null || isShowFormatsOnly || (isDownloadOpenAction && specifiedType.equals(type))) {
            if (!StringUtils.isEmpty(url)) {
                final ViewGroup newRoot = (ViewGroup) layoutInflater.inflate(LayoutIds.itemBookFormat, root, false);
                // Download-open mode shows a single row, so its format header is hidden.
                if (isDownloadOpenAction) {
                    newRoot.findViewById(ViewIds.formatHeader).setVisibility(View.GONE);
                }

                final TextView label = newRoot.findViewById(ViewIds.formatLabel);
                final ImageView img = newRoot.findViewById(ViewIds.image);
                final ProgressBar progressBar = newRoot.findViewById(ViewIds.progressBar);
                final TextView progressPercent = newRoot.findViewById(ViewIds.progressPercent);
                final TextView progressDownloaded = newRoot.findViewById(ViewIds.progressDownloaded);
                final ImageView ico = newRoot.findViewById(ViewIds.statusIcon);
                final ImageView cancelDownload = newRoot.findViewById(ViewIds.cancelDownload);

                // The format-name tag and the label below both use the type's string resource.
                newRoot.setTag(
                        ViewIds.tagFormatName,
                        getString(type.getIconResource())
                );

                newRoot.setTag(ViewIds.tagDrmType, drmType);
                if (drmType.equalsIgnoreCase("Hard")) {
                    linkView.setVisibility(View.VISIBLE);
                }

                // A null title is sanitized as an empty string; previews then get _p, and hard-DRM
                // PDF or EPUB rows also pass through appendSeparator with an underscore.
                final String fileName = FileNameSanitizer.sanitize(name == null ? "" : name);
                final String fileRawName = isPreview ? fileName + "_p" : fileName;
                final String nameMobi = isAcsmFormat(type, drmType) ? FileNameSanitizer.appendSeparator(fileRawName, "_") : fileRawName;

                Intent downloadIntent = new Intent();
                // The per-format key used for the download record, its provider URI, cancel and
                // delete; intId here is the parameter, while parent_id takes the field.
                final String downloadIntId = type.buildFileName(intId, isPreview);

                downloadIntent.putExtra("intId", downloadIntId);
                downloadIntent.putExtra("parent_id", this.intId);
                downloadIntent.putExtra("parent_hierarchy", nameMobi);
                downloadIntent.putExtra("url", url);

                // The saved name is the prepared base name, a dot and the getFileExtension result;
                // the MIME type always comes from the type.
                String exactFileName = getFileExtension(type, url, drmType);
                String exactFileType = type.getMimeType();

                downloadIntent.putExtra("filename", nameMobi + "." + exactFileName);
                downloadIntent.putExtra("mimeType", exactFileType);

                newRoot.setTag(ViewIds.tagDownloadIntent, downloadIntent);
                newRoot.setOnClickListener(startDownloadClickListener);

                // Each row watches only its own download record at CONTENT_URI followed by
                // downloadIntId.
                final Uri contentUri = Uri.withAppendedPath(ReaderContractDownload.Downloads.CONTENT_URI, downloadIntId);

                // These callbacks capture this row's views, so each delivery redraws only this
                // row.
                LoaderCallbacks<Cursor> loaderCallbacks = new LoaderCallbacks<Cursor>() {
                    @Override
                    public Loader<Cursor> onCreateLoader(int id, final Bundle args) {
                        return new CursorLoader(getActivity(), contentUri, null, null, null, null);
                    }

                    @Override
                    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                        // No download record yet: the row resets to zero progress and the download
                        // icon, and a click starts the download. In download-open mode outside a
                        // detail-action launch, the row clicks itself and starts the download at
                        // once.
                        if (!cursor.moveToFirst()) {
                            progressBar.setIndeterminate(false);
                            progressBar.setProgress(0);

                            setDownloadButtonsVisibility(newRoot, View.GONE);
                            ico.setImageResource(DrawableIds.icDownload);
                            newRoot.setOnLongClickListener(null);
                            newRoot.setOnClickListener(startDownloadClickListener);

                            if (isDownloadOpenAction && !openedAsDetailAction) {
                                newRoot.performClick();
                            }
                        } else {
                            int downloadProgress = cursor.getInt(cursor.getColumnIndex("progress"));
                            String downloadStatus = cursor.getString(cursor.getColumnIndex("download_status"));
                            long downloadSize = cursor.getLong(cursor.getColumnIndex("size"));

                            // Bytes done come from percent and total size. The product is taken in
                            // long arithmetic, divided as float and truncated; for example, 40
                            // percent of 5,000,000 bytes gives 200,000,000 / 100 = 2,000,000.
                            long downloadSizeShown = (long) (downloadProgress * downloadSize / 100f);
                            String downloadSizeText = NetworkUtils.formatSize(downloadSize);

                            // Long press is cleared for every state and set again only when
                            // completed, so delete is offered only for finished files.
                            newRoot.setOnLongClickListener(null);

                            // Cancel acts on this row's download id; the button is visible only
                            // while progress is shown.
                            cancelDownload.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new MediaDownloadController(requireActivity(), intentProvider).cancelDownload(downloadIntId, null);
                                }
                            });

                            // Completed: path and MIME type go into row tags for
                            // openBookClickListener, and the row switches to open on click and
                            // delete on long press.
                            if (downloadStatus.equals(DownloadStatus2.COMPLETED.toString())) {
                                String path = cursor.getString(cursor.getColumnIndex("path"));
                                String mimeType = cursor.getString(cursor.getColumnIndex("mimeType"));

                                newRoot.setTag(ViewIds.tagPath, path);
                                newRoot.setTag(ViewIds.tagMimeType, mimeType);

                                setDownloadButtonsVisibility(newRoot, View.GONE);
                                ico.setImageResource(DrawableIds.icDownloaded);
                                newRoot.setTag(ViewIds.tagDownloadId, downloadIntId);
                                newRoot.setOnClickListener(openBookClickListener);
                                newRoot.setOnLongClickListener(downloadLongClickListener);

                                // Only the first completion seen in download-open mode opens the
                                // file. The instance flag is cleared here, and the static flag
                                // also blocks other rows and later deliveries before the row
                                // clicks itself.
                                if (isDownloadOpenAction && !openedAsDetailAction) {
                                    isDownloadOpenAction = false;

                                    if (!LibraryDetailFragment.autoOpened) {
                                        LibraryDetailFragment.autoOpened = true;
                                        newRoot.performClick();

                                        // The dismissal is posted to the main looper, so it runs
                                        // after the click's handling has returned. The added and
                                        // detached checks skip it when the fragment is gone by
                                        // then, and it runs only when the fragment is shown as a
                                        // dialog.
                                        Handler mainHandler = new Handler(Looper.getMainLooper());

                                        Runnable myRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                if (
                                                        LibraryDetailFragment.this.isAdded() &&
                                                                !LibraryDetailFragment.this.isDetached() &&
                                                                LibraryDetailFragment.this.getShowsDialog()
                                                ) {
                                                    LibraryDetailFragment.this.dismissAllowingStateLoss();
                                                }
                                            }
                                        };
                                        mainHandler.post(myRunnable);
                                    }
                                }
                            } else if (downloadStatus.equals(DownloadStatus2.NO_FREE_SPACE.toString())) {
                                // No free space: the progress controls are hidden and the one-time
                                // toast is shown; the icon isn't changed here.
                                setDownloadButtonsVisibility(newRoot, View.GONE);

                                showNoFreeSpaceToast();
                            } else if (downloadStatus.equals(DownloadStatus2.DOWNLOADING.toString())) {
                                // Downloading shows a determinate bar at the stored percent.
                                setDownloadButtonsVisibility(newRoot, View.VISIBLE);

                                progressBar.setIndeterminate(false);
                                progressBar.setProgress(downloadProgress);
                            } else if (
                                    downloadStatus.equals(DownloadStatus2.REPEATING.toString()) ||
                                            downloadStatus.equals(DownloadStatus2.PENDING.toString())
                            ) {
                                // REPEATING and PENDING show an indeterminate bar instead of a
                                // percent.
                                setDownloadButtonsVisibility(newRoot, View.VISIBLE);

                                progressBar.setIndeterminate(true);
                            } else {
                                // Any other status value resets the row to the download icon
                                // without progress controls.
                                setDownloadButtonsVisibility(newRoot, View.GONE);
                                ico.setImageResource(DrawableIds.icDownload);
                            }

                            // Both texts are set for every state, but they show only while the
                            // progress views are visible.
                            progressDownloaded.setText(NetworkUtils.formatSize(downloadSizeShown) + "/" + downloadSizeText);
                            progressPercent.setText(downloadProgress + "%");
                        }
                    }

                    @Override
                    public void onLoaderReset(Loader<Cursor> loader) {
                    }
                };

                // The loader id is the format's request code, so each format keeps one loader.
                // Calling initLoader again with that id reuses the loader and gives its data to
                // the new callbacks, so rows rebuilt by bindBook get their state again.
                getLoaderManager().initLoader(type.getRequestCode(), null, loaderCallbacks);

                // Bytes are shown as megabytes with one decimal, rounded half up, with a decimal
                // comma. For example "2450000" gives 2.45 and shows as 2,5MB. A null or
                // non-numeric size, as in previews, throws, and the label then shows the format
                // name alone.
                try {
                    Float fileSizeFloat = Float.parseFloat(fileSize) / 1000000.0f;

                    String fileSizeFloatText = new BigDecimal(fileSizeFloat)
                            .setScale(1, BigDecimal.ROUND_HALF_UP)
                            .toString()
                            .replace(".", ",");

                    label.setText(getString(type.getIconResource()) + " (" + fileSizeFloatText + "MB" + ")");
                } catch (Exception e) {
                    label.setText(getString(type.getIconResource()));
                }

                // The icon is chosen by the type's string resource, with the DRM variant for hard
                // DRM; a resource matching none of these keeps the layout's default image.
                int stringId = type.getIconResource();
                if (stringId == StringIds.formatPdf || stringId == StringIds.formatPdfReader) {
                    if (drmType.equalsIgnoreCase("Hard")) {
                        img.setImageResource(DrawableIds.icPdfDrm);
                    } else {
                        img.setImageResource(DrawableIds.icPdf);
                    }
                } else if (stringId == StringIds.formatEpub) {
                    if (drmType.equalsIgnoreCase("Hard")) {
                        img.setImageResource(DrawableIds.icEpubDrm);
                    } else {
                        img.setImageResource(DrawableIds.icEpub);
                    }

                } else if (stringId == StringIds.formatKindle) {
                    if (drmType.equalsIgnoreCase("Hard")) {
                        img.setImageResource(DrawableIds.icKindleDrm);
                    } else {
                        img.setImageResource(DrawableIds.icKindle);
                    }
                }

                root.addView(newRoot);
            }
        }
    }

    /**
     * Builds rows from the preview URLs in the arguments instead of the books provider.
     * Formats-only view is forced, so each preview URL that is set gets a row, with no size and no
     * DRM, and the product panel is hidden.
     */
    private void showPreview(String bookTitle) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        resetFormatContainer();

        BookType downloadOpenActionType = resolveFormat(previewPdf, previewPdfReader, previewEpub, previewKindle, "");
        isDownloadOpenAction = (downloadOpenActionType != null) && !isShowFormatsOnly;

        isDownloadOpenAction = false;
        isShowFormatsOnly = true;

        addFormatRow(null, previewPdf, "", formatsContainer, inflater, intId, bookTitle, BookType.PDF, downloadOpenActionType);
        addFormatRow(
                null,
                previewPdfReader,
                "",
                formatsContainer,
                inflater,
                intId,
                bookTitle,
                BookType.PDF_READER,
                downloadOpenActionType
        );
        addFormatRow(null, previewEpub, "", formatsContainer, inflater, intId, bookTitle, BookType.EPUB, downloadOpenActionType);
        addFormatRow(null, previewKindle, "", formatsContainer, inflater, intId, bookTitle, BookType.KINDLE, downloadOpenActionType);

        detailView.findViewById(ViewIds.productDetailLayout).setVisibility(View.GONE);
    }

    /**
     * Returns acsm for hard-DRM PDF and EPUB. For Kindle it returns the URL text after the last
     * dot when that is at most four characters, e.g. a URL ending in book.mobi gives mobi.
     * Otherwise it returns the type's own extension. A URL with no dot yields the whole URL, which
     * falls back when longer than four characters.
     */
    private String getFileExtension(BookType type, String url, String drmType) {
        if (isAcsmFormat(type, drmType)) {
            return "acsm";
        }

        String fileNewName = type == BookType.KINDLE ? url.substring(url.lastIndexOf(".") + 1, url.length()) : "";
        if (fileNewName.length() > 4) {
            fileNewName = "";
        }

        return StringUtils.isEmpty(fileNewName) ? type.getExtension() : fileNewName;
    }

    /**
     * Hard DRM gives no preferred format. Otherwise the first non-empty URL wins, in the order
     * EPUB, Kindle, PDF, PDF reader, and null if all are empty. For example, with only pdfUrl and
     * kindleUrl set the result is KINDLE. This order differs from the row order in bindBook.
     */
    public static BookType resolveFormat(final String pdfUrl, final String pdfReaderUrl, final String epubUrl, final String kindleUrl, String drmType) {
        if (!StringUtils.isEmpty(drmType) && drmType.equalsIgnoreCase("Hard")) {
            return null;
        }
        if (!StringUtils.isEmpty(epubUrl)) {
            return BookType.EPUB;
        } else if (!StringUtils.isEmpty(kindleUrl)) {
            return BookType.KINDLE;
        } else if (!StringUtils.isEmpty(pdfUrl)) {
            return BookType.PDF;
        } else if (!StringUtils.isEmpty(pdfReaderUrl)) {
            return BookType.PDF_READER;
        } else {
            return null;
        }
    }

    /**
     * Precedence: download-open first, then formats-only, then preview or plain detail.
     */
    private int getTitleRes() {
        if (isDownloadOpenAction) {
            return StringIds.titleDownloadOpen;
        }

        if (isShowFormatsOnly) {
            return StringIds.titleFormats;
        }

        return isPreview ? StringIds.titlePreview : StringIds.titleDetail;
    }

    /**
     * Looks the container up each time, so formatsContainer is valid even before the first bind.
     */
    private void resetFormatContainer() {
        formatsContainer = detailView.findViewById(ViewIds.formatsContainer);
        formatsContainer.removeAllViews();
	}

    /**
     * Hard DRM means the bundle's drmType equals Hard ignoring case; null or empty counts as no
     * hard DRM.
     */
    public static boolean isHardDrm(Bundle bundle) {
        String drmType = bundle.getString("drmType");
        return !StringUtils.isEmpty(drmType) && drmType.equalsIgnoreCase("Hard");
    }

    /**
     * Only PDF and EPUB under hard DRM are fetched as ACSM; Kindle and PDF reader never are.
     * drmType must not be null; callers pass an empty string when there is none.
     */
    private boolean isAcsmFormat(BookType type, String drmType) {
        return drmType.equalsIgnoreCase("Hard") && (type == BookType.PDF || type == BookType.EPUB);
    }

    /**
     * True only when the package is installed with a version code at least versionCode; a missing
     * package yields false.
     */
    private static boolean isAppInstalled(String packageName, int versionCode, PackageManager pm) {
        boolean isAppInstalled = false;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            if (packageInfo != null && packageInfo.versionCode >= versionCode) {
                isAppInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return isAppInstalled;
    }

    /**
     * A launch counts as a preview only when it came through the detail action and a preview key
     * is present; the key's value isn't checked, so an empty preview URL still counts.
     */
    private boolean isPreviewBundle(Bundle extras) {
        return extras != null &&
                openedAsDetailAction &&
                (extras.containsKey("previewEpub") || extras.containsKey("previewPdf") || extras.containsKey("previewKindle") || extras.containsKey("previewPdfReader"));
    }

    /**
     * Opens the product detail for the numeric id held in the panel's tag, which bindBook sets.
     */
    private void onProductClick(View v) {
        productNavigation.productDetail(new ProductDetailParams.WithId(Integer.parseInt(v.getTag().toString())))
            .execute(requireActivity());
    }

    /**
     * Unlike startViewIntent, this starts the VIEW intent without checking for a receiver.
     */
    private void onHelpClick(View v) {
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(helpUrl)));
    }

    /**
     * Hands a hard-DRM file to the external reader by its path, with the fixed MIME type written
     * here.
     */
    private static void openInExternalReader(final Bundle bundle, final FragmentActivity activity) {
        Intent readerIntent = new Intent();
        readerIntent.setDataAndType(Uri.parse(bundle.getString("path")), "application/vnd.adobe.adept+xml");

        // Without the external reader installed, the open-app command is run with the reader
        // intent; with no receiver for it, the store offer opens. Version code 0 accepts any version.
        if (!isAppInstalled("com.aldiko.android", 0, activity.getPackageManager())) {
            new OpenAppNavCommand(
                    new OpenAppParams(
                            StringIds.aldikoAppName,
                            "com.aldiko.android"
                    ),
                    readerIntent
            ).execute(activity);
        } else {
            startViewIntent(readerIntent, activity);
        }
    }

    /**
     * Only id 22 is served, a books query for the row whose intId equals this fragment's intId;
     * any other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id == 22) {
            String[] projections = {
                    "_id",
                    "intId",
                    "productId",
                    "name",
                    "desc",
                    "code",
                    "isFree",
                    "img",
                    "drmType",
                    "activationState",
                    "orderId",
                    "pdfUrl",
                    "pdfSize",
                    "pdfReaderUrl",
                    "pdfReaderSize",
                    "epubSize",
                    "epubUrl",
                    "kindleUrl",
                    "kindleSize",
                    "message",
                    "url"};

            String selection = "intId=?";
            String[] selectionArgs = {intId};
            return new CursorLoader(getActivity(), Contract.Books.CONTENT_URI, projections, selection, selectionArgs, null);
        } else {
            return null;
        }
    }

    /**
     * A missing loader or cursor shows a load-error toast. For loader 22, an empty result shows
     * the loading view and, on the first empty result only, asks the server for the book; success
     * then restarts this loader. bindBook runs in both branches and returns at once for an empty
     * cursor.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor csr) {
        if (loader == null || csr == null) {
            Toast.makeText(MediaBaseApplication.getContext(), getString(StringIds.loadError), Toast.LENGTH_SHORT).show();
        } else {
            if (loader.getId() == 22) {
                if (csr.getCount() == 0) {
                    loadingView.setVisibility(View.VISIBLE);

                    if (firstLoad) {
                        firstLoad = false;
                        Bundle bundle = new Bundle();
                        bundle.putInt("msgType", 1019);
                        bundle.putParcelable("EbookDetail", new EbookDetail(intId));
                        startTask(bundle, this, serverMsgSender);
                    }
                } else {
                    loadingView.setVisibility(View.GONE);
                }

                bindBook(csr);
            }
        }
	}

    /**
     * The application context must implement ReaderComponent.ComponentProvider, or the cast fails
     * before anything is injected.
     */
    @Override
    public void inject() {
        ReaderComponent.ComponentProvider applicationContext = (ReaderComponent.ComponentProvider) requireActivity().getApplicationContext();
        applicationContext.getComponent(applicationContext).inject(this);
	}

    /**
     * Registers the server task fragment under taskTag, the tag that onDismiss later removes.
     */
    @Override
    public void onActivityCreated(Bundle savedInstance) {
        super.onActivityCreated(savedInstance);
        createWsFragment(this, taskTag);
    }

    /**
     * Dialog instances are retained across configuration changes, keeping fields such as intId and
     * the current mode. The auto-open flag is static, so creating any instance re-enables
     * auto-open for all of them.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        if (getShowsDialog()) {
            setRetainInstance(true);
        }

        autoOpened = false;
    }

    /**
     * In dialog mode the content view is built here. getTitleRes runs after createContentView has
     * read the arguments, so the title follows the mode from the arguments, not the later bindBook
     * result. The soft keyboard starts hidden.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        Dialog dialog = AlertDialogs.INSTANCE.createAlertDialog(
                createContentView(getActivity().getLayoutInflater(), null, savedInstance),
                getTitleRes(),
                0,
                StringIds.dialogButton,
                null,
                getActivity()
        );
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return dialog;
    }

    /**
     * Returns null in dialog mode because the dialog already holds the view built in
     * onCreateDialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("code") && arguments.containsKey("intId")) {
            code = arguments.getString("code");
            artist = arguments.getString("artist");
            bookName = arguments.getString("name");
        }

        return getShowsDialog() ? null : createContentView(inflater, parent, savedInstance);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dismissal also removes the task fragment and finishes DetailBookActivity. A dialog torn
        // down with its activity, as on a configuration change, finishes nothing.
        FragmentManagerKt.removeFragment(fm, taskTag, true);
        if (getActivity() != null && (getActivity() instanceof DetailBookActivity) && !getActivity().isDestroyed()) {
            getActivity().finish();
        }

        super.onDismiss(dialog);
    }

    /**
     * For message type 1019, a non-zero result shows the error view with its retry button; zero
     * restarts loader 22 so the fetched book is read from the provider again.
     */
    @Override
    public void onPostExecute(int msgType, int result, Bundle outState) {
        super.onPostExecute(msgType, result, outState);
        if (msgType == 1019) {
            if (result != 0) {
                errorView.setVisibility(View.VISIBLE);
                return;
            }

            getLoaderManager().restartLoader(22, null, this);
        }
    }

    /**
     * Before message type 1019 runs, loading is shown and any earlier error is hidden.
     */
    @Override
    public void onPreExecute(int msgType, Bundle outState) {
        super.onPreExecute(msgType, outState);
        if (msgType == 1019) {
            loadingView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Previews are rebuilt from the argument URLs on every resume; otherwise the book loader is
     * started, or reused if it already exists, which delivers its last cursor again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isPreview) {
            showPreview(previewName);
        } else {
            getLoaderManager().initLoader(22, null, this);
        }
    }

    /**
     * Gives the base class the injected sender used for server tasks.
     */
    @Override
    protected ServerMsgSender getFacadeInstance() {
        return serverMsgSender;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Fixed name reported through ScreenNamed, whatever the mode.
     */
    @Override
    public String getScreenName() {
        return "MyLibraryDetail";
    }
}
