/*
 * Downloads one item at a time over OkHttp into a per-category folder under the app's downloads
 * directory, and tracks progress both in a content-provider row and in a system notification.
 * download(Bundle) is the entry point. It reads every input from the extras, writes error details
 * back into them, and passes failures to DownloadRetry, which schedules a retry with the
 * subclass's intent. Subclasses supply the item and list URIs, the intents, the server message
 * sender and the handler for rejected responses. The failure, stop and completion helpers reset
 * the current item ids. Static helpers run a one-time path migration and gate downloads on the
 * Wi-Fi-only setting, showing a dialog when needed.
 */
package app.download2;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.bundle.MessageTaskFragment;
import app.bundle.SendMessageTask;
import app.di2.MediaComponent;
import app.ids.theme.DialogTextIds;
import app.notification2.DownloadChannel;
import app.ui.ConnectivityUtils;

import callbacks.IntentProvider;

import cz.pridador.base.utils.ktx.BuildVersionKt;
import cz.pridador.base.utils.resource.StringResource;
import cz.pridador.base.ws.ServerMsgSender;
import cz.pridador.media.common.util.BundleStringResourceKt;
import cz.pridador.media.common.util.FileNameSanitizer;
import cz.pridador.media.common.util.NetworkUtils;
import cz.pridador.media.common.util.SettingsProvider;

import files.FileExtensionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.URI;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.russhwolf.settings.Settings;

import resources.ColorRes;
import resources.IconRes;
import resources.StringRes;

import util.StringUtils;

/**
 * Common logic for downloading items via OkHttp with notification and retry handling.
 */
public abstract class BaseDownloader implements MessageTaskFragment.Listener {

    /**
     * Static, so one monitor is shared by every instance of every subclass; isRunning reads the
     * running flag under it.
     */
    protected static final Object LOCK = new Object();

    /**
     * Progress suffix such as "(2/3)" for multi-part items; setNotificationText appends it only
     * when asked and only when it is non-null.
     */
    private String partLabel;

    /**
     * Neither this nor cookieJar nor intentFactory is assigned in this class, so they must be
     * filled by the inject call in the constructor before download or launchAction runs.
     */
    protected OkHttpClient httpClient;
    protected CookieJar cookieJar;

    protected IntentProvider intentFactory;

    /**
     * Set at the start of a transfer and cleared to "" by resetState, so subclasses can tell
     * through the getters which item is in flight.
     */
    private String currentIntId = "";

    private String currentParentId = "";

    /**
     * Polled once per read buffer in the download loop; set it through setCancelRequested, and
     * download clears it when it starts.
     */
    private boolean cancelRequested = false;

    private boolean running = false;

    /**
     * True after download chose to request item info from the server instead of downloading
     * because no URL was present.
     */
    private boolean infoRequested = false;

    protected Context context;

    private Settings settings;

    private AlarmManager alarmManager;

    private NotificationManager notificationManager;

    private NotificationCompat.Builder notificationBuilder;

    /**
     * Builds one notification builder per instance and reuses it for every status update, so the
     * title, progress and content intent from earlier calls carry over until they are overwritten.
     */
    public BaseDownloader(Context context) {
        this.context = context;

        SettingsProvider settingsProvider = new SettingsProvider(this.context);
        settings = settingsProvider.getSettings();

        this.alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationBuilder = new NotificationCompat.Builder(this.context, DownloadChannel.INSTANCE.getId());
        notificationBuilder.setSmallIcon(IconRes.notificationIcon);
        initState();
        // The application context must implement MediaComponent.ComponentProvider, otherwise this
        // cast throws ClassCastException during construction.
        MediaComponent.ComponentProvider componentProvider = (MediaComponent.ComponentProvider) context.getApplicationContext();
        componentProvider.getComponent(componentProvider).inject(this);
    }

