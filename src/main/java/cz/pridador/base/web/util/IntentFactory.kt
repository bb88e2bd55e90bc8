/*
 * Abstracts how a URL is turned into an Intent that starts a screen.
 */
package cz.pridador.base.web.util

import android.content.Context
import android.content.Intent

interface IntentFactory {
    fun createIntentForUrl(context: Context, url: String): Intent
}
