/*
 * Handles download commands: each started intent's action selects restartUnfinished,
 * resumePending, updateStatus, handleCancel or handleRequest, and unknown actions are ignored.
 * onCreate fetches the shared DownloadService, which getState returns. The item and content URIs
 * come from the same download contract that DownloadService uses.
 */
package app.downloader;

import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;


import app.download2.BaseDownloader;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.MusicContractDownload;

public class DownloadStatusService extends app.download2.DownloadService {

    /**
     * Null until onCreate runs, so getState returns null before then.
     */
    protected DownloadService downloadService;

    @Override
    protected void onAudiobookDeleted(String id, int category) {
       // Notifies observers of the downloaded-albums URI for that category, so views built on it
       // can reload.
       getContentResolver().notifyChange(Contract.Albums.getDownloadedContentUri(category), null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service is used only by starting it.
        return null;
    }

    @Override
    protected Uri buildItemUri(String itemId) {
        return MusicContractDownload.Downloads.getContentItemUri(itemId);
    }

    @Override
    protected BaseDownloader getState() {
        return downloadService;
    }

    @Override
    protected Uri getContentUri() {
        return MusicContractDownload.Download.CONTENT_URI;
    }

    @Override
    public void onCreate() {
        // super.onCreate runs first, and only then is the singleton fetched with the application
        // context.
        super.onCreate();
        downloadService = DownloadService.getInstance(
                getApplicationContext()
        );
    }

    @Override
    protected void handleCommand(Intent intent) {
        switch (intent.getAction()) {
            case "cz.pridador.music.downloader.action.RECOVERY":
                restartUnfinished();
                break;
            case "cz.pridador.music.downloader.action.CHECK_STATUS":
                resumePending();
                break;
            case "cz.pridador.music.downloader.action.CHANGE_STATUS":
                updateStatus(intent);
                break;
            case "cz.pridador.music.downloader.action.CANCEL":
                handleCancel(intent);
                break;
            case "cz.pridador.music.downloader.action.DELETE":
                handleRequest(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected String getAction() {
        return "cz.pridador.music.downloader.action.CHANGE_STATUS";
    }

}
