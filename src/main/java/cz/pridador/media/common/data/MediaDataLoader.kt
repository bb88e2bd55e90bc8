/*
 * Holds the state of one cursor load: a parent id, paging and free flags, and a cache-validity
 * flag. All constructors go through the Bundle-based init. It checks that the cursor has an
 * insTime column and, for a non-empty cursor, records the first row's insert time and the current
 * time. isLoaderValid compares the age of that row to a limit and updates the flag that
 * isCacheValid returns. The companion's static helpers update content provider URIs or start a
 * cancel service.
 */
package cz.pridador.media.common.data

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import callbacks.IntentProvider
import app.ui.ConnectivityUtils

/**
 * Description: Helper for cursor loaders.
 */
open class MediaDataLoader {

    companion object {

        /**
         * The application context is used, so the resolver is not tied to whatever Context the
         * caller passed.
         */
        fun getContentResolver(context: Context): ContentResolver {
            return context.applicationContext.contentResolver
        }

        fun cancelDownloading(context: Context, mediaDownloadNavigationRouter: IntentProvider, cancelAction: String) {
            val ctx = context.applicationContext
            // The provider builds the intent for cancelAction, and the application context starts
            // it as a service.
            ctx.startService(mediaDownloadNavigationRouter.getIntentForAction(cancelAction))
        }

        fun suspendedNotifications(isEnabled: Boolean, resolver: ContentResolver, suspendUri: Uri) {
            val values = ContentValues()
            // The update has no selection, so how it is applied is left to the provider behind
            // suspendUri.
            values.put("isEnabled", isEnabled)
            resolver.update(suspendUri, values, null, null)
        }

        fun clearDownloadList(cr: ContentResolver, downloadsTableUri: Uri) {
            val values = ContentValues()
            // Like suspendedNotifications, this sends a single flag with no selection or
            // arguments.
            values.put("cleared", true)
            cr.update(downloadsTableUri, values, null, null)
        }
    }

    private var cacheValid: Boolean = false

    /**
     * fetchedAt is the time of construction and insertedTime is the first row's insTime. Both stay
     * 0 for a null or empty cursor.
     */
    private var fetchedAt: Long = 0
    private var insertedTime: Long = 0
    /**
     * -1 means init has not finished, and isCacheValid throws while it holds.
     */
    protected var loaderId: Int = -1

    // Params
    protected var parentId: String? = null
    protected var loadingNext: Boolean = false
    protected var isFree: Boolean = false
    /**
     * Every constructor assigns this through init.
     */
    lateinit var arguments: Bundle


    protected fun getArgs(): Bundle {
        return arguments
    }

    /**
     * Whether the cached data is valid.
     * @throws IllegalStateException if the loader id was not initialized.
     */
    protected val isCacheValid: Boolean
        get() {
            if (loaderId == -1) {
                throw IllegalStateException("LoaderId was not initialized")
            }
            return cacheValid
        }

    protected fun setCacheValidity(cacheValid: Boolean) {
        this.cacheValid = cacheValid
    }

    /**
     * Get how long can be loader valid
     *
     * @param limit Cache duration in milliseconds
     * @return True if loader is valid. False if loader should be updated
     */
    protected fun isLoaderValid(limit: Long, context: Context?): Boolean {
        return isLoaderValid(limit, true, context)
    }

    /**
     * Get how long can be loader valid
     *
     * @param limit Cache duration in milliseconds
     * @return True if loader is valid. False if loader should be updated
     */
    protected fun isLoaderValid(
        limit: Long,
        deleteWhenOffline: Boolean,
        context: Context?
    ): Boolean {
        // This is the age of the first row at load time. For example, fetchedAt 10000 and
        // insertedTime 4000 give 6000; with a limit of 5000 and cacheValid false, the stale branch
        // runs.
        val duration = fetchedAt - insertedTime
        if (!cacheValid && duration > limit) {
            // Stale data is kept (true) only when deleteWhenOffline is false and the device is
            // offline. A null context gives false.
            val shouldBeRefreshed = if (deleteWhenOffline) {
                false
            } else {
                context?.let {
                    !ConnectivityUtils.isOnline(it.applicationContext)
                } ?: false
            }

            cacheValid = shouldBeRefreshed
            return shouldBeRefreshed
        } else {
            // Data that is fresh enough, or already marked valid, stays valid and the flag is set
            // true.
            cacheValid = true
            return true
        }
    }

    constructor(loaderId: Int, cursor: Cursor?) {
        init(loaderId, cursor, false, null)
    }

    constructor(loaderId: Int, cursor: Cursor?, loadingNext: Boolean, parentId: String?) {
        init(loaderId, cursor, loadingNext, parentId)
    }

    constructor(loaderId: Int, cursor: Cursor?, args: Bundle) {
        init(loaderId, cursor, args)
    }

    /**
     * isFree is not put into this Bundle, so init reads it as false.
     */
    private fun init(loaderId: Int, cursor: Cursor?, loadingNext: Boolean, parentId: String?) {
        val bundle = Bundle()
        bundle.putString("parent", parentId)
        bundle.putBoolean("loadingNext", loadingNext)
        init(loaderId, cursor, bundle)
    }

    private fun init(loaderId: Int, cursor: Cursor?, arguments: Bundle) {
        // Reset first, so only the conditions below can mark the cache valid.
        cacheValid = false
        this.arguments = arguments
        loadingNext = arguments.getBoolean("loadingNext")
        parentId = arguments.getString("parent")
        isFree = arguments.getBoolean("isFree")
        if (this.loadingNext) {
            cacheValid = true
        }
        // A null or empty cursor has no insert time to compare, so the cache counts as valid.
        if (cursor == null || cursor.count == 0) {
            cacheValid = true
        }

        // Any non-null cursor, even an empty one, must have an insTime column, or require throws
        // IllegalArgumentException.
        require(!(cursor != null && cursor.getColumnIndex("insTime") == -1)) { "Inserted time not included in cursor" }

        if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            fetchedAt = System.currentTimeMillis()
            // Only the first row is read. A non-numeric insTime throws NumberFormatException.
            insertedTime = java.lang.Long.parseLong(
                cursor.getString(
                    cursor.getColumnIndex(
                        "insTime"
                    )
                )
            )
        }

        // loaderId is assigned last, after all arguments and cursor data are read.
        this.loaderId = loaderId
    }
}
