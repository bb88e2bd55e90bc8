/*
 * Turns download responses into server requests and turns the replies into download-table updates,
 * using one shared instance per process. onDownloadResponse stamps the request bundle with the
 * item URI, file path, category priority and message type 503, then hands it to SendMessageTask
 * with this object as listener. onPostExecute handles the reply: on success it rewrites the row as
 * pending and starts the action intent, and on failure it schedules a retry through AlarmManager.
 */
package app.downloader;

import android.app.AlarmManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.bundle.SendMessageTask;
import app.download2.BaseDownloader;
import app.download2.ContentType;
import app.download2.DownloadOrdering;
import app.download2.DownloadRetry;
import app.download2.DownloadStatus2;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.music.activity.AlbumTracksActivity;
import cz.pridador.music.activity.AudioBooksLibraryActivity;
import cz.pridador.music.model.Contract;
import cz.pridador.music.model.MusicContractDownload;

import music.MusicComponent;

public class DownloadService extends BaseDownloader {

    /**
     * Process-wide singleton, created lazily by getInstance and never reset here.
     */
    private static DownloadService instance;
    /**
     * Holds the application context rather than the caller's, so the singleton keeps no Activity
     * alive.
     */
    private Context appContext;

    /**
     * Returned by getServiceConfig and passed to each SendMessageTask;
     * DownloadServiceInjector.setCallbacks is one place that assigns it.
     */
    protected ServerMsgSender callbacks;

    public DownloadService(Context newContext) {
        super(newContext);
        appContext = newContext.getApplicationContext();
        // The application object must implement MusicComponent.ComponentProvider, otherwise this
        // cast throws ClassCastException.
        MusicComponent.ComponentProvider provider =
                (MusicComponent.ComponentProvider) newContext.getApplicationContext();
        provider.getComponent(provider).inject(this);
    }

    public static DownloadService getInstance(Context newContext) {
        // Locking on LOCK makes concurrent first calls create a single instance; the first
        // caller's context is used and later ones are ignored.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new DownloadService(newContext.getApplicationContext());
            }
            return instance;
        }
    }

    @Override
    protected void onDownloadResponse(Bundle data, Uri itemUri, String filePath, ContentValues values) {
        setInfoRequested(true);
        data.putString("itemUri", itemUri.toString());
        data.putString("url", filePath);
        // The bundle must carry category_id as an Integer; any other boxed type makes this cast
        // throw ClassCastException.
        data.putInt("type", DownloadOrdering.categoryPriority((Integer) data.get("category_id")));
        // 503 is among the message types onPostExecute acts on; any other type falls through to
        // its default branch.
        data.putInt("msgType", 503);
        SendMessageTask run = new SendMessageTask(
                appContext, data, this, getServiceConfig());
        run.execute();
    }

    @Override
    protected Uri getItemUri(String itemID) {
        return MusicContractDownload.Downloads.getContentItemUri(itemID);
    }

    @Override
    public Uri getDownloadsUri() {
        return MusicContractDownload.Download.CONTENT_URI;
    }

    @Override
    public void onPostExecute(int msgType, int resultCode, Bundle resultData) {
        // 503, 517 and 518 share one branch; 517 and 518 are the values getItemType returns.
        switch (msgType) {
            case 503:
            case 517:
            case 518:
                if (resultCode == 0) {
                    ContentValues updateValues = new ContentValues();
                    updateValues.put("url",
                            resultData.getString("value"));
                    updateValues.put("download_status",
                            DownloadStatus2.PENDING.toString());
                    // getInt yields 0 when repeatCount is absent, so a first success stores 1, and
                    // a stored 2 becomes 3.
                    updateValues.put("repeatCount",
                            (resultData.getInt("repeatCount") + 1));
                    // The row is located by intId, not by the itemUri that the failure branch
                    // uses.
                    this.context.getContentResolver().update(
                            MusicContractDownload.Downloads.getContentItemUri(resultData
                                    .getString("intId")), updateValues, null, null);
                    androidx.core.content.ContextCompat.startForegroundService(this.context, createActionIntent());
                } else {
                    // Any nonzero result code reschedules the item instead of marking it failed
                    // here.
                    Uri itemUri = Uri.parse(resultData.getString("itemUri"));
                    DownloadRetry.scheduleRetry(
                            resultData,
                            itemUri,
                            this.context,
                            (AlarmManager) this.context.getSystemService(
                                    Context.ALARM_SERVICE
                            ),
                            createBaseIntent()
                    );
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected ServerMsgSender getServiceConfig() {
        return this.callbacks;
    }

    @Override
    protected int getItemType(Bundle data) {
        // Defaults to 517, and only the audiobook category id switches it to 518; a music item
        // stays 517.
        int type = 517;
        if (data.getInt("category_id") ==
                ContentType.AUDIOBOOK.getId()) {
            type = 518;
        }
        return type;
    }

    @Override
    protected Intent createOpenIntent(String id, int type) {
        Intent intent = new Intent();
        // Audiobook and music ids both open AlbumTracksActivity, and every other id opens
        // AudioBooksLibraryActivity.
        if (type == ContentType.AUDIOBOOK.getId()) {
            intent.putExtra("category", type);
            intent.setClass(
                    context,
                    AlbumTracksActivity.class
            );
        } else if (type == ContentType.MUSIC.getId()) {
            intent.putExtra("category", type);
            intent.setClass(
                    context,
                    AlbumTracksActivity.class
            );
        } else {
            intent.setClass(context,
                    AudioBooksLibraryActivity.class
            );
        }
        intent.putExtra("parent", id);
        // Set after the branches, so the category extra always equals type.
        intent.putExtra("category", type);
        intent.putExtra("groupId", Contract.GroupData
                .getLibraryGroupId());
        // NEW_TASK lets the intent start an activity from a non-Activity context, and with
        // CLEAR_TASK the target becomes the root of a fresh task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected String getIntentAction() {
        // DownloadStatusService.handleCommand maps this action to updateStatus.
        return "cz.pridador.music.downloader.action.CHANGE_STATUS";
    }

    @Override
    protected String getActionName() {
        // DownloadStatusService.handleCommand maps this action to resumePending.
        return "cz.pridador.music.downloader.action.CHECK_STATUS";
    }
}
