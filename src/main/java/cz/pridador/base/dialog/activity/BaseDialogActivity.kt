/*
 * Base activity for dialog screens that takes its dependencies from the application's dialog
 * component and shows a progress dialog from creation until destruction. It also offers a
 * main-thread coroutine scope whose running coroutines are cancelled on every stop. Subclasses
 * supply the view model and launch work in scopeStarted, knowing that it ends at onStop.
 */
package cz.pridador.base.dialog.activity

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.fragment.ProgressDialogFragment
import cz.pridador.base.dialog.di.DialogComponent
import cz.pridador.base.mvi.viewmodel.MultiViewModelFactory
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.mvi.MviIntent
import cz.pridador.base.utils.mvi.MviViewModel
import cz.pridador.base.utils.mvi.State
import coroutines.dispatchers.DispatchersProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

abstract class BaseDialogActivity : DelegateActivity() {

    @Inject
    protected lateinit var viewModelFactory: MultiViewModelFactory.Factory

    private val job = SupervisorJob()
    /**
     * Backed by a SupervisorJob, so one failing child does not cancel its siblings. onStop cancels
     * only the children, not the job, so the scope can still launch after a restart.
     */
    protected val scopeStarted = CoroutineScope(job + DispatchersProvider.main)

    private val progressDialog: AlertDialog by lazy {
        ProgressDialogFragment.getProgressDialog(this).create()
    }

    abstract val viewModel: MviViewModel<out MviIntent, out State>

    override fun inject() {
        // The application context acts as the dialog component factory
        val componentFactory = getAppContext() as DialogComponent.Factory
        with(componentFactory) { componentFactory.component }.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog.show()
    }

    override fun onDestroy() {
        progressDialog.dismiss()
        super.onDestroy()
    }

    override fun onStop() {
        job.cancelChildren()
        super.onStop()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }
}