    /**
     * True only for a connected active network of Wi-Fi type; with no active network it returns
     * false.
     */
    private static boolean isOnWifi(Context context) {
        NetworkInfo networkInfo = NetworkUtils.getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Shows the stopped text with no progress bar and clears the current ids; it does not change
     * the item's row.
     */
    private void notifyStopped(int typeId) {
        notifyStatus(StringRes.downloadStopped, false, typeId);
        resetState();
    }

    /**
     * Instead of downloading, sends the extras, plus the item URI and the subclass's message type,
     * to the server through SendMessageTask, with this downloader registered as its listener.
     */
    private void fetchItemInfo(Bundle extras, Uri itemUri) {
        infoRequested = true;
        extras.putString("itemUri", itemUri.toString());
        extras.putInt("msgType", getItemType(extras));
        new SendMessageTask(context.getApplicationContext(), extras, this, getServiceConfig()).execute(new String[0]);
    }

    /**
     * A failure with no HTTP response; -1 is stored as the status code.
     */
    private void failWithCode(Bundle extras, Uri itemUri, int errorCode) {
        failWithHttpCode(extras, itemUri, errorCode, -1);
    }

    /**
     * Both codes travel in the extras to DownloadRetry.scheduleRetry, which receives the
     * subclass's base intent. The current ids are cleared afterwards.
     */
    private void failWithHttpCode(Bundle extras, Uri itemUri, int errorCode, int httpStatusCode) {
        extras.putInt("httpStatusCode", httpStatusCode);
        extras.putInt("errorCode", errorCode);
        DownloadRetry.scheduleRetry(extras, itemUri, context, alarmManager, createBaseIntent());
        resetState();
    }

    /**
     * Stores the exception message as a StringResource under "errorMsg" before the common retry
     * path.
     */
    private void failWithMessage(Bundle extras, Uri itemUri, int errorCode, String message) {
        BundleStringResourceKt.putStringResource(extras, "errorMsg", StringResource.Companion.fromString(message));
        failWithHttpCode(extras, itemUri, errorCode, -1);
    }

    /**
     * Writes the size only when the flag is true. download passes its indeterminate flag here,
     * which is true only when the size came from the response's Content-Length because the extras
     * had 0.
     */
    private void updateSize(Uri itemUri, ContentValues contentValues, long size, boolean contentLengthFound) {
        if (contentLengthFound) {
            contentValues.put("size", Long.valueOf(size));
            context.getContentResolver().update(itemUri, contentValues, null, null);
        }
    }

    /**
     * Marks every sibling sharing the parent id as NO_FREE_SPACE, skipping completed ones. It then
     * shows the no-space text and, if the subclass supplies an open intent, points the
     * notification at it.
     */
    private void failNoFreeSpace(Uri itemUri, String parentId, int typeId) {
        ContentValues updateValues = new ContentValues();
        updateValues.put("download_status", DownloadStatus2.NO_FREE_SPACE.toString());
        Uri downloadsUri = getDownloadsUri();
        String selection = "parent_id=? AND download_status!=?";
        context.getContentResolver().update(downloadsUri, updateValues, selection, new String[]{parentId, DownloadStatus2.COMPLETED.toString()});
        setNotificationText(context.getString(StringRes.noFreeSpace), false);
        notificationManager.notify(getNotificationId(typeId), buildNotification());
        notifyItemOpen(parentId, typeId);
        resetState();
    }

    /**
     * Resets repeatCount to 0 so a later download of the same row starts with a fresh retry count.
     * The parent id is rewritten alongside the status.
     */
    private void markCompleted(Uri itemUri, String parentId, int typeId) {
        ContentValues updateValues = new ContentValues();
        updateValues.put("download_status", DownloadStatus2.COMPLETED.toString());
        updateValues.put("repeatCount", 0);
        updateValues.put("parent_id", parentId);
        context.getContentResolver().update(itemUri, updateValues, null, null);
        notifyStatus(StringRes.downloadCompleted, false, typeId);
        notifyItemOpen(parentId, typeId);
        resetState();
    }

    /**
     * Example: text "40%" with partLabel "(2/3)" gives "40% (2/3)"; with includePartLabel false
     * the label is left off even if set.
     */
    private void setNotificationText(String text, boolean includePartLabel) {
        if (includePartLabel && partLabel != null) {
            text = text + " " + partLabel;
        }
        notificationBuilder.setContentText(text);
    }

    /**
     * If the subclass returns null, the notification keeps whatever content intent it already had
     * and is not reposted here.
     */
    private void notifyItemOpen(String parentId, int typeId) {
        Intent openIntent = createOpenIntent(parentId, typeId);
        if (openIntent != null) {
            setContentIntent(openIntent);
            notificationManager.notify(getNotificationId(typeId), buildNotification());
        }
    }

    /**
     * The request code is always 0, so intents that differ only in extras map to the same
     * PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the latest ones.
     */
    private void setContentIntent(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent activity = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notificationBuilder.setContentIntent(activity);
    }

    /**
     * One-time migration of stored "path" values from a "file" prefix to a "content" prefix. It is
     * tracked per provider authority in settings, so each downloads URI is migrated at most once.
     */
    public static void fixDownloadedFilePaths(
            ContentResolver resolver,
            Uri downloadsUri,
            SettingsProvider settingsProvider
    ) {
        String settingKey = "downloadedFilesUriChecked" + downloadsUri.getAuthority();
        Settings settings = settingsProvider.getSettings();
        if (settings.getBoolean(settingKey, false)) {
            return;
        }
        // On pre-Nougat devices the rows are left untouched and the migration is only marked done.
        if (BuildVersionKt.isPreNougat()) {
            settingsProvider.getSettings().putBoolean(settingKey, true);
            return;
        }
        // Collects id-to-path changes first and updates only after the cursor is closed, so no row
        // is rewritten while it is being iterated.
        SparseArray idPathMap = new SparseArray();
        String[] projection = {"_id", "path"};
        Cursor cursor = resolver.query(downloadsUri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("_id");
                int pathIndex = cursor.getColumnIndex("path");
                while (!cursor.isAfterLast()) {
                    String path = cursor.getString(pathIndex);
                    int id = cursor.getInt(idIndex);
                    if (path != null && path.startsWith("file")) {
                        String updatedPath = path.replaceFirst("file", "content");
                        idPathMap.put(id, updatedPath);
                    }
                    cursor.moveToNext();
                }
            }
            cursor.close();
        }
        for (int i = 0; i < idPathMap.size(); i++) {
            int id = idPathMap.keyAt(i);
            ContentValues values = new ContentValues();
            values.put("path", (String) idPathMap.valueAt(i));
            resolver.update(downloadsUri, values, "_id=?", new String[]{String.valueOf(id)});
        }
        // The flag is set even when no row needed changing, so later calls return at the first
        // check.
        settingsProvider.getSettings().putBoolean(settingKey, true);
    }

