/*
 * Launches the intro country settings activity for a result, tagged with the request code given at
 * construction so the caller can match the reply.
 */
package cz.pridador.base.settings.navigation.command.country

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.settings.activity.IntroCountrySettingsActivity
import cz.pridador.base.utils.navigation.command.NavCommand

class IntroCountrySettingsCommand(
    private val requestCode: Int
) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        // The attached extras Bundle is empty, so no arguments reach the activity.
        target.startActivityForResult(
            IntroCountrySettingsActivity
                .getActivityIntent(target)
                .putExtras(Bundle()),
            requestCode
        )
    }
}
