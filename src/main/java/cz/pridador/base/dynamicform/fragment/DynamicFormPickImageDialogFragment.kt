/*
 * Shows a bottom-sheet dialog for picking an image in a dynamic form and turns button taps,
 * activity results and permission results into PickImageAction intents for
 * DynamicFormPickImageViewModel. Parameters travel in the fragment arguments as a nested bundle,
 * encoded by newInstance and decoded in onActivityCreated under the same key. The view model's
 * state drives rendering: error messages become toasts and executable navigation commands run
 * against the hosting activity. Dismissing the dialog also finishes that activity.
 */
package cz.pridador.base.dynamicform.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.dynamicform.viewmodel.image.DynamicFormPickImageViewModel
import cz.pridador.base.dynamicform.viewmodel.image.PickImageAction
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.command.NavCommand
import cz.pridador.base.utils.resource.resolve
import res.AppIds
import res.AppLayouts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import serialization.config.BundleCodec
import serialization.config.BundleConfig
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

class DynamicFormPickImageDialogFragment : MviFragment() {
    override val viewModel: DynamicFormPickImageViewModel by MviFragment.ViewModelDelegate(
        DynamicFormPickImageViewModel::class,
        null
    )
    /**
     * Registered through prepareDelegates; its events flow is read twice in onActivityCreated,
     * once per request code.
     */
    private val activityResultDelegate = FragmentEventDelegate()

    override fun onActivityCreated(state: Bundle?) {
        super.onActivityCreated(state)
        // Sends the one-off OnViewInitialized action together with two streams built from activity
        // results. A result for request code 12 becomes OnFilePicked only when its Intent carries
        // a data Uri, whatever the result code.
        viewModel.acceptIntents(
            scopeCreated,
            flowOf(
                PickImageAction.OnViewInitialized(
                    requireNotNull(
                        requireArguments().getBundle("DynamicFormPickImageParams")
                            ?.let {
                                // requireNotNull throws when the arguments hold no
                                // "DynamicFormPickImageParams" bundle, for example if the fragment
                                // was built without newInstance.
                                BundleCodec(BundleConfig).decodeFromBundle(
                                    it,
                                    DynamicFormPickImageParams::class,
                                    0
                                )
                            }
                    )
                )
            ),
            activityResultDelegate.events
                .filterIsInstance<FragmentEventDelegate.Event.OnActivityResult>()
                .mapNotNull { result ->
                    result.takeIf { it.requestCode == PICK_IMAGE_REQUEST_CODE }
                        ?.data?.data?.let { PickImageAction.OnFilePicked(it) }
                },
            activityResultDelegate.events
                .filterIsInstance<FragmentEventDelegate.Event.OnActivityResult>()
                .mapNotNull { result ->
                    result.takeIf {
                        // Only request code 11 with RESULT_OK yields GalleryRequested; mapNotNull
                        // drops every other result code.
                        it.requestCode == CAMERA_REQUEST_CODE && it.resultCode == Activity.RESULT_OK
                    }?.let { PickImageAction.GalleryRequested }
                }
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Any dismissal, whether from the cancel flow, back press or outside tap, closes the host
        // activity as well.
        requireActivity().finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // If grantResults is empty, as when the request is interrupted, getOrNull(0) is null and
        // the action carries false.
        if (requestCode == DynamicFormPickImageDialogFragment.STORAGE_PERMISSION_REQUEST_CODE) {
            viewModel.acceptIntent(
                PickImageAction.OnCameraPermission(
                    grantResults.getOrNull(0) == PackageManager.PERMISSION_GRANTED
                )
            )
        }
    }

    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        // Super's delegates come first, then the activity result delegate, then the progress
        // dialog delegate bound to the same view model.
        return super.prepareDelegates(savedInstanceState) + activityResultDelegate +
            MviProgressDialogDelegate(this, viewModel)
    }

    override fun startRendering(scope: CoroutineScope) {
        // mapNotNull skips states whose asEvent is null, so only those carrying a value produce a
        // toast.
        viewModel.state
            .mapNotNull { it.errorMsg.asEvent }
            .collectInScope(scope) { toast(it.resolve(requireContext())) }
        // Commands that report they cannot execute are filtered out before execute is called on
        // the activity.
        viewModel.state
            .mapNotNull { it.navCommand.takeIf(NavCommand::canExecute) }
            .collectInScope(scope) { it.execute(requireActivity()) }
    }

    /**
     * Inflating with a null root is needed because a dialog's content has no parent yet; the
     * suppression silences the lint warning for that.
     */
    @SuppressLint("InflateParams")
    override fun onCreateDialog(state: Bundle?): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext())
            .inflate(AppLayouts.dynamic_form_pick_image_dialog_fragment, null)
        with(view) {
            findViewById<View>(AppIds.dynamic_form_pick_image_dialog_fragment_take_photo)
                .setOnClickListener { viewModel.acceptIntent(PickImageAction.CameraRequested) }
            findViewById<View>(AppIds.dynamic_form_pick_image_dialog_fragment_cancel)
                .setOnClickListener { viewModel.acceptIntent(PickImageAction.Dismissed) }
        }
        dialog.setContentView(view)
        return dialog
    }

    companion object {
        private const val PICK_IMAGE_REQUEST_CODE = 12
        private const val CAMERA_REQUEST_CODE = 11
        /**
         * Shares the value 11 with CAMERA_REQUEST_CODE; the two are told apart only by the
         * callback they arrive in.
         */
        private const val STORAGE_PERMISSION_REQUEST_CODE = 11

        /**
         * Encodes params with the same BundleCodec(BundleConfig) and key that onActivityCreated
         * decodes with.
         */
        fun newInstance(params: DynamicFormPickImageParams): DynamicFormPickImageDialogFragment {
            val fragment = DynamicFormPickImageDialogFragment()
            fragment.arguments = Bundle()
                .apply {
                    putBundle(
                        "DynamicFormPickImageParams",
                        BundleCodec(BundleConfig).encodeToBundle(
                            params,
                            DynamicFormPickImageParams::class
                        )
                    )
                }
            return fragment
        }
    }
}
