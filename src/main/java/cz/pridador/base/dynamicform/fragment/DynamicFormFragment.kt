/*
 * Shows a server-driven form, either embedded in a layout or as a non-cancelable AlertDialog.
 * Every user edit and every picked file or image goes to DynamicFormViewModel as a FormEvent
 * intent. The view model's state comes back as adapter rows, toasts, navigation and the dialog's
 * positive button. Arguments travel as serialized bundles under the two keys written by
 * newInstance, and onStart decodes the params again on every start. DynamicFormRouter is a
 * Parcelable factory that writes the params and then the title to a parcel, and reads them back in
 * that order.
 */
package cz.pridador.base.dynamicform.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.delegate.fragment.FragmentEventDelegate.Event
import cz.pridador.base.dynamicform.adapter.DynamicFormAdapter
import cz.pridador.base.dynamicform.viewmodel.form.DynamicFormViewModel
import cz.pridador.base.dynamicform.viewmodel.form.FormEvent
import cz.pridador.base.ktx.setDialogButtons
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.resource.Dimension
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.setAsDialogWithInput
import cz.pridador.base.utils.ktx.setTextWithVisibility
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.mvi.data
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import coroutines.dispatchers.DispatchersProvider
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle
import serialization.config.BundleCodec
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.BundleSerializers
import resources.AppIds
import resources.AppLayouts
import resources.AppStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.serializer

class DynamicFormFragment : MviFragment() {

