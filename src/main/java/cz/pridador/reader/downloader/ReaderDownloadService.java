/*
 * Connects the generic download service to the reader's book downloader and to the download
 * content URIs, so the base class can track and change download rows. Intents reach handleCommand,
 * which maps each action string to a base-class handler. The downloader is set in onCreate, so
 * getState returns null until the service has been created. Deleting a magazine notifies observers
 * of the issue row.
 */
package cz.pridador.reader.downloader;

import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import app.reader.download.BookDownloader;

import cz.pridador.reader.model.Contract;
import cz.pridador.reader.model.ReaderContractDownload;

import app.download2.BaseDownloader;
import app.download2.DownloadService;

public class ReaderDownloadService extends DownloadService {

    /**
     * Shared downloader obtained from the application context in onCreate and handed to the base
     * class through getState.
     */
    protected BookDownloader downloader;

    @Override
    protected BaseDownloader getState() {
        return downloader;
    }

    @Override
    protected Uri buildItemUri(String id) {
        return ReaderContractDownload.Downloads.getContentItemUri(id);
    }

    @Override
    protected Uri getContentUri() {
        return ReaderContractDownload.Downloads.CONTENT_URI;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started with intents and never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned after super.onCreate returns.
        downloader = BookDownloader.getInstance(getApplicationContext());
    }

    @Override
    protected void onAudiobookDeleted(String id,int catType) {
    }

    @Override
    protected void onMagazineDeleted(String deletedIssueId, String issueId) {
        // Builds the issue URI from issueId, not deletedIssueId, so observers of the containing
        // issue row reload.
        Uri uri = Uri.withAppendedPath(Contract.Issues.CONTENT_URI, issueId);
        getContentResolver().notifyChange(uri, null);
    }

    @Override
    protected void handleCommand(Intent intent) {
        // Switching on a null action throws NullPointerException; any action not listed is
        // ignored.
        switch (intent.getAction()) {
            case "cz.pridador.reader.downloader.action.CHANGE_STATUS":
                updateStatus(intent);
                break;
            case "cz.pridador.reader.downloader.action.DELETE":
                handleRequest(intent);
                break;
            case "cz.pridador.reader.downloader.action.CHECK_STATUS":
                resumePending();
                break;
            case "cz.pridador.reader.downloader.action.CANCEL":
                handleCancel(intent);
                break;
            case "cz.pridador.reader.downloader.action.RECOVERY":
                restartUnfinished();
                break;

        }
    }

    @Override
    protected String getAction() {
        // The same CHANGE_STATUS action that handleCommand routes to updateStatus.
        return "cz.pridador.reader.downloader.action.CHANGE_STATUS";
    }

}
