/*
 * Builds an intent that opens a URL in an installed browser, or logs a trace event and returns
 * null when nothing fits. It first checks that some app handles a plain http view intent and that
 * the URL is non-empty. It then tries three sources of packages in order: the default handler,
 * then any resolved package whose name contains a known browser word, then the first resolved
 * package. Each candidate's launch intent is rewritten to view the URL.
 */
package cz.pridador.base.web.util

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import app.logging.api.EventLogger
import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.utils.ktx.isIntentReceiverAvailable

internal class ExternalBrowserOpener internal constructor(
    private val eventLogHelper: EventLogger,
    private val packageManager: PackageManager
) {

    fun openExternalBrowser(url: String): Intent? {
        val genericBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        if (packageManager.isIntentReceiverAvailable(genericBrowserIntent) && url.isNotEmpty()) {
            val defaultPackage = requireNotNull(
                packageManager.resolveActivity(
                    genericBrowserIntent,
                    PackageManager.MATCH_DEFAULT_ONLY)
            ).activityInfo.packageName

            // A package without a launch intent yields null, so the search moves on to the next
            // candidate.
            initBrowserIntent(packageManager, defaultPackage, url)?.let { return it }

            val resolvedActivityList: List<ResolveInfo> = packageManager.queryIntentActivities(
                genericBrowserIntent,
                PackageManager.MATCH_DEFAULT_ONLY)

            var browserPackage: String
            // Prefer well-known browsers, otherwise fall back to the first resolved activity
            for (resolveInfo in resolvedActivityList) {
                browserPackage = resolveInfo.activityInfo.packageName
                // This is a substring match on the package name, so any package containing
                // "browser" qualifies, and the first match in query order wins.
                if (browserPackage.contains("chrome") || browserPackage.contains("firefox") || browserPackage.contains("opera") || browserPackage.contains("browser")) {
                    packageManager.let { initBrowserIntent(it, browserPackage, url) }?.let { return it }
                }
            }
            if (resolvedActivityList.count() > 0) {
                browserPackage = resolvedActivityList[0].activityInfo.packageName
                packageManager.let { initBrowserIntent(it, browserPackage, url) }?.let { return it }
            }
        }
        val e = IllegalStateException("User don't have suitable browser")
        eventLogHelper.sendLogOrThrowException(
            EventLogParams(EventLogParams.Severity.TRACE)
                .errorType(EventLogParams.ErrorType.GENERAL_NO_EXTERNAL_BROWSER)
                .stackTrace(e),
            e
        )
        return null
    }

    /**
     * This runs the full lookup, so a false result also sends the no-browser log event.
     */
    fun urlOpenableInExternalBrowser(url: String): Boolean =
        openExternalBrowser(url) != null

    private fun initBrowserIntent(packageManager: PackageManager, pack: String, url: String): Intent? {
        val intent = packageManager.getLaunchIntentForPackage(pack)
        intent?.action = Intent.ACTION_VIEW
        intent?.data = Uri.parse(url)
        return intent
    }
}
