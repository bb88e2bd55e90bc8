/*
 * Shows an update prompt, turns user input into AppUpdateViewModel actions and renders the state
 * that comes back. newInstance stores the params and an optional ResultReceiver in the arguments.
 * onStart pairs the params with the button click flows, and a back press sends a dismiss action.
 * startRendering collects two parts of the state: navigation commands, which may first notify the
 * receiver, and the title, text and skip-button content. onCreateView must bind the views before
 * onStart wires the buttons.
 */
package cz.pridador.base.setup.fragment

import android.app.Activity
import android.os.Bundle
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import cz.pridador.base.api.setup.api.model.data.AppUpdateParams
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.setup.R
import cz.pridador.base.setup.navigation.command.BaseResultCommand
import cz.pridador.base.setup.viewmodel.appupdate.AppUpdateAction
import cz.pridador.base.setup.viewmodel.appupdate.AppUpdateViewModel
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.requireParcelable
import cz.pridador.base.utils.resource.resolve
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class AppUpdateFragment : MviFragment() {

    /**
     * Lazy, so the factory runs only on first access, which may come from the back-press callback
     * registered in onCreate.
     */
    override val viewModel: AppUpdateViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(AppUpdateViewModel::class.java)
    }

    private lateinit var titleTV: TextView
    private lateinit var textTV: TextView

    private lateinit var skipBtn: Button
    private lateinit var actionBtn: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is tied to this fragment's lifecycle and disables itself after the first
        // press, so it sends OnDismiss at most once and later presses fall through to other
        // handlers.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.acceptIntents(scopeStarted, flowOf(AppUpdateAction.OnDismiss))
                isEnabled = false
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_app_update, container, false).also {
            titleTV = it.findViewById(R.id.title_tv)
            textTV = it.findViewById(R.id.text_tv)
            actionBtn = it.findViewById(R.id.action_btn)
            skipBtn = it.findViewById(R.id.skip_btn)
        }
    }

    override fun onStart() {
        super.onStart()

        // This runs on every onStart, so OnViewInitialized with the same params is emitted again
        // each time the fragment restarts.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(AppUpdateAction.OnViewInitialized(requireArguments().requireParcelable("params"))),
            actionBtn.clicks().map { AppUpdateAction.OnUpdateNow },
            skipBtn.clicks().map { AppUpdateAction.OnUpdateLater }
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // distinctUntilChanged stops an equal command from executing again when only other parts
        // of the state change.
        viewModel.state
            .mapNotNull { it.navCommand }
            .distinctUntilChanged()
            .collectInScope(scope) { cmd ->
                // Report the result to the caller before the command closes this screen
                if (cmd is BaseResultCommand) {
                    (arguments?.get("receiver") as ResultReceiver?)?.send(Activity.RESULT_OK, bundleOf())
                }
                cmd.execute(requireActivity())
            }

        viewModel.state
            .mapNotNull { it.appUpdate }
            .distinctUntilChanged()
            .collectInScope(scope) {
                if (it.skipVisible) {
                    skipBtn.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift when skipping is not offered.
                    skipBtn.visibility = View.INVISIBLE
                }
                titleTV.text = it.title.resolve(requireActivity())
                textTV.text = it.text.resolve(requireActivity())
            }
    }

    companion object {
        /**
         * The keys "receiver" and "params" must match the reads in startRendering and onStart;
         * with a null receiver, no result is sent.
         */
        fun newInstance(params: AppUpdateParams, receiver: ResultReceiver?): AppUpdateFragment {
            return AppUpdateFragment().apply {
                arguments = bundleOf(
                    "receiver" to receiver,
                    "params" to params
                )
            }
        }
    }
}