    /** The library screens' name for fixDownloadedFilePaths, run when their list is first created. */
    public static void restoreDownloads(ContentResolver resolver, Uri downloadsUri, SettingsProvider settingsProvider) {
        fixDownloadedFilePaths(resolver, downloadsUri, settingsProvider);
    }

    /** The magazine list's name for fixDownloadedFilePaths. */
    public static void scheduleDownloads(ContentResolver resolver, Uri downloadsUri, SettingsProvider settingsProvider) {
        fixDownloadedFilePaths(resolver, downloadsUri, settingsProvider);
    }

    /**
     * Returns true when the Wi-Fi-only setting is off; otherwise the result depends on an active
     * Wi-Fi connection.
     */
    private static boolean isNetworkAllowed(FragmentActivity fragmentActivity, boolean showDialog, SettingsProvider settingsProvider) {
        Settings settings = settingsProvider.getSettings();
        return !settings.getBoolean("onlyWifiEnabled", false)
                || checkNetwork(fragmentActivity, showDialog);
    }

    public static boolean canDownload(FragmentActivity fragmentActivity, SettingsProvider settingsProvider) {
        return isNetworkAllowed(fragmentActivity, true, settingsProvider);
    }

    /** The book library's name for canDownload, the check made before a download is started. */
    public static boolean hasFreeSpace(FragmentActivity fragmentActivity, SettingsProvider settingsProvider) {
        return canDownload(fragmentActivity, settingsProvider);
    }

