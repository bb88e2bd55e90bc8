/*
 * Creates an Intent for a download action and, when a known substring appears in the action, aims
 * it at the service that handles that action.
 */
package app.network.di

import android.content.Context
import android.content.Intent
import app.downloader.DownloadStatusService
import callbacks.IntentProvider
import cz.pridador.reader.downloader.ReaderDownloadService

class DownloadServiceIntentFactory(private val context: Context) : IntentProvider {

    override fun getIntentForAction(action: String): Intent {
        val intent = Intent()
        intent.action = action

        // The music substring is tested first, so an action that contains both substrings targets
        // DownloadStatusService.
        val cls = when {
            action.contains("cz.pridador.music.downloader") -> DownloadStatusService::class.java
            action.contains("cz.pridador.reader.downloader") -> ReaderDownloadService::class.java
            else -> null
        }

        // With no match the intent carries only its action and no explicit component.
        if (cls != null) {
            intent.setClass(context, cls)
        }

        return intent
    }

}
