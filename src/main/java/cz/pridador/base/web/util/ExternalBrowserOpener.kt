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
        // An empty url skips the lookup and ends in the logged failure below.
        if (packageManager.isIntentReceiverAvailable(genericBrowserIntent) && url.isNotEmpty()) {
            // Throws if no activity resolves, even though the check above passed.
            val info = requireNotNull(
                packageManager.resolveActivity(
                    genericBrowserIntent,
                    PackageManager.MATCH_DEFAULT_ONLY)
            ).activityInfo.packageName

            // If this package gives no launch intent, the resolved browsers below are tried.
            initBrowserIntent(packageManager, info, url)?.let { return it }

            val resolvedActivityList: List<ResolveInfo> = packageManager.queryIntentActivities(
                genericBrowserIntent,
                PackageManager.MATCH_DEFAULT_ONLY)

            val pm2 = packageManager
            var info2: String
            // Prefer well-known browsers, otherwise fall back to the first resolved activity
            for (resolveInfo in resolvedActivityList) {
                info2 = resolveInfo.activityInfo.packageName
                // Plain substring match on the package name. The first match with a launch intent
                // wins.
                if (info2.contains("chrome") || info2.contains("firefox") || info2.contains("opera") || info2.contains("browser")) {
                    pm2.let { initBrowserIntent(it, info2, url) }?.let { return it }
                }
            }
            // Otherwise only the first resolved activity is tried.
            if (resolvedActivityList.count() > 0) {
                info2 = resolvedActivityList[0].activityInfo.packageName
                pm2.let { initBrowserIntent(it, info2, url) }?.let { return it }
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
     * Builds an intent just to test it, so a failure is also logged here.
     */
    fun urlOpenableInExternalBrowser(url: String): Boolean =
        openExternalBrowser(url) != null

    /**
     * Turns the package's launch intent into a view of the url. Returns null if the package has no
     * launch intent.
     */
    private fun initBrowserIntent(packageManager: PackageManager, pack: String, url: String): Intent? {
        val intent = packageManager.getLaunchIntentForPackage(pack)
        intent?.action = Intent.ACTION_VIEW
        intent?.data = Uri.parse(url)
        return intent
    }
}
