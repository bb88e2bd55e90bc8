/*
 * Navigation command that, when executed, only shows a short toast with the ShareDefaults
 * unsupported-feature text.
 */
package cz.pridador.base.navigation.command.dummy

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.navigation.command.NavCommand
import res.ShareDefaults

internal class DummyToastCommand : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        Toast.makeText(target, ShareDefaults.unsupportedFeature, Toast.LENGTH_SHORT).show()
    }
}
