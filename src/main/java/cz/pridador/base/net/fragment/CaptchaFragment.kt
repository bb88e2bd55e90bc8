/*
 * Runs a captcha challenge inside a fragment that is driven by CaptchaViewModel. On start it
 * reports whether Google Play services are available, and the view model answers with a captcha
 * state. That state leads to a SafetyNet reCAPTCHA request, an in-app image challenge dialog, or
 * an immediate Dismiss. Typed codes, button clicks and reCAPTCHA outcomes go back to the view
 * model as CaptchaEvent intents, while rendering collects separate slices of its state. A
 * navigation command ends the flow; a ResultCommand first sends its code to the ResultReceiver
 * given to newInstance.
 */
package cz.pridador.base.net.fragment

import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.ResultReceiver
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.Task
import cz.pridador.base.delegate.fragment.ProgressDialogDelegate
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.net.R
import cz.pridador.base.net.di.NetComponent
import cz.pridador.base.net.model.data.captcha.AlzaCaptcha
import cz.pridador.base.net.model.data.captcha.CaptchaData
import cz.pridador.base.net.model.data.captcha.NoSuitableCaptcha
import cz.pridador.base.net.model.data.captcha.Recaptcha
import cz.pridador.base.net.viewmodel.captcha.CaptchaEvent
import cz.pridador.base.net.viewmodel.captcha.CaptchaViewModel
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.negativeButton
import cz.pridador.base.utils.ktx.positiveButton
import cz.pridador.base.utils.ktx.textChanges
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.DataResult
import cz.pridador.base.utils.resource.resolve
import cz.pridador.base.widget.misc.view.AspectRatioImageView
import cz.pridador.base.widget.state.ConfirmationView
import cz.pridador.base.widget.state.PlaceHolderState
import app.google.DeviceProvider
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.navigation.result.ResultCommand

class CaptchaFragment : MviFragment() {

    /**
     * Lazy, so viewModelFactory, which is filled in by inject(), is only read on first access.
     */
    override val viewModel: CaptchaViewModel by lazy {
        ViewModelProvider(
            this,
            viewModelFactory.create(this)
        ).get(CaptchaViewModel::class.java)
    }
    private val progressDialogDelegate = ProgressDialogDelegate(this)

    /**
     * Kept so onResume can tell whether a reCAPTCHA request is still pending.
     */
    private var recaptchaTask: Task<SafetyNetApi.RecaptchaTokenResponse>? = null
    private var captchaDialog: AlertDialog? = null

    /**
     * Both buttons are captured in the dialog's show listener. They stay null until the image
     * dialog is shown, so confirmation rendering before that changes no visibility.
     */
    private var positiveButton: Button? = null
    private var negativeButton: Button? = null

    /**
     * Set only when showAlzaCaptchaDialog inflates its view; until then confirmation states are
     * not drawn.
     */
    private var confirmationView: ConfirmationView? = null

    protected lateinit var deviceProvider: DeviceProvider

    override fun inject() {
        // The application context must implement NetComponent.ComponentProvider, or this cast throws.
        val factory = getAppContext() as NetComponent.ComponentProvider
        factory.getComponent(factory).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press cannot close the screen, so it is left only through the view model's
        // navigation command.
        isCancelable = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the image dialog, which the activity owns, together with the fragment.
        captchaDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // A pending reCAPTCHA task on resume ends the flow with Dismiss. With no task started,
        // null == false is false, so nothing is sent.
        if (recaptchaTask?.isComplete == false) {
            viewModel.acceptIntent(CaptchaEvent.Dismiss)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, scoped to the started lifecycle.
        viewModel.acceptIntents(
            scopeStarted, flowOf(
                CaptchaEvent.OnViewInitialized(
                    isRecaptchaPossible = deviceProvider.device().isGoogleServicesAvailable
                )
            )
        )
    }

    override fun prepareDelegates(savedInstanceState: Bundle?) =
        super.prepareDelegates(savedInstanceState) + progressDialogDelegate

    override fun startRendering(scope: CoroutineScope) {
        // distinctUntilChanged keeps an equal re-emitted state from reopening the dialog or
        // restarting reCAPTCHA. Results other than Loading and Success leave the progress dialog
        // as it is.
        viewModel.state.mapNotNull { it.showCaptchaState }
            .distinctUntilChanged()
            .collectInScope(scope) {
                when (it) {
                    is DataResult.Loading -> {
                        progressDialogDelegate.showingDialog(true)
                    }
                    is DataResult.Success -> {
                        progressDialogDelegate.showingDialog(false)
                        showCaptchaDialog(it.data)
                    }
                    else -> {}
                }
            }

        viewModel.state.map { it.confirmationState }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.io)
            .collectInScope(scope) {
                // The success animation ends with Cancel, which closes the screen with OK.
                confirmationView?.initializeWith(
                    state = it,
                    successAction = {
                        viewModel.acceptIntent(CaptchaEvent.Cancel)
                    })
                // The buttons are visible only while the state is Idle and hidden during loading,
                // success or error.
                positiveButton?.isVisible = it is PlaceHolderState.Idle
                negativeButton?.isVisible = it is PlaceHolderState.Idle
            }

        // Has no distinctUntilChanged, so every non-null asEvent value shows a toast.
        viewModel.state.mapNotNull { it.toastMsg.asEvent }
            .collectInScope(scope) {
                toast(it.resolve(requireContext()))
            }

        viewModel.state.mapNotNull { it.navCommand }
            .distinctUntilChanged()
            .collectInScope(scope) {
                // Before executing, a ResultCommand's result code is sent with an empty bundle to
                // the receiver stored under "receiver" by newInstance.
                if (it is ResultCommand) {
                    (arguments?.get("receiver") as ResultReceiver).send(it.result.code, bundleOf())
                }
                it.execute(requireActivity())
            }
    }

