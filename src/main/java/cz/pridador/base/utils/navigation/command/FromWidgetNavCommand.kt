/*
 * Builds an activity intent from a quick settings tile or as a pending intent; subclasses supply
 * only getIntent, which each entry point calls afresh with its own context.
 */
package cz.pridador.base.utils.navigation.command

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.service.quicksettings.TileService

abstract class FromWidgetNavCommand {
    protected abstract fun getIntent(context: Context): Intent

    fun startAndCollapse(tileService: TileService, flags: Int) {
        val intent = getIntent(tileService.applicationContext)
        // The assignment replaces any flags that getIntent had set.
        intent.flags = flags
        tileService.startActivityAndCollapse(intent)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun toPending(context: Context, requestCode: Int, flags: Int = 0): PendingIntent {
        // FLAG_IMMUTABLE is always ORed in, e.g. FLAG_UPDATE_CURRENT becomes FLAG_UPDATE_CURRENT
        // or FLAG_IMMUTABLE.
        return PendingIntent.getActivity(context, requestCode, getIntent(context),
            flags or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * Empty companion that serves as the receiver for extension factories such as dummy and
     * dummyHome.
     */
    companion object

}
