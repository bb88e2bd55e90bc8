/*
 * Abstract foreground Service that runs downloads recorded as rows in a content provider, one at a
 * time. A subclass supplies the table Uri, item Uris, the intent action and handleCommand, which
 * routes intents to handleCancel, updateStatus, handleRequest or restartUnfinished. Row state
 * lives in the download_status column as DownloadStatus2 names; resumePending picks the oldest
 * PENDING row and hands it to a DownloadTask, while the BaseDownloader from getState holds the
 * shared running, cancel and current-item state. Retry alarms armed by DownloadRetry are cancelled
 * by rebuilding their PendingIntent, and file deletion runs on new threads.
 */
package app.download2;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;

import app.notification2.DownloadChannel;
import cz.pridador.base.api.notification.api.NotificationController;
import app.di2.MediaComponent;
import resources.IconRes;
import resources.StringRes;
import util.StringUtils;

import java.io.File;

public abstract class DownloadService extends Service {
    /**
     * Last started task, kept so stopDownload can cancel it; it is not cleared when the task ends.
     */
    private DownloadTask downloadTask;
    private AlarmManager am;
    /**
     * Assigned from outside, for example through ServiceInjector; onStartCommand uses it before
     * anything else, so it must be set by then.
     */
    protected NotificationController notificationApi;

    protected abstract BaseDownloader getState();

    protected abstract Uri getContentUri();

    protected abstract String getAction();

    protected abstract Uri buildItemUri(String itemId);

    protected abstract void handleCommand(Intent intent);

    protected void onAudiobookDeleted(String intId, int categoryId) {
    }

    protected void onMagazineDeleted(String intId, String parentId) {
    }

