/*
 * Reports whether any activity matches an intent using default-only matching; a null intent gives
 * false.
 */
package cz.pridador.base.utils.ktx

import android.content.Intent
import android.content.pm.PackageManager

fun PackageManager.isIntentReceiverAvailable(intent: Intent?) = intent?.let {
    queryIntentActivities(it, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
} ?: false