    private fun showCaptchaDialog(captchaData: CaptchaData) {
        when (captchaData) {
            is Recaptcha -> {
                recaptchaTask = SafetyNet.getClient(requireContext())
                    .verifyWithRecaptcha("RECAPTCHA_SITE_KEY_PLACEHOLDER")
                    .addOnSuccessListener { response ->
                        viewModel.acceptIntent(CaptchaEvent.OnRecaptchaSucceeded(recaptchaToken = response.tokenResult))
                    }
                    .addOnFailureListener {
                        // A failed or abandoned reCAPTCHA ends the flow with Dismiss.
                        viewModel.acceptIntent(CaptchaEvent.Dismiss)
                    }
            }
            is AlzaCaptcha -> showAlzaCaptchaDialog(captchaData)
            is NoSuitableCaptcha -> {
                viewModel.acceptIntent(CaptchaEvent.Dismiss)
            }
        }
    }

    private fun showAlzaCaptchaDialog(captcha: AlzaCaptcha) {
        val view = layoutInflater.inflate(R.layout.layout_item, null)
        // The buttons get null listeners here, because dialog buttons only exist after show();
        // clicks are bound in setOnShowListener instead.
        val captchaDialogBuilder = AlertDialog.Builder(requireActivity(), R.style.ThemeMain)
            .setTitle(R.string.captcha_title)
            .setView(view)
            .setPositiveButton(R.string.captcha_positive, null)
            .setNegativeButton(R.string.captcha_negative, null)

        // challengeImg is Base64 text decoded to raw image bytes. If those bytes are not a
        // decodable image, decodeByteArray returns null and the image view gets no bitmap.
        val imgBytes = Base64.decode(captcha.challengeImg, Base64.DEFAULT)
        view.findViewById<AspectRatioImageView>(R.id.captcha_image)
            .setImageBitmap(BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.size))

        confirmationView = view.findViewById(R.id.captcha_confirmation)

        val captchaCodeEditText = view.findViewById<EditText>(R.id.captcha_code_et)
        // Each text change becomes OnCodeChanged carrying the current input, scoped to the started
        // lifecycle.
        viewModel.acceptIntents(
            scopeStarted,
            captchaCodeEditText.textChanges().map { CaptchaEvent.OnCodeChanged(it) }
        )

        captchaDialog = captchaDialogBuilder.create().apply {
            setOnShowListener {
                this@CaptchaFragment.positiveButton = this.positiveButton
                this@CaptchaFragment.negativeButton = this.negativeButton

                // Positive clicks send Retry and negative clicks send Dismiss, since the dialog's
                // own listeners were left null.
                viewModel.acceptIntents(
                    scopeStarted,
                    positiveButton?.clicks()?.map { CaptchaEvent.Retry },
                    negativeButton?.clicks()?.map { CaptchaEvent.Dismiss }
                )

                setDialogButtons()
            }
            // Stops the dialog from closing on its own, so it closes only through the view model's
            // flow or onDestroy.
            setCancelable(false)
            show()
        }
    }

    companion object {

        /**
         * Stores the receiver under the "receiver" key, which startRendering reads when a
         * ResultCommand arrives.
         */
        fun newInstance(receiver: ResultReceiver) = CaptchaFragment().apply {
            arguments = bundleOf(
                "receiver" to receiver
            )
        }
    }

}