    /**
     * Only one download runs at a time: when the state already reports running, the args are
     * dropped and the row keeps its status for a later resumePending. Running is set before the
     * task starts, so a second call in the meantime also returns early.
     */
    private void startDownload(Bundle args) {
        BaseDownloader state = this.getState();
        if (!state.isRunning()) {
            state.setRunning(true);
            this.downloadTask = new DownloadTask(state, args, this.getApplicationContext());
            this.downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

    }

    private void stopServiceSafely() {
        // true removes the foreground notification as the service stops.
        this.stopForeground(true);
        this.stopSelf();
    }

    private boolean isCurrentCategory(String parentId) {
        String current = this.getState().getCurrentParentId();
        // An empty current parent id counts as a match for any parentId, so cancelling any parent
        // then also stops the running download.
        return StringUtils.isEmpty(current) || current.equals(parentId);
    }

    private void cancelAlarm(String intId) {
        Uri itemUri = this.buildItemUri(intId);
        Intent intent = new Intent(this.getAction());
        intent.putExtra("download_status", DownloadStatus2.PENDING.toString());
        intent.putExtra("intId", intId);
        // Rebuilds the alarm from DownloadRetry.scheduleAlarm with the item Uri's hashCode as
        // request code; PendingIntent matching ignores extras, but the action and target must
        // still match the scheduled intent for the cancel to hit it.
        PendingIntent pendingIntent = PendingIntent.getService(this, itemUri.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        this.am.cancel(pendingIntent);
    }

    private void cancelItem(String intId) {
        Uri itemUri = this.buildItemUri(intId);
        // The running item is stopped through the shared cancel flag; any other item is only
        // marked CANCELED and its retry alarm removed.
        if (this.getState().getCurrentIntId().equals(intId)) {
            stopDownload();
        } else {
            ContentValues canceledItem = new ContentValues();
            canceledItem.put("download_status", DownloadStatus2.CANCELED.toString());
            this.getContentResolver().update(itemUri, canceledItem, null, null);
            cancelAlarm(intId);
        }
    }

    /**
     * Marks non-COMPLETED rows CANCELED: all rows for an empty parentId, otherwise only that
     * parent's rows. Afterwards it cancels alarms for those rows that were REPEATING.
     */
    private void cancelChildren(String parentId) {
        if (this.isCurrentCategory(parentId)) {
            stopDownload();
        }

        ContentValues canceledItem = new ContentValues();
        canceledItem.put("download_status", DownloadStatus2.CANCELED.toString());
        Cursor deletedIds = null;
        try {
            if (!StringUtils.isEmpty(parentId)) {
                canceledItem.put("parent_id", parentId);
            }

            // The REPEATING ids are read before the update because the update turns them CANCELED
            // and they would no longer match. An empty parentId cancels every row that is not
            // COMPLETED.
            if (StringUtils.isEmpty(parentId)) {
                deletedIds = this.getContentResolver().query(this.getContentUri(), new String[]{"intId"},
                        "download_status=?", new String[]{DownloadStatus2.REPEATING.toString()}, null);
                this.getContentResolver().update(this.getContentUri(), canceledItem,
                        "download_status!=?", new String[]{DownloadStatus2.COMPLETED.toString()});
            } else {
                deletedIds = this.getContentResolver().query(this.getContentUri(), new String[]{"intId"},
                        "parent_id=? AND download_status=?", new String[]{parentId, DownloadStatus2.REPEATING.toString()}, null);
                this.getContentResolver().update(this.getContentUri(), canceledItem,
                        "parent_id=? AND download_status!=?", new String[]{parentId, DownloadStatus2.COMPLETED.toString()});
            }
        } catch (Exception e) {
        }

        // deletedIds stays null when the query throws or returns null, and then no alarms are
        // cancelled.
        if (deletedIds != null) {
            int index = deletedIds.getColumnIndex("intId");

            while (deletedIds.moveToNext()) {
                this.cancelAlarm(deletedIds.getString(index));
            }

            deletedIds.close();
        }
    }

    private void stopDownload() {
        // The flag lets the downloader stop on its own, cancel(true) also interrupts the worker
        // thread, and the service is stopped in any case.
        this.getState().setCancelRequested(true);
        if (this.downloadTask != null) {
            this.downloadTask.cancel(true);
        }

        this.stopServiceSafely();
    }

    private Notification buildForegroundNotification() {
        androidx.core.app.NotificationCompat.Builder builder = new androidx.core.app.NotificationCompat.Builder(this.getApplicationContext(),
                DownloadChannel.INSTANCE.getId());
        builder.setContentTitle(this.getString(StringRes.downloadNotificationTitle));
        builder.setSmallIcon(IconRes.notificationIcon);
        // -1 is NotificationCompat.PRIORITY_LOW.
        builder.setPriority(-1);
        return builder.build();
    }

    /**
     * Expects the cursor on its first row, as deleteFilesByParent leaves it. For each row whose
     * file is deleted it removes an empty parent directory, deletes all rows of parentId and
     * reports audiobook deletions; the cursor keeps its data, so later rows are still visited
     * after the table rows are gone. The notification for typeId is cancelled once at the end.
     */
    private void deleteCompleted(Cursor cursor, String parentId, int typeId) {
        if (!cursor.isClosed() && cursor.getCount() != 0) {
            int pathColumnIndex = cursor.getColumnIndex("path");

            do {
                String path = cursor.getString(pathColumnIndex);
                if (path != null) {
                    String absolutePath = path.replace("content://", "").replace("file://", "");
                    File file = new File(absolutePath);
                    if (file.exists() && deleteRecursively(file)) {
                        File parent = file.getParentFile();
                        // list() returns null when parent is not a directory, which is why null
                        // counts as empty here.
                        String[] entries = parent.list();
                        if (parent.exists() && parent.isDirectory() && (entries == null || entries.length == 0)) {
                            deleteRecursively(parent);
                        }

                        this.getContentResolver().delete(this.getContentUri(), "parent_id=?", new String[]{parentId});
                        // intId must be in the cursor projection; deleteFilesByParent includes it.
                        String deletedIntId = cursor.getString(cursor.getColumnIndex("intId"));
                        if (typeId == ContentType.AUDIOBOOK.getId()) {
                            this.onAudiobookDeleted(deletedIntId, typeId);
                        }
                    }
                }

                if (cursor.isClosed()) {
                    break;
                }
            } while (cursor.moveToNext());

            this.getState().cancelNotification(typeId);
        }
    }

    /**
     * Reads path, parent and category before cancelItem changes the row, then deletes the file and
     * row on a new thread with those saved values.
     */
    private void cancelById(String intId) {
        Cursor cursor = this.getContentResolver().query(this.getContentUri(),
                new String[]{"path", "parent_id", "category_id"}, "intId=?",
                new String[]{intId}, null);
        if (cursor == null) {
            return;
        }

        // No row for intId means nothing to cancel.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }

        String path = cursor.getString(cursor.getColumnIndex("path"));
        Uri uri = this.buildItemUri(intId);
        String parentId = cursor.getString(cursor.getColumnIndex("parent_id"));
        int typeId = cursor.getInt(cursor.getColumnIndex("category_id"));
        cursor.close();
        this.cancelItem(intId);
        new Thread(() -> {
            this.deleteDownloadFiles(path, uri, typeId, intId, parentId);
        }).start();
    }

    /**
     * Stops the running download when it belongs to parentId, then removes that parent's files and
     * rows on a new thread.
     */
    private void cancelByParent(String parentId) {
        if (this.isCurrentCategory(parentId)) {
            stopDownload();
        }

        new Thread(() -> {
            this.deleteFilesByParent(parentId);
        }).start();
    }

    private void deleteDownloadFiles(String path, Uri uri, int typeId, String intId, String parentId) {
        // 10 is THREAD_PRIORITY_BACKGROUND, which keeps file deletion below foreground work.
        Process.setThreadPriority(10);
        if (path != null) {
            String absolutePath = path.replace("content://", "").replace("file://", "");
            File file = new File(absolutePath);
            if (file.exists() && deleteRecursively(file)) {
                File parent = file.getParentFile();
                if (parent.exists() && parent.listFiles().length == 0) {
                    deleteRecursively(parent);
                }

                // The row is deleted only when the file existed and was deleted; otherwise it
                // stays, as CANCELED when cancelItem set that.
                this.getContentResolver().delete(uri, (String) null, (String[]) null);
                if (typeId == ContentType.MAGAZINE.getId()) {
                    this.onMagazineDeleted(intId, parentId);
                }

                this.getState().cancelNotification(typeId);
            }
        }

    }

    /**
     * An empty parentId deletes nothing. Every row is handled as AUDIOBOOK, since category_id is
     * not queried.
     */
    private void deleteFilesByParent(String parentId) {
        Process.setThreadPriority(10);
        if (!StringUtils.isEmpty(parentId)) {
            Cursor cursor = this.getContentResolver().query(this.getContentUri(),
                    new String[]{"intId", "_id", "path"}, "parent_id=?", new String[]{parentId}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    this.deleteCompleted(cursor, parentId, ContentType.AUDIOBOOK.getId());
                }

                cursor.close();
            }

        }
    }

    /**
     * Each request routed through handleRequest also turns NO_FREE_SPACE rows into CANCELED.
     */
    private void clearNoSpaceItems() {
        ContentValues canceledItem = new ContentValues();
        canceledItem.put("download_status", DownloadStatus2.CANCELED.toString());
        this.getContentResolver().update(this.getContentUri(), canceledItem, "download_status=?",
                new String[]{DownloadStatus2.NO_FREE_SPACE.toString()});
    }

    /**
     * Renames first: "/d/book" becomes "/d/book" plus the current milliseconds, and children are
     * then deleted inside the renamed tree. Returns whether the renamed node was deleted; if the
     * rename fails the new path does not exist, nothing is deleted and the result is false. A
     * child that fails leaves its directory non-empty, so that directory's delete returns false
     * too.
     */
    public static boolean deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory != null && fileOrDirectory.exists()) {
            File to = new File(fileOrDirectory.getAbsolutePath() + System.currentTimeMillis());
            fileOrDirectory.renameTo(to);
            File[] contents = to.listFiles();
            if (contents != null) {
                for (File child : contents) {
                    deleteRecursively(child);
                }
            }

            return to.delete();
        } else {
            return false;
        }
    }

    public void onCreate() {
        super.onCreate();
        // The application context must implement MediaComponent.ComponentProvider, or this cast
        // throws ClassCastException.
        MediaComponent.ComponentProvider componentProvider = (MediaComponent.ComponentProvider) this.getApplicationContext();
        componentProvider.getComponent(componentProvider).inject(this);
        this.am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationApi.possibleNotificationChannelsUpdate();
        // The foreground notification is posted on every start, before the null-intent return,
        // with the class name hash as a fixed id per subclass.
        this.startForeground(this.getClass().getName().hashCode(), this.buildForegroundNotification());
        if (intent == null) {
            // 2 is START_NOT_STICKY: after the process is killed the service is not recreated
            // unless new intents are delivered.
            return 2;
        } else {
            this.handleCommand(intent);
            // When handleCommand started no download the service stops at once; while a
            // DownloadTask runs it stays up.
            if (!this.getState().isRunning()) {
                this.stopServiceSafely();
            }

            return 2;
        }
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    protected void handleCancel(Intent intent) {
        int categoryId;
        // Without extras every unfinished row is cancelled; stopDownload already stops the
        // service, so the later call repeats it.
        if (intent.getExtras() == null) {
            stopDownload();
            cancelChildren("");
            stopServiceSafely();
        } else {
            Bundle extras = intent.getExtras();
            String intId = extras.getString("intId");
            String parentId = intent.getExtras().getString("parent_id");
            categoryId = intent.getExtras().getInt("category_id");
            // categoryId reads 0 when the extra is missing.
            this.getState().notifyStatus(StringRes.downloadCanceled, false, categoryId);
            // An intId cancels one item; otherwise the whole parent is cancelled.
            if (intId != null) {
                cancelItem(intId);
            } else {
                cancelChildren(parentId);
            }
        }

    }

    protected void updateStatus(Intent intent) {
        Uri itemUri = this.buildItemUri(intent.getStringExtra("intId"));
        ContentValues values = new ContentValues();
        values.put("download_status", intent.getStringExtra("download_status"));
        // A status such as PENDING from a retry alarm never overwrites COMPLETED or NO_FREE_SPACE
        // rows.
        this.getContentResolver().update(itemUri, values, "download_status!=? AND download_status!=?",
                new String[]{DownloadStatus2.COMPLETED.toString(),
                        DownloadStatus2.NO_FREE_SPACE.toString()
                });
        this.resumePending();
    }

    protected void resumePending() {
        // Rows are ordered by insTime and only the first one is started, so the oldest PENDING row
        // goes first.
        Cursor dataSet = this.getContentResolver().query(this.getContentUri(), new String[]{"intId", "url",
                        "parent_hierarchy", "category_name", "category_id", "filename", "size",
                        "parent_id", "repeatCount", "mimeType"},
                "download_status=?", new String[]{DownloadStatus2.PENDING.toString()}, "insTime");
        if (dataSet == null) {
            this.stopServiceSafely();
        } else {
            int urlIndex = dataSet.getColumnIndex("url");
            int intIdIndex = dataSet.getColumnIndex("intId");
            int parentHierarchyIndex = dataSet.getColumnIndex("parent_hierarchy");
            int categoryNameIndex = dataSet.getColumnIndex("category_name");
            int filenameIndex = dataSet.getColumnIndex("filename");
            int sizeIndex = dataSet.getColumnIndex("size");
            int parentIdIndex = dataSet.getColumnIndex("parent_id");
            int repeatCountIndex = dataSet.getColumnIndex("repeatCount");
            int categoryIdIndex = dataSet.getColumnIndex("category_id");
            int mimeTypeIndex = dataSet.getColumnIndex("mimeType");
            dataSet.moveToFirst();
            // The result of moveToFirst is not used; the count check guards the empty case.
            if (dataSet.getCount() > 0) {
                // When checkWifiOnly returns false the service stops without starting anything.
                if (this.getState().checkWifiOnly()) {
                    Bundle args = new Bundle();
                    args.putString("url", dataSet.getString(urlIndex));
                    args.putString("intId", dataSet.getString(intIdIndex));
                    args.putString("parent_id", dataSet.getString(parentIdIndex));
                    args.putString("filename", dataSet.getString(filenameIndex));
                    args.putString("category_name", dataSet.getString(categoryNameIndex));
                    args.putInt("category_id", dataSet.getInt(categoryIdIndex));
                    args.putString("parent_hierarchy", dataSet.getString(parentHierarchyIndex));
                    args.putLong("size", dataSet.getLong(sizeIndex));
                    // repeatCount travels in the args, so DownloadRetry continues counting from
                    // the stored value.
                    args.putInt("repeatCount", dataSet.getInt(repeatCountIndex));
                    args.putString("mimeType", dataSet.getString(mimeTypeIndex));
                    this.startDownload(args);
                } else {
                    dataSet.close();
                    this.stopServiceSafely();
                    return;
                }
            } else {
                this.stopServiceSafely();
            }

            dataSet.close();
        }

    }

    protected void handleRequest(Intent intent) {
        String intId = intent.getStringExtra("intId");
        String parentId = intent.getStringExtra("parent_id");
        if (intId != null) {
            this.cancelById(intId);
        } else {
            this.cancelByParent(parentId);
        }

        this.clearNoSpaceItems();
    }

    /**
     * Alarms of REPEATING and FAILED rows are cancelled first so they do not fire after those rows
     * are reset. Then REPEATING, FAILED and DOWNLOADING rows go back to PENDING with their
     * repeatCount kept, and the oldest is resumed.
     */
    protected void restartUnfinished() {
        Cursor dataSet = this.getContentResolver().query(this.getContentUri(),
                new String[]{"intId"}, "download_status=? OR download_status=?",
                new String[]{DownloadStatus2.REPEATING.toString(), DownloadStatus2.FAILED.toString()}, null);
        if (dataSet != null) {
            if (dataSet.moveToFirst()) {
                int intIdIndex = dataSet.getColumnIndex("intId");

                do {
                    this.cancelAlarm(dataSet.getString(intIdIndex));
                } while (dataSet.moveToNext());
            }

            dataSet.close();
        }

        ContentValues canceledItem = new ContentValues();
        canceledItem.put("download_status", DownloadStatus2.PENDING.toString());
        this.getContentResolver().update(this.getContentUri(), canceledItem,
                "download_status=? OR download_status=? OR download_status =? ",
                new String[]{DownloadStatus2.REPEATING.toString(),
                        DownloadStatus2.FAILED.toString(),
                        DownloadStatus2.DOWNLOADING.toString()
                });
        this.resumePending();
    }
}
