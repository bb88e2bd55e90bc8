/*
 * Handles a failed download described by a Bundle: it either schedules another attempt through
 * AlarmManager with a growing delay or marks the row FAILED, and it logs the error in every case.
 * scheduleRetry reads repeatCount; scheduleAlarm then stores REPEATING and the next count in the
 * row and arms an alarm whose intent carries PENDING and the intId back to the download service.
 * logDownloadError maps the category and error codes to one event log entry.
 */
package app.download2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.logging.api.ErrorCodes;
import cz.pridador.base.api.log.event.api.util.EventLogParams;
import cz.pridador.base.log.event.util.WorkManagerEventLogger;
import cz.pridador.base.utils.resource.StringResolverKt;
import cz.pridador.base.utils.resource.StringResource;
import cz.pridador.media.common.util.BundleStringResourceKt;

import java.util.Date;

public class DownloadRetry {
    /**
     * A missing repeatCount reads as 0; the result is true from 3 upward.
     */
    public static boolean hasTooManyRetries(Bundle args) {
        int repeat = args.getInt("repeatCount");
        return repeat > 2;
    }

    public static void scheduleRetry(Bundle args, Uri file, Context context, AlarmManager am, Intent service) {
        int repeat = args.getInt("repeatCount");
        Date date;
        // Negative counts retry at once. For 0 to 4 the delay is 60000 ms times (int)2^(repeat-1):
        // 1 gives 1 minute, 2 gives 2, 4 gives 8, and 0 gives (int)0.5 = 0, so no wait. From 5
        // upward the row is set FAILED instead of being rescheduled.
        if (repeat < 0) {
            date = new Date();
            scheduleAlarm(args, file, repeat, date, context, am, service);
        } else if (repeat < 5) {
            long delay = 60L * 1000 * (int) Math.pow(2, 0 + (repeat - 1));
            date = new Date(System.currentTimeMillis() + delay);
            scheduleAlarm(args, file, repeat, date, context, am, service);
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("download_status", DownloadStatus2.FAILED.toString());
            // The bundle's parent_id is written along with the FAILED status.
            contentValues.put("parent_id", args.getString("parent_id"));
            context.getContentResolver().update(file, contentValues, null, null);
        }
        logDownloadError(args, context);
    }

    private static void scheduleAlarm(Bundle args, Uri file, int repeat, Date date, Context context, AlarmManager am, Intent service) {
        ContentValues values = new ContentValues();
        values.put("download_status", DownloadStatus2.REPEATING.toString());
        // The stored count is one higher than the one read, so the next failure, reading it back
        // through the Bundle built in DownloadService.resumePending, picks a longer delay.
        values.put("repeatCount", repeat + 1);
        context.getContentResolver().update(file, values, null, null);

        service.putExtra("download_status", DownloadStatus2.PENDING.toString());
        service.putExtra("intId", args.getString("intId"));

        // The request code is the item Uri's hashCode, the same key DownloadService.cancelAlarm
        // uses to find this alarm; FLAG_UPDATE_CURRENT replaces the extras of a matching pending
        // intent instead of creating a second one.
        PendingIntent pi = PendingIntent.getService(context, file.hashCode(), service, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC fires at wall-clock time without waking the device.
        am.set(AlarmManager.RTC, date.getTime(), pi);
    }

    private static void logDownloadError(Bundle args, Context context) {
        // Without category_id nothing is logged.
        if (!args.containsKey("category_id")) {
            return;
        }
        String intId = args.getString("intId");
        int categoryId = args.getInt("category_id");
        int httpStatusCode = args.getInt("httpStatusCode", -1);
        int errorCode = args.getInt("errorCode");
        String originalErrorMsg = null;
        String detail = null;
        EventLogParams.ErrorType errorType = null;
        // -1 is the default for a missing httpStatusCode; then the bundle's errorMsg resource is
        // resolved as the server message, otherwise the status code text is sent as the client
        // message.
        if (httpStatusCode == -1) {
            StringResource stringResource = BundleStringResourceKt.getStringResource(args, "errorMsg");
            originalErrorMsg = stringResource == null ? null : StringResolverKt.resolve(stringResource, context);
        } else {
            detail = String.valueOf(httpStatusCode);
        }

        // ORDER_DOCUMENT, PRODUCT_MODEL and unknown ids leave errorType null.
        if (categoryId == ContentType.AUDIOBOOK.getId()) {
            errorType = EventLogParams.ErrorType.AUDIOBOOK_DOWNLOADING_MJ;
        } else if (categoryId == ContentType.MUSIC.getId()) {
            errorType = EventLogParams.ErrorType.MUSIC_DOWNLOADING_MJ;
        } else if (categoryId == ContentType.EBOOK.getId()) {
            errorType = EventLogParams.ErrorType.READER_DOWNLOADING_BOOK;
        } else if (categoryId == ContentType.MAGAZINE.getId()) {
            errorType = EventLogParams.ErrorType.MAGAZINE_DOWNLOADING_ISSUE;
        } else if (categoryId == ContentType.MAGAZINE_ATTACHMENT.getId()) {
            errorType = EventLogParams.ErrorType.MAGAZINE_DOWNLOADING_ISSUE;
        }

        // Severity is TRACE for error codes 191, 197 and 198 and ERROR for all others.
        new WorkManagerEventLogger(
                context,
                (new  ErrorCodes()).getAllErrorCodes(),
                kotlinx.serialization.json.Json.Default
        ).sendLog(
                new EventLogParams(EventLogParams.Severity.NONE)
                .errorCode(errorCode)
                .errorType(errorType)
                .serverMessage(originalErrorMsg)
                .clientMessage(detail)
                .commodityId(intId)
                .stackTrace(args.getString("errorStackTrace"))
                .severity(errorCode != 191 && errorCode != 198 && errorCode != 197 ? EventLogParams.Severity.ERROR : EventLogParams.Severity.TRACE));
    }
}
