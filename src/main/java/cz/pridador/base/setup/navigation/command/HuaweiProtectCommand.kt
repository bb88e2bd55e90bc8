package cz.pridador.base.setup.navigation.command

import android.content.ComponentName
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import cz.pridador.base.utils.ktx.isIntentReceiverAvailable
import cz.pridador.base.utils.navigation.command.NavCommand

class HuaweiProtectCommand(private val requestCode: Int) : NavCommand() {

    override fun consumeExecute(target: FragmentActivity) {
        val intent = Intent()
        // The intent is explicit, with a hard-coded package and activity class and no action.
        intent.component = ComponentName(componentPackage, componentActivity)
        // Only launch the protected-apps screen if this device provides it
        if (target.isIntentReceiverAvailable(intent)) {
            // On devices where the component is absent, nothing is launched and no result ever
            // arrives for requestCode.
            target.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Both names must match the installed component exactly, or the availability check fails.
     */
    companion object {
        private const val componentPackage = "com.huawei.systemmanager"
        private const val componentActivity = "com.huawei.systemmanager.optimize.process.ProtectActivity"
    }
}
