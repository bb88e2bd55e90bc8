/*
 * AuthInfoFragment shows an alert dialog with a title, a message, two buttons and a checkbox, and
 * connects it to AuthInfoViewModel. Button clicks, a start event and an activity result are sent
 * to the view model as DialogAction intents. The view model's state is drawn back into the dialog,
 * and its navigation commands are run against the activity. onCreateDialog builds the views, the
 * dialog's show listener binds the buttons and then sets checkedState, and startRendering waits on
 * that flag before touching the buttons.
 */
package cz.pridador.base.auth.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import auth.R
import cz.pridador.base.auth.viewmodel.AuthInfoViewModel
import cz.pridador.base.auth.viewmodel.DialogAction
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.withLatestFrom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class AuthInfoFragment : MviFragment() {

    override val viewModel: AuthInfoViewModel by lazy {
        ViewModelProvider(this, viewModelFactory.create(this)).get(AuthInfoViewModel::class.java)
    }

    // Becomes true once the dialog is shown and its buttons are bound; rendering waits for it.
    private val checkedState = MutableStateFlow(false)

    /**
     * The two buttons are assigned only inside the show listener, so reading them earlier throws
     * UninitializedPropertyAccessException; rendering is gated on checkedState for this reason.
     */
    private lateinit var positiveBtn: Button
    private lateinit var negativeBtn: Button
    private lateinit var titleTV: TextView
    private lateinit var messageTV: TextView
    lateinit var showIntroductionFutureCB: CheckBox

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled, and it is turned into a Cancelled intent; any other code
        // is ignored after the super call.
        when (requestCode) {
            1 -> {
                viewModel.acceptIntents(scopeStarted, flowOf(DialogAction.Cancelled))
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        run {
            // The view is inflated with no parent because the AlertDialog provides the container,
            // which is why the InflateParams lint warning is suppressed.
            val dialogView =
                LayoutInflater.from(requireContext()).inflate(R.layout.dialog_auth_info, null, false)
            messageTV = dialogView.findViewById(R.id.introduction_tv)
            showIntroductionFutureCB = dialogView.findViewById(R.id.show_introduction_cb)
            titleTV = dialogView.findViewById(R.id.title_tv)

            val builder = AlertDialog.Builder(requireActivity(), R.style.AuthInfoDialog)
            builder.setPositiveButton(R.string.auth_info_positive_btn, null)
            builder.setNegativeButton(R.string.auth_info_negative_btn, null)
            builder.setView(dialogView)

            builder.create().apply {
                // AlertDialog returns its buttons from getButton only once it has been shown, so
                // the click streams are built here rather than at creation.
                setOnShowListener {
                    setDialogButtons()
                    positiveBtn = getButton(DialogInterface.BUTTON_POSITIVE)
                    negativeBtn = getButton(DialogInterface.BUTTON_NEGATIVE)

                    val positiveClicks = positiveBtn.clicks()
                        .map {
                            // The checkbox is read when each click happens, so the action carries
                            // its state at that moment.
                            DialogAction.OnPositiveClicked(showIntroductionFutureCB.isChecked, 1)
                        }

                    val negativeClicks = negativeBtn.clicks()
                        .map {
                            DialogAction.OnNegativeClicked(showIntroductionFutureCB.isChecked, 1)
                        }

                    viewModel.acceptIntents(
                        scopeStarted,
                        positiveClicks,
                        negativeClicks
                    )
                    // This is set after acceptIntents so that rendering, which writes to
                    // positiveBtn and negativeBtn, starts only once both have been assigned.
                    checkedState.value = true
                }
            }
        }

    override fun onStart() {
        super.onStart()
        // A Dismissed intent is sent on every start, including a restart after the fragment was
        // stopped.
        viewModel.acceptIntents(scopeStarted, flowOf(DialogAction.Dismissed))
    }

    override fun startRendering(scope: CoroutineScope) {
        // distinctUntilChanged skips repeated equal data, and withLatestFrom joins each new value
        // to checkedState filtered to true, so text is applied only after the dialog has bound its
        // views.
        viewModel.state.mapNotNull { it.authInfoData }
            .distinctUntilChanged()
            .withLatestFrom(checkedState.filter { it }) { authInfoData, _ ->
                authInfoData
            }.collectInScope(scope) {
                titleTV.text = getString(it.titleResId)
                messageTV.text = getString(it.messageResId)
                positiveBtn.text = getString(it.positiveBtnResId)
                negativeBtn.text = getString(it.negativeBtnResId)
                // When canShowAgain is false the checkbox is hidden, but its checked value is
                // still sent with each click.
                showIntroductionFutureCB.visibility = if (it.canShowAgain) View.VISIBLE else View.GONE
            }

        // Only commands whose canExecute is true are run, each against the hosting activity.
        viewModel.state.mapNotNull { it.navCommand }
            .filter { it.canExecute }
            .collectInScope(scope) { navCommand ->
                navCommand.execute(requireActivity())
            }
    }

    companion object {

        fun newInstance(): AuthInfoFragment {
            return AuthInfoFragment()
        }
    }
}