    /**
     * The provider is bound to the activity, so this view model outlives the fragment and stays
     * the same instance while the activity lives. Being lazy, its first access needs the fragment
     * to be attached.
     */
    override val viewModel: DynamicFormViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory.create(this))
            .get(DynamicFormViewModel::class.java)
    }

    /**
     * Assigned only in createView, so any state collector that touches it relies on a view having
     * been created first.
     */
    private lateinit var adapter: DynamicFormAdapter

    /**
     * Registered in prepareDelegates so that its events stream can supply the activity results
     * consumed in onActivityCreated.
     */
    private val eventDelegate = FragmentEventDelegate()

    /**
     * The dialog's positive button, captured when the dialog is shown. It stays null in embedded
     * mode, so the confirm-button collector changes nothing there.
     */
    private var confirmButton: Button? = null

    /**
     * Keeps the base delegates and appends the event delegate and a progress dialog delegate
     * driven by the same view model.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> {
        return super.prepareDelegates(savedInstanceState) + eventDelegate +
                MviProgressDialogDelegate(this, viewModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Both streams read the same activity results and pick them by request code. A result with
        // code 12 becomes OnFilePicked with the returned intent's data URI. A result with code
        // 7862 becomes OnAttachmentValuePicked, decoded from the PICK_IMAGE_RESULT bundle extra.
        // Any other code, a missing intent, or missing data is dropped by mapNotNull.
        viewModel.acceptIntents(
            scopeCreated,
            eventDelegate.events
                .filterIsInstance<Event.OnActivityResult>()
                .mapNotNull { result ->
                    result.takeIf { it.requestCode == DynamicFormRouter.FILE_REQUEST_CODE }
                        ?.data
                        ?.data
                        ?.let { file -> FormEvent.OnFilePicked(file) }
                },
            eventDelegate.events
                .filterIsInstance<Event.OnActivityResult>()
                .mapNotNull { result ->
                    result.takeIf { it.requestCode == DynamicFormRouter.IMAGE_REQUEST_CODE }
                        ?.data
                        ?.getBundleExtra(DynamicFormRouter.PICK_IMAGE_RESULT)
                        ?.let { decodeFromBundle(BundleCodec(BundleSerializers), it, Value.AttachmentValue::class, 0) }
                        ?.let { value -> FormEvent.OnAttachmentValuePicked(value) }
                },
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        // The title is set only when newInstance stored one; otherwise the dialog has no title.
        arguments?.getBundle(DIALOG_TITLE)
            ?.let { decodeFromBundle(BundleCodec(BundleSerializers), it, StringResource::class, 0) }
            ?.resolve(requireContext())
            ?.let { builder.setTitle(it) }

        // Leaving the form closes the whole activity
        builder.setNegativeButton(AppStrings.btn_label_cancel) { _, _ ->
            activity?.finishAfterTransition()
        }

        // The listener is null because the real click handler is attached to the button itself by
        // the confirm-button collector.
        builder.setPositiveButton(AppStrings.btn_label_ok, null)

        val inflater = LayoutInflater.from(requireContext())
        // The same view as in embedded mode, inflated without a parent and given 8dp of horizontal
        // padding.
        val view = createView(inflater, container = null).apply {
            with(Dimension) {
                setPadding(8.dp.asPx(context), 0, 8.dp.asPx(context), 0)
            }
        }
        builder.setView(view)
        val alertDialog = builder.create()
        // Back presses and outside touches cannot dismiss the dialog, so Cancel, which finishes
        // the activity, is the only way out.
        isCancelable = false

        // Dialog buttons exist only once the dialog is shown, so they are configured in this
        // listener instead of right after create().
        alertDialog.setOnShowListener {
            alertDialog.setAsDialogWithInput()
            alertDialog.setDialogButtons()
            // The positive button stays hidden until the form provides a confirm button
            val button: Button? = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            button?.visibility = View.GONE
            confirmButton = button
        }

        return alertDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // In dialog mode the content comes from onCreateDialog. Returning null there avoids a
        // second inflation that would replace the adapter already bound to the dialog's list.
        return if (showsDialog) null else createView(inflater, container)
    }

    override fun onStart() {
        super.onStart()

        // Throws if the arguments were not built by newInstance, because the form cannot start
        // without its params.
        val params = requireNotNull(
            requireArguments().getBundle(DYNAMIC_FORM_PARAMS)
                ?.let { decodeFromBundle(BundleCodec(BundleSerializers), it, DynamicFormParams::class, 0) }
        )

        // Sent again on every start within the started scope. The showsDialog flag tells the view
        // model which of the two display modes is active.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(FormEvent.OnViewInitialized(showsDialog, params))
        )
    }

    /**
     * Four independent collectors, each reacting to a different slice of the same state flow.
     */
    override fun startRendering(scope: CoroutineScope) {
        // A toast appears only when asEvent yields a non-null message.
        viewModel.state
            .mapNotNull { state -> state.errorMsg.asEvent }
            .collectInScope(scope) {
                toast(it.resolve(requireContext()))
            }

        // A navigation command runs against the activity only while its canExecute flag is true.
        viewModel.state
            .mapNotNull { state -> state.navCommand.takeIf { it.canExecute } }
            .collectInScope(scope) {
                it.execute(requireActivity())
            }

        // distinctUntilChanged stops equal render data from being submitted again. The mapping and
        // the comparison run on the IO dispatcher, while the collector runs in the rendering
        // scope.
        viewModel.state
            .map { state -> state.renderData }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) {
                adapter.submitValues(it)
            }

        // The confirm value is tracked separately, so the button label and its click handler
        // change only when that value changes, not on every form edit.
        viewModel.state
            .map { state -> state.renderData.data?.confirmButton }
            .distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { button ->
                confirmButton?.setTextWithVisibility(button?.value?.label)
                if (button != null) {
                    // Setting the listener on the button itself replaces the dialog's default
                    // handling, so a click sends the submit intent without the dialog closing on
                    // its own.
                    confirmButton?.setOnClickListener {
                        viewModel.acceptIntent(FormEvent.OnSubmitValueClicked(button))
                    }
                }
            }
    }

    /**
     * Each adapter callback wraps its arguments in the matching FormEvent and hands it to the view
     * model. A call to this method also replaces the adapter field with a new instance.
     */
    private fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(AppLayouts.cztwlt_dynamic_form_fragment, container, false)

        adapter = DynamicFormAdapter(
            textValueListener = { value, text ->
                viewModel.acceptIntent(FormEvent.OnTextValueChanged(value, text))
            },
            integerValueListener = { value, text ->
                viewModel.acceptIntent(FormEvent.OnIntegerValueChanged(value, text))
            },
            decimalValueListener = { value, text ->
                viewModel.acceptIntent(FormEvent.OnDecimalValueChanged(value, text))
            },
            booleanToggleListener = {
                viewModel.acceptIntent(FormEvent.OnBooleanValueToggled(it))
            },
            dateValueListener = {
                viewModel.acceptIntent(FormEvent.OnDateValueClicked(it))
            },
            addFileListener = {
                viewModel.acceptIntent(FormEvent.OnAddFileClicked(it))
            },
            removeFileListener = { value, file ->
                viewModel.acceptIntent(FormEvent.OnRemoveFileClicked(value, file))
            },
            submitButtonListener = {
                viewModel.acceptIntent(FormEvent.OnSubmitValueClicked(it))
            },
            setOptionListener = { value, option ->
                viewModel.acceptIntent(FormEvent.OnSetOptionClicked(value, option))
            },
        )

        val recyclerView = view.findViewById<RecyclerView>(AppIds.cztwid_recyclerView)
        recyclerView.adapter = this@DynamicFormFragment.adapter

        return view
    }

    /**
     * Parcelable factory that carries the form params and an optional dialog title, then builds
     * the fragment through newInstance.
     */
    class DynamicFormRouter(
        private val params: DynamicFormParams,
        private val dialogTitle: StringResource? = null,
    ) : FragmentContentFactory<DynamicFormFragment>() {

        /**
         * Each field gets its own decoder over the same parcel. The reads must follow
         * writeToParcel's order, params first and then the nullable title, or the values would be
         * misread.
         */
        constructor(parcel: Parcel) : this(
            params = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(BundleSerializers.serializersModule.serializer<DynamicFormParams>()),
            dialogTitle = ParcelDecoder(BundleSerializers.serializersModule, ParcelStream(parcel))
                .decodeNullableSerializableValue(BundleSerializers.serializersModule.serializer<StringResource?>()),
        )

        companion object CREATOR : Parcelable.Creator<DynamicFormRouter> {
            // Request codes that onActivityCreated compares against to tell file results from
            // image results.
            const val FILE_REQUEST_CODE = 12
            const val IMAGE_REQUEST_CODE = 7862
            // Extra key under which the image result bundle holding an AttachmentValue is read.
            internal const val PICK_IMAGE_RESULT: String = "PickImageResult"

            override fun createFromParcel(source: Parcel): DynamicFormRouter = DynamicFormRouter(source)

            override fun newArray(size: Int): Array<DynamicFormRouter?> = arrayOfNulls(size)
        }

        override fun newInstance(): DynamicFormFragment {
            return DynamicFormFragment.newInstance(params, dialogTitle)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here must match the read order in the parcel constructor.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(dest))
                .encodeSerializableValue(BundleSerializers.serializersModule.serializer<DynamicFormParams>(), params)
            ParcelEncoder(BundleSerializers.serializersModule, ParcelStream(dest))
                .encodeNullableSerializableValue(BundleSerializers.serializersModule.serializer<StringResource>(), dialogTitle)
        }
    }

    companion object {

        /**
         * Argument keys shared by newInstance and the methods that decode the arguments.
         */
        private const val DIALOG_TITLE = "title"
        private const val DYNAMIC_FORM_PARAMS = "DynamicFormParams"

        fun newInstance(
            params: DynamicFormParams,
            dialogTitle: StringResource? = null
        ): DynamicFormFragment {
            val fragment = DynamicFormFragment()
            fragment.arguments = Bundle().apply {
                putBundle(
                    DYNAMIC_FORM_PARAMS,
                    encodeToBundle(BundleCodec(BundleSerializers), params, DynamicFormParams::class)
                )
                // A null title writes no key at all, which leaves the dialog untitled.
                dialogTitle?.let {
                    putBundle(DIALOG_TITLE, encodeToBundle(BundleCodec(BundleSerializers), it, StringResource::class))
                }
            }
            return fragment
        }
    }
}
