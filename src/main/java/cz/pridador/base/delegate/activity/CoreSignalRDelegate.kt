/*
 * Starts the ServiceController whenever the whole process reaches RESUMED, setting this up only
 * once per process however many activities are created. The flag sits in a companion object, so
 * every instance shares it. dagger.Lazy delays building the controller until the first resume.
 */
package cz.pridador.base.delegate.activity

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import service.control.ServiceController

class CoreSignalRDelegate(
    private val coreSignalRRouter: dagger.Lazy<ServiceController>
) : ActivityDelegate() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (processObserverLaunched) return
        processObserverLaunched = true
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        processLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle runs the block again on each return to RESUMED, so startService
            // can be called many times.
            processLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                coreSignalRRouter.get().startService()
            }
        }
    }

    private companion object {
        private var processObserverLaunched = false
    }
}