    /**
     * With a null activity it returns false and shows no dialog. Without Wi-Fi it always returns
     * false, whether or not the dialog is shown.
     */
    private static boolean checkNetwork(FragmentActivity fragmentActivity, boolean showDialog) {
        if (fragmentActivity == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) fragmentActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        Objects.requireNonNull(connectivityManager);
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            return true;
        }
        // The dialog is skipped once the fragment manager has saved its state, because showing a
        // fragment after that point throws IllegalStateException.
        if (showDialog && !fragmentActivity.getSupportFragmentManager().isStateSaved()) {
            ConnectionDialogFragment connectionDialogFragment = ConnectionDialogFragment.newInstance();
            connectionDialogFragment.show(fragmentActivity.getSupportFragmentManager(), "connectionDialog");
        }
        return false;
    }

    /**
     * Clears only the ids; partLabel, cancelRequested and the notification builder keep their
     * values.
     */
    private void resetState() {
        currentIntId = "";
        currentParentId = "";
    }

    private void cancelCall(OkHttpClient client, Call call) {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Closes the response body first, then the output and input streams. Close errors on the
     * streams are swallowed, so this can run again in the finally block after an early-path call.
     */
    private void closeStreams(InputStream inputStream, FileOutputStream outputStream, Response response) {
        if (response != null && response.body() != null) {
            response.body().close();
        }
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
                // Ignore close failures.
            }
        }
        if (inputStream != null) {
            try {
                System.currentTimeMillis();
                inputStream.close();
            } catch (IOException ignored) {
                // Ignore close failures.
            }
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved before the check. Any
     * IOException counts as outside.
     */
    private static boolean isWithinDir(File baseDir, File target) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // The trailing separator keeps a sibling such as "/data/ab" from matching base
            // "/data/a"; the base itself still counts as inside through the equals test.
            String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.equals(basePath) || targetPath.startsWith(basePrefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Bytes available to the app, computed as available blocks times block size. StatFs throws
     * IllegalArgumentException for a path it cannot stat, and download catches that case.
     */
    public static long getAvailableBytes(File file) {
        StatFs stat = new StatFs(file.getAbsolutePath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    private Notification buildNotification() {
        int color = ContextCompat.getColor(context, ColorRes.notificationColor);
        notificationBuilder.setColor(color);
        Notification notification = notificationBuilder.build();
        // The flag bit is ORed in after build, so it applies regardless of anything set on the
        // builder.
        notification.flags |= 16;
        return notification;
    }

    /**
     * Derives a client from the injected one through newBuilder, which keeps its shared connection
     * pool and dispatcher while overriding the timeouts.
     */
    private OkHttpClient buildHttpClient(int typeId) {
        long readTimeoutMillis;
        OkHttpClient.Builder newClientBuilder = httpClient.newBuilder();
        // Magazines and their attachments get a 120 s read timeout and every other type 35 s; the
        // connect timeout is 6 s for all types.
        if (typeId != ContentType.MAGAZINE.getId() && typeId != ContentType.MAGAZINE_ATTACHMENT.getId()) {
            readTimeoutMillis = 35000L;
        } else {
            readTimeoutMillis = 120000L;
        }
        newClientBuilder.connectTimeout(6000L, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMillis, TimeUnit.MILLISECONDS);
        return newClientBuilder.build();
    }

    /**
     * Returns false when the cursor is null or no row has this intId. It returns true when the row
     * is already downloading, leaving it unchanged, or after requeueing it.
     */
    public boolean queueDownload(String url, String intId, boolean startDownloads) {
        boolean queued = false;
        Uri downloadsUri = getDownloadsUri();
        String[] projection = new String[]{"intId", "download_status"};
        Cursor cursor = context.getContentResolver()
                .query(downloadsUri, projection, "intId=?", new String[]{intId}, null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                ContentValues updateValues = new ContentValues();
                cursor.moveToFirst();
                String currentStatus = cursor.getString(cursor.getColumnIndex("download_status"));
                DownloadStatus2 downloading = DownloadStatus2.DOWNLOADING;
                // The status column is assumed non-null here; a null value would throw
                // NullPointerException.
                if (currentStatus.equals(downloading.toString())) {
                    queued = true;
                } else {
                    updateValues.put("url", url);
                    DownloadStatus2 pending = DownloadStatus2.PENDING;
                    updateValues.put("download_status", pending.toString());
                    updateValues.put("repeatCount", 0);
                    // insTime is refreshed only when the row was not already pending, so
                    // requeueing a pending item keeps its queue position.
                    if (!currentStatus.equals(pending.toString())) {
                        updateValues.put("insTime", Long.valueOf(System.currentTimeMillis()));
                    }
                    Uri downloadsUri2 = getDownloadsUri();
                    String selection = "intId=? AND download_status!=?";
                    // Completed rows are excluded by the selection, so for them nothing is
                    // changed, yet the method still returns true.
                    context.getContentResolver().update(downloadsUri2, updateValues, selection, new String[]{intId, DownloadStatus2.COMPLETED.toString()});
                    queued = true;
                    // The foreground service is started only after the row update, so the service
                    // finds the item pending.
                    if (startDownloads) {
                        ContextCompat.startForegroundService(context, createActionIntent());
                    }
                }
            }
            cursor.close();
        }
        return queued;
    }

    /** The attachments screen's name for queueDownload. */
    public boolean isQueued(String url, String intId, boolean startDownloads) {
        return queueDownload(url, intId, startDownloads);
    }

    public boolean isInfoRequested() {
        return infoRequested;
    }

    public boolean isRunning() {
        synchronized (LOCK) {
            return this.running;
        }
    }

    /**
     * Replaces the text, removes the progress bar by passing zeros, and posts under the id grouped
     * for this content type.
     */
    protected void notifyStatus(int statusTextResId, boolean includePartLabel, int typeId) {
        setNotificationText(context.getString(statusTextResId), includePartLabel);
        // A max of 0 with indeterminate false hides the progress bar that the download loop shows.
        notificationBuilder.setProgress(0, 0, false);
        notificationManager.notify(getNotificationId(typeId), buildNotification());
    }

    protected void setCancelRequested(boolean cancelRequested) {
        this.cancelRequested = cancelRequested;
    }

    /**
     * Counts the parent's parts that are not canceled, out of space or failed. Parts counted as
     * done are those downloading or completed. Example: 3 active parts, one completed and one
     * downloading, gives "(2/3)".
     */
    protected void updatePartLabel(String parentId, String categoryName, Bundle extras) {
        if (StringUtils.isEmpty(parentId)) {
            this.partLabel = "";
            return;
        }

        String[] projection = new String[]{"count(*)"};
        // The parent id is escaped with sqlEscapeString because it is concatenated into the
        // selection; the status values are fixed enum strings.
        Cursor partCountCursor = context.getContentResolver().query(this.getDownloadsUri(), projection, "parent_id=" + DatabaseUtils.sqlEscapeString(parentId) + " and download_status!='" + DownloadStatus2.CANCELED.toString() + "' and download_status!='" + DownloadStatus2.NO_FREE_SPACE + "' and download_status!='" + DownloadStatus2.FAILED + "'", null, null);
        if (partCountCursor == null) {
            return;
        }
        partCountCursor.moveToFirst();
        int partCount = partCountCursor.getInt(0);
        partCountCursor.close();
        // With one part or none the label is left as it was, so a label from an earlier multi-part
        // item may remain.
        if (partCount > 1) {
            String[] completedProjection = new String[]{"count(*)"};
            Cursor completedCursor = context.getContentResolver().query(this.getDownloadsUri(), completedProjection, "parent_id=" + DatabaseUtils.sqlEscapeString(parentId) + " and (download_status='" + DownloadStatus2.DOWNLOADING + "' or download_status='" + DownloadStatus2.COMPLETED.toString() + "')", null, null);
            if (completedCursor == null) {
                return;
            }

            completedCursor.moveToFirst();
            partLabel = "(" + completedCursor.getInt(0) + "/" + partCount + ")";
            completedCursor.close();
        }
    }

    protected void setInfoRequested(boolean infoRequested) {
        this.infoRequested = infoRequested;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Uses the same grouping as getNotificationId, so cancelling one type removes the shared
     * notification for its whole group.
     */
    public void cancelNotification(int typeId) {
        notificationManager.cancel(getNotificationId(typeId));
    }

    /**
     * Starts the subclass's action through the foreground service API, which requires the started
     * service to call startForeground promptly.
     */
    public void launchAction() {
        Intent intent = intentFactory.getIntentForAction(getActionName());
        ContextCompat.startForegroundService(context, intent);
    }

    /**
     * Returns false and posts a waiting notice when Wi-Fi-only is on and Wi-Fi is absent. The
     * notice is posted under id 1000, the same id getNotificationId gives to ungrouped types.
     */
    public boolean checkWifiOnly() {
        if (settings.getBoolean("onlyWifiEnabled", false) && !isOnWifi(context)) {
            setNotificationText(context.getString(StringRes.waitingForWifi), false);
            notificationManager.notify(1000, buildNotification());
            return false;
        }

        return true;
    }

    /**
     * Runs the whole transfer synchronously on the calling thread, so call it off the main thread.
     * Its checks run in order: connectivity, mounted storage, URL presence, URL encoding,
     * writability, directory and path containment; only then is the request made.
     */
    public void download(Bundle extras) {
        infoRequested = false;
        cancelRequested = false;

        String url = extras.getString("url");
        String intId = extras.getString("intId");
        Uri resource = getItemUri(intId);
        String hierarchy = extras.getString("parent_hierarchy");
        String categoryName = extras.getString("category_name");
        int contentTypeId = extras.getInt("category_id");
        String filename = extras.getString("filename");
        String parentId = extras.getString("parent_id");
        String mimeType = extras.getString("mimeType");
        int repeatCount = extras.getInt("repeatCount");

        // Going offline is treated as retryable: the error code goes into the extras and a retry
        // is scheduled.
        if (!ConnectivityUtils.INSTANCE.isOnline(context)) {
            failWithCode(extras, resource, 191);
            return;
        }

        // An unmounted external storage is reported as no free space, which marks all unfinished
        // parts of the parent.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            failNoFreeSpace(resource, parentId, contentTypeId);
            return;
        }

        // An empty or null URL means the item must first be resolved on the server. The response
        // arrives through the listener, and nothing is written to the row here.
        if (StringUtils.isEmpty(url)) {
            fetchItemInfo(extras, resource);
            return;
        }

        // The five-argument URI constructor quotes characters that are illegal in each component,
        // such as spaces in the path, which the plain URL string may contain.
        URL formatedUrl;
        try {
            URL originalUrl = new URL(url); // Original URL with raw characters

            // Encode the URL using a URI object
            URI uri = new URI(
                    originalUrl.getProtocol(),
                    originalUrl.getAuthority(),
                    originalUrl.getPath(),
                    originalUrl.getQuery(),
                    originalUrl.getRef()
            );

            // Convert the encoded URI back to a URL object
            URL encodedUrl = uri.toURL();

            // Use encodedUrl to retrieve the file
            formatedUrl = encodedUrl;
        } catch (Exception e) {
            extras.putString("errorStackTrace", Log.getStackTraceString(e));
            failWithCode(extras, resource, 192);
            return;
        }

        File downloadsRootDir = NetworkUtils.getDownloadsDir(context);
        // The writability check runs only on the first attempt, repeatCount 0. It sets repeatCount
        // to 10 in the extras before the failure is handed to DownloadRetry.
        if (repeatCount == 0 && downloadsRootDir != null && !downloadsRootDir.canWrite()) {
            notifyStatus(StringRes.storageNotWritable, false, contentTypeId);
            extras.putInt("repeatCount", 10);
            failWithCode(extras, resource, 198);
            return;
        }

        // A missing downloads directory falls back to the app-specific external files directory,
        // and the download fails as no space when that is missing too.
        if (downloadsRootDir == null || !downloadsRootDir.exists()) {
            downloadsRootDir = context.getExternalFilesDir(null);
            if (downloadsRootDir == null || !downloadsRootDir.exists()) {
                failNoFreeSpace(resource, parentId, contentTypeId);
                return;
            }
        }

        // The title comes from the file name and the bar starts indeterminate until the first
        // percentage update.
        notificationBuilder.setContentTitle(filename).setProgress(0, 0, true);
        notifyStatus(StringRes.downloadStarted, false, contentTypeId);

        long size = extras.getLong("size");
        currentIntId = intId;
        currentParentId = parentId;
        ContentValues contentValues = new ContentValues();
        contentValues.put("parent_id", parentId);

        ContentResolver contentResolver = context.getContentResolver();

        // A fresh client is built for each call so the read timeout matches the content type.
        OkHttpClient client = buildHttpClient(contentTypeId);

        Request.Builder builder = new Request.Builder();
        builder.tag("downloadBaseHelper");
        builder.url(formatedUrl);

        // Cookies are looked up for the raw, unencoded URL and joined as "a=b; c=d; ", with a
        // trailing separator, into one header.
        List<Cookie> cookies = cookieJar.loadForRequest(HttpUrl.parse(url));
        StringBuilder cookieHeader = new StringBuilder();
        for (Cookie cookie : cookies) {
            cookieHeader.append(cookie).append("; ");
        }

        builder.addHeader("Cookie", cookieHeader.toString());

        // The directory is built as root/lower-cased category/sanitized hierarchy/file name. Both
        // the category and the file name come from the extras unsanitized, hence the containment
        // checks.
        String dirName = FileNameSanitizer.sanitize(hierarchy);

        File categoryDir = new File(downloadsRootDir, categoryName.toLowerCase(Locale.getDefault()) + File.separator + dirName + File.separator);
        File file = new File(categoryDir, filename);
        // A path escaping the downloads root or the category folder fails with repeatCount set to
        // 10, the same handling as the writability failure.
        if (!isWithinDir(downloadsRootDir, categoryDir) || !isWithinDir(categoryDir, file)) {
            extras.putInt("repeatCount", 10);
            failWithCode(extras, resource, 192);
            return;
        }
        boolean categoryDirCreated = categoryDir.mkdirs();
        long fileLen = file.length();

        // For music and audiobooks a Range header is sent only when the whole URL string equals
        // this literal; any other such URL is requested from byte zero.
        if ((contentTypeId == ContentType.MUSIC.getId() || contentTypeId == ContentType.AUDIOBOOK.getId()) && url.contentEquals("dwn.store.example")) {
            builder.addHeader("Range", "bytes=" + fileLen + "-");
        }

        // Every other type resumes from the current file length; an absent file has length 0, so
        // the header becomes "bytes=0-".
        if (contentTypeId != ContentType.MUSIC.getId() && contentTypeId != ContentType.AUDIOBOOK.getId()) {
            builder.addHeader("Range", "bytes=" + fileLen + "-");
        }

        Call call = null;
        Response response = null;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            Request request = builder.build();
            call = client.newCall(request);
            // execute blocks until the headers arrive; connect and read timeouts surface as
            // InterruptedIOException subclasses and are handled in the catch below.
            response = call.execute();
            int code = response.code();
            String contentType = response.header("Content-Type");
            if (contentType == null) {
                contentType = "";
            }

            // Rejected or unusable response: let the subclass handle it unless retried too often
            if (code == 403
                    || code == 206 && contentType.contains("html")
                    || code == 404 && contentTypeId == ContentType.EBOOK.getId()
                    || code == 302 && contentTypeId == ContentType.EBOOK.getId()
                    || code == 500 && contentTypeId == ContentType.EBOOK.getId()) {
                // Unless DownloadRetry.hasTooManyRetries reports true, control passes to the
                // subclass's onDownloadResponse; otherwise the item fails with the HTTP code
                // recorded.
                if (!DownloadRetry.hasTooManyRetries(extras)) {
                    onDownloadResponse(extras, resource, url, contentValues);
                } else {
                    failWithHttpCode(extras, resource, 196, code);
                }
                cancelCall(client, call);
                return;
            }

            // A 200 answer with an HTML body is treated as a failure instead of being written as
            // the file.
            if (code == 200 && contentType.contains("html")) {
                failWithHttpCode(extras, resource, 193, code);
                cancelCall(client, call);
                return;
            }

            // Only 200 and 206 continue past this point; every other status is recorded and handed
            // to the retry path.
            if (code != 200 && code != 206) {
                failWithHttpCode(extras, resource, 194, code);
                cancelCall(client, call);
                return;
            }

            // A missing Content-Length leaves len at 1, so progress and the free-space check still
            // run with a nominal length.
            String contentLenStr = response.header("Content-Length");
            boolean isEmptyLength = StringUtils.isEmpty(contentLenStr);
            long len = 1L;
            if (!isEmptyLength) {
                len = Long.parseLong(contentLenStr);
            }

            boolean indeterminate;
            // Size 0 in the extras means it is unknown, so the response length is used and the
            // indeterminate flag marks that the size should be written back to the row.
            if (size == 0L) {
                indeterminate = true;
                size = len;
            } else {
                indeterminate = false;
            }
            // len is the remaining length, so this gives the bytes already on disk. Example: size
            // 1000 with a 206 of length 600 gives 400 downloaded and an initial progress of 40%.
            long downloaded = size - len;

            // When len is 0 or less the free-space check and initial percentage are skipped, which
            // also avoids dividing by a zero size.
            if (len > 0L) {
                long freeSpace = -1L;
                try {
                    freeSpace = getAvailableBytes(categoryDir);

                    // Check if enough free space
                    if (len > freeSpace) {
                        failNoFreeSpace(resource, parentId, contentTypeId);
                        cancelCall(client, call);
                        return;
                    }

                    long progress = 100L * downloaded / size;
                    setNotificationText(progress + "%", true);
                } catch (IllegalArgumentException e) {
                    // When StatFs cannot read the folder, the lengths, free space and access flags
                    // are packed into errorMsg for diagnosis, and the item fails with repeatCount
                    // set to 10.
                    extras.putString("errorStackTrace", Log.getStackTraceString(e));
                    boolean categoryDirReadWriteAccess;
                    try {
                        categoryDirReadWriteAccess = categoryDir.canRead() && categoryDir.canWrite();
                    } catch (SecurityException e1) {
                        categoryDirReadWriteAccess = false;
                    }

                    boolean fileReadWriteAccess;
                    try {
                        fileReadWriteAccess = file.canRead() && file.canWrite();
                    } catch (SecurityException e1) {
                        fileReadWriteAccess = false;
                    }

                    BundleStringResourceKt.putStringResource(extras, "errorMsg",
                            StringResource.Companion.fromString("Header-ContentLength:" + contentLenStr
                                    + " ContentLength:" + size
                                    + " FreeSpace:" + freeSpace
                                    + " RemainingContentLength:" + len
                                    + " FileName:" + filename
                                    + " FileLength:" + fileLen
                                    + " CategoryDirJustCreated: " + categoryDirCreated
                                    + " CategoryDirReadWriteAccess: " + categoryDirReadWriteAccess
                                    + " FileReadWriteAccess: " + fileReadWriteAccess));
                    notifyStatus(StringRes.downloadError, false, contentTypeId);
                    extras.putInt("repeatCount", 10);
                    extras.putString("parent_id", parentId);
                    failWithCode(extras, resource, 195);
                    cancelCall(client, call);
                    return;
                }
            }

            // Posts the initial percentage set above before any bytes are read.
            notificationManager.notify(getNotificationId(contentTypeId), buildNotification());
            inputStream = response.body().byteStream();
            String acceptRanges = response.header("Accept-Ranges");
            // Bytes are appended only when the server answers 206, declares byte ranges and a
            // partial file exists. Otherwise the file is truncated and written from the start.
            boolean append = code == 206 && acceptRanges != null && acceptRanges.equals("bytes") && file.exists();
            fileOutputStream = new FileOutputStream(file, append);

            byte[] buffer = new byte[1024];
            // Before the loop the row is marked downloading with its size, the prefixed file path,
            // cleared set to 0, and the response content type when the extras had no MIME type.
            contentValues.put("size", Long.valueOf(size));
            contentValues.put("download_status", DownloadStatus2.DOWNLOADING.toString());
            if (TextUtils.isEmpty(mimeType)) {
                contentValues.put("mimeType", contentType);
            }
            contentValues.put("cleared", Integer.valueOf(0));
            contentValues.put("path", FileExtensionUtils.INSTANCE.getFileUriPrefix() + file.getAbsolutePath());
            contentResolver.update(resource, contentValues, null, null);
            // Cleared so that later updates inside the loop send only the progress and parent
            // columns.
            contentValues.clear();

            // Progress step in percent: about every megabyte, at least every percent
            boolean largeFile = size > 104857600L;
            int progressStep;
            if (size > 0L) {
                // Example: a 10 MiB file gives a step of 10 percent, one update per MiB; above 100
                // MiB the step is 1 percent. Below 1 MiB the step exceeds 100, so only the 100
                // percent mark triggers an update.
                progressStep = largeFile ? 1 : (int) (104857600L / size);
            } else {
                progressStep = 10;
            }
            // Computed once before reading, so the "(done/total)" suffix stays fixed during this
            // transfer.
            updatePartLabel(parentId, categoryName, extras);
            int nextProgress = progressStep;

            int read;
            // Reads up to 1024 bytes at a time; read returns -1 at end of stream, which ends the
            // loop and leads to completion.
            while ((read = inputStream.read(buffer)) > 0) {
                // A cancel keeps the partial file, so the next attempt can resume from its length
                // through the Range header.
                if (cancelRequested) {
                    System.currentTimeMillis();
                    updateSize(resource, contentValues, size, indeterminate);
                    notifyStopped(contentTypeId);
                    closeStreams(inputStream, fileOutputStream, response);
                    cancelCall(client, call);
                    contentValues.put("download_status", DownloadStatus2.CANCELED.toString());
                    contentValues.put("parent_id", parentId);
                    contentResolver.update(resource, contentValues, null, null);
                    return;
                }

                // Wi-Fi was lost while only Wi-Fi downloads are allowed
                if (!isOnWifi(context) && settings.getBoolean("onlyWifiEnabled", false)) {
                    // The row is set to REPEATING and the partial file is kept; the size is stored
                    // only when it came from the response.
                    if (indeterminate) {
                        contentValues.put("size", Long.valueOf(size));
                    }
                    contentValues.put("download_status", DownloadStatus2.REPEATING.toString());
                    contentResolver.update(resource, contentValues, null, null);
                    notifyStopped(contentTypeId);
                    closeStreams(inputStream, fileOutputStream, response);
                    cancelCall(client, call);
                    return;
                }

                fileOutputStream.write(buffer, 0, read);
                downloaded += read;
                // With an unknown size, bytes are still written but no percentage is reported.
                if (size <= 0L) {
                    continue;
                }
                int percent = (int) (100L * downloaded / size);
                // An update is posted only when the percentage passes the next threshold or
                // reaches 100, so the provider and notification are not hit on every buffer.
                if (nextProgress >= percent && percent != 100) {
                    continue;
                }
                notificationBuilder.setProgress(100, percent, false);
                setNotificationText(percent + "%", true);
                notificationManager.notify(getNotificationId(contentTypeId), buildNotification());
                contentValues.put("progress", Integer.valueOf(percent));
                contentValues.put("parent_id", parentId);
                contentResolver.update(resource, contentValues, null, null);
                // Thresholds advance by a fixed step from their start, so a jump over several
                // steps triggers one update and then one more per step crossed.
                nextProgress += progressStep;
            }

            // Reached only after the stream ends without a cancel or Wi-Fi loss; markCompleted
            // then clears the current ids.
            updateSize(resource, contentValues, size, indeterminate);
            markCompleted(resource, parentId, contentTypeId);
        } catch (InterruptedIOException e) {
            extras.putString("errorStackTrace", Log.getStackTraceString(e));
            failWithCode(extras, resource, 197);
        } catch (Exception e) {
            extras.putString("errorStackTrace", Log.getStackTraceString(e));
            failWithMessage(extras, resource, 190, e.getMessage());
        } finally {
            // Runs on every exit, including the early returns, so the part label is refreshed
            // after statuses change; any failure here is ignored.
            try {
                updatePartLabel(parentId, categoryName, extras);
            } catch (Exception ignored) {
                // The part label is only informational.
            }
            closeStreams(inputStream, fileOutputStream, response);
            cancelCall(client, call);
        }
    }

    protected String getCurrentIntId() {
        return currentIntId;
    }

    protected String getCurrentParentId() {
        return currentParentId;
    }

    /**
     * Groups types under shared notification ids: ebooks with magazines and attachments, music
     * with audiobooks, order documents alone, and 1000 for the rest. One notification therefore
     * tracks a whole group.
     */
    public int getNotificationId(int typeId) {
        if (typeId == ContentType.EBOOK.getId() || typeId == ContentType.MAGAZINE.getId() || typeId == ContentType.MAGAZINE_ATTACHMENT.getId()) {
            return ContentType.EBOOK.getId();
        }

        if (typeId == ContentType.MUSIC.getId() || typeId == ContentType.AUDIOBOOK.getId()) {
            return ContentType.MUSIC.getId();
        }

        if (typeId == ContentType.ORDER_DOCUMENT.getId()) {
            return ContentType.ORDER_DOCUMENT.getId();
        }

        return 1000;
    }

    /**
     * Carries only the subclass's action; DownloadRetry receives it when scheduling a retry.
     */
    protected Intent createBaseIntent() {
        return new Intent(getIntentAction());
    }

    /**
     * Resolved through the injected IntentProvider by action name; queueDownload uses it to start
     * the service.
     */
    protected Intent createActionIntent() {
        return intentFactory.getIntentForAction(getActionName());
    }

    private void initState() {

    }

    /**
     * Called when the server rejects the item or returns an unusable response and the retry limit
     * is not reached; the URL and the prepared values are passed along.
     */
    protected abstract void onDownloadResponse(Bundle extras, Uri itemUri, String url, ContentValues updateValues);

    /**
     * Must map an intId to the single-row URI that status, progress and path updates are written
     * to.
     */
    protected abstract Uri getItemUri(String intId);

    /**
     * The table URI used for queries across items, such as parent-id counts and intId lookups.
     */
    public abstract Uri getDownloadsUri();

    @Override
    public void onPreExecute(int msgType, Bundle extras) {

    }

    /**
     * Supplies the sender that SendMessageTask uses when item info is fetched.
     */
    protected abstract ServerMsgSender getServiceConfig();

    /**
     * Message type stored under "msgType" for the info request.
     */
    protected abstract int getItemType(Bundle extras);

    /**
     * May return null; then no open intent is attached to the notification.
     */
    protected abstract Intent createOpenIntent(String parentId, int intType);

    /**
     * Action of the intent DownloadRetry uses to retry.
     */
    protected abstract String getIntentAction();

    /**
     * Action name resolved by IntentProvider to start the download service.
     */
    protected abstract String getActionName();

    /**
     * Dialog shown by checkNetwork when downloads are limited to Wi-Fi and Wi-Fi is not connected.
     */
    public static class ConnectionDialogFragment
            extends DialogFragment {

        private static void dismissDialog(DialogInterface dialogInterface, int which) {
            dialogInterface.dismiss();
        }

        /**
         * Starts an activity for the app-scoped settings action; the dialog arguments are not
         * used.
         */
        private void openSettingsAction(String action, DialogInterface dialogInterface, int which) {
            Intent intent = new Intent();
            intent.setAction(action);
            startActivity(intent);
        }

        public static ConnectionDialogFragment newInstance() {
            return new ConnectionDialogFragment();
        }

        /**
         * OK only dismisses the dialog; the second button opens the settings screen through an
         * action built from the package name.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(DialogTextIds.title);
            builder.setMessage(StringRes.wifiNotConnected);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dismissDialog(dialog, which));
            String action = requireContext().getPackageName() + ".intent.action.OPEN_SETTINGS";
            if (!StringUtils.isEmpty(action)) {
                builder.setNegativeButton(DialogTextIds.settings, (dialog, which) -> openSettingsAction(action, dialog, which));
            }
            return builder.create();
        }
    }
}
