/*
 * Deletes the user's local content by clearing reader data first and music download data second,
 * giving both the same IntentProvider.
 */
package app.network.di

import android.content.Context
import callbacks.IntentProvider
import app.music.sync.DownloadDataLoader
import app.reader.sync.UserDataCleaner

class UserContentDeleter(private val mediaDownloadNavigationRouter: IntentProvider): callbacks.UserContentDeleter {
    override fun deleteUserContent(context: Context) {
        UserDataCleaner.clearUserData(context, mediaDownloadNavigationRouter)
        DownloadDataLoader.clearMusicData(context, mediaDownloadNavigationRouter)
    }
}
