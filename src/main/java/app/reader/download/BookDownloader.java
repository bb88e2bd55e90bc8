/*
 * Drives e-book downloads on top of BaseDownloader by first asking the server for the download
 * address of each item. onDownloadResponse sends a message of type 1019 with the original download
 * bundle nested under downloadBundle. The reply arrives in onPostExecute, which either schedules a
 * retry, or writes the chosen URL and a PENDING status into the downloads table and starts the
 * foreground download service. One shared instance per process is kept, with its web service and
 * router injected through the application's ReaderComponent.
 */
package app.reader.download;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.bundle.SendMessageTask;
import app.download2.BaseDownloader;
import app.download2.ContentType;
import app.download2.DownloadRetry;
import app.download2.DownloadStatus2;
import app.reader.ReaderComponent;

import cz.pridador.base.navigation.router.StackRouter;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.reader.model.ReaderContractDownload;
import cz.pridador.reader.model.request.EbookDetail;

import resources.ids.ViewIds;

import java.util.ArrayList;

public class BookDownloader extends BaseDownloader {
    /**
     * Created lazily in getInstance under BaseDownloader.LOCK, and built from the application
     * context, so it does not keep an activity alive.
     */
    private static BookDownloader instance;
    protected StackRouter navigator;
    protected ServerMsgSender webService;

    public BookDownloader(Context context) {
        super(context);
        // The application context must implement ReaderComponent.ComponentProvider, otherwise the
        // cast throws ClassCastException.
        ReaderComponent.ComponentProvider componentProvider = (ReaderComponent.ComponentProvider) context.getApplicationContext();
        componentProvider.getComponent(componentProvider).inject(this);
    }

    /**
     * Matches by substring on the lower-cased ID, so the order of checks matters. An ID such as
     * 7_PDF_READER contains both pdf_reader and pdf, so PDF_READER must be tested before PDF. IDs
     * that match none of the names give null.
     */
    private BookType parseBookType(String intId) {
        if (intId.toLowerCase().contains(BookType.EPUB.toString().toLowerCase())) {
            return BookType.EPUB;
        }
        if (intId.toLowerCase().contains(BookType.PDF_READER.toString().toLowerCase())) {
            return BookType.PDF_READER;
        }
        if (intId.toLowerCase().contains(BookType.PDF.toString().toLowerCase())) {
            return BookType.PDF;
        }
        if (intId.toLowerCase().contains(BookType.KINDLE.toString().toLowerCase())) {
            return BookType.KINDLE;
        }
        return null;
    }

    public static BookDownloader getInstance(Context context) {
        BookDownloader bookDownloader;
        synchronized (BaseDownloader.LOCK) {
            if (instance == null) {
                instance = new BookDownloader(context.getApplicationContext());
            }
            bookDownloader = instance;
        }
        return bookDownloader;
    }

    private String getUrlForType(Bundle bundle) {
        // The type comes from the nested downloadBundle, while the URLs are read from the top
        // level of the reply bundle.
        BookType booktype = parseBookType(bundle.getBundle("downloadBundle").getString("intId"));
        // An unknown type yields a fixed non-null address, so it never reaches the retry branch in
        // onPostExecute; a known type whose URL key is absent yields null and does.
        if (booktype == null) {
            return "http://www.shop.example/fakeUrl";
        }
        // Cases follow BookType's declaration order: 0 PDF, 1 PDF_READER, 2 EPUB, 3 KINDLE.
        switch (booktype.ordinal()) {
            case 0:
                return bundle.getString("pdfUrl");
            case 1:
                return bundle.getString("pdfReaderUrl");
            case 2:
                return bundle.getString("epubUrl");
            case 3:
                return bundle.getString("kindleUrl");
            default:
                return "http://www.shop.example/fakeUrl";
        }
    }

    @Override
    protected ServerMsgSender getServiceConfig() {
        return this.webService;
    }

    @Override
    protected void onDownloadResponse(Bundle bundle, Uri uri, String url, ContentValues contentValues) {
        setInfoRequested(true);
        Bundle requestBundle = new Bundle();
        requestBundle.putBundle("downloadBundle", bundle);
        requestBundle.putParcelable("EbookDetail", new EbookDetail(bundle.getString("parent_id")));
        // Type 1019 is the only message type onPostExecute reacts to; replies of any other type
        // are ignored.
        requestBundle.putInt("msgType", 1019);
        new SendMessageTask(this.context.getApplicationContext(), requestBundle, this, getServiceConfig()).execute(new String[0]);
    }

    @Override
    protected Uri getItemUri(String intId) {
        return ReaderContractDownload.Downloads.getContentItemUri(intId);
    }

    @Override
    public Uri getDownloadsUri() {
        return ReaderContractDownload.Downloads.CONTENT_URI;
    }

    @Override
    public void onPostExecute(int msgType, int resultCode, Bundle bundle) {
        if (msgType == 1019) {
            // Only a result code of 0 leads to a URL lookup; any other code, or a null URL, takes
            // the retry path.
            String urlForType = resultCode == 0 ? getUrlForType(bundle) : null;
            if (resultCode != 0 || urlForType == null) {
                DownloadRetry.scheduleRetry(bundle.getBundle("downloadBundle"), Uri.withAppendedPath(ReaderContractDownload.Download.CONTENT_URI, bundle.getBundle("downloadBundle").getString("intId")), this.context, (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE), createBaseIntent());
                return;
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("url", urlForType);
            contentValues.put("download_status", DownloadStatus2.PENDING.toString());
            // The counter is raised from the value carried in the download bundle, so a stored 2
            // becomes 3.
            contentValues.put("repeatCount", Integer.valueOf(bundle.getBundle("downloadBundle").getInt("repeatCount") + 1));
            // Only the row whose intId matches the nested bundle's ID is updated, and the update
            // happens before the service is started.
            this.context.getContentResolver().update(ReaderContractDownload.Downloads.CONTENT_URI, contentValues, "intId=?", new String[]{bundle.getBundle("downloadBundle").getString("intId")});
            ContextCompat.startForegroundService(this.context, createActionIntent());
        }
    }

    @Override
    protected Intent createOpenIntent(String notificationId, int contentType) {
        Intent accountsIntent;
        new Intent();
        // Magazine and magazine-attachment types open the magazines view; e-books and every other
        // type open the e-books view.
        if (contentType == ContentType.MAGAZINE.getId() || contentType == ContentType.MAGAZINE_ATTACHMENT.getId()) {
            accountsIntent = this.navigator.stackIntent(this.context, new ArrayList<>(), ViewIds.magazines);
        } else if (contentType == ContentType.EBOOK.getId()) {
            accountsIntent = this.navigator.stackIntent(this.context, new ArrayList<>(), ViewIds.ebooks);
        } else {
            accountsIntent = this.navigator.stackIntent(this.context, new ArrayList<>(), ViewIds.ebooks);
        }
        // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with FLAG_ACTIVITY_NEW_TASK, so the
        // opened view replaces any existing task.
        accountsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        accountsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return accountsIntent;
    }

    @Override
    protected int getItemType(Bundle bundle) {
        // Every item is reported as type 0, whatever the bundle holds.
        return 0;
    }

    @Override
    protected String getIntentAction() {
        return "cz.pridador.reader.downloader.action.CHANGE_STATUS";
    }

    @Override
    protected String getActionName() {
        return "cz.pridador.reader.downloader.action.CHECK_STATUS";
    }
}
