/*
 * Shows a Compose dialog driven by a Form and connects the route, the fragment arguments and the
 * view model. The route carries the Form through parcels. Its newInstance serializes the Form into
 * the "Form" argument bundle. onStart decodes that bundle and sends it to the view model as the
 * first action. startRendering then watches the view model state to show toasts, run navigation
 * commands and finish the activity. The "Form" key written in newInstance must match the one read
 * in onStart.
 */
package cz.pridador.base.dialog.fragment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import cz.pridador.base.dialog.viewmodel.infofromformdialog.InfoFromFormDialogAction
import cz.pridador.base.dialog.viewmodel.infofromformdialog.InfoFromFormDialogViewModel
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.utils.form.model.data.Form
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.resolve
import coroutines.dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.serializer
import serialization.config.BundleFormat
import serialization.config.ParcelDecoder
import serialization.config.ParcelEncoder
import serialization.config.ParcelFormat
import serialization.config.ParcelStream
import serialization.config.decodeFromBundle
import serialization.config.encodeToBundle

class InfoFromFormDialogFragment : MviFragment() {

    override val viewModel: InfoFromFormDialogViewModel by MviFragment.ViewModelDelegate(
        InfoFromFormDialogViewModel::class,
        null,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(inflater.context).apply {
            setContent { DialogComposables.themedContent() }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every start, so the initialization action is sent again each time the
        // fragment returns to the foreground. requireArguments and requireNotNull throw if the
        // arguments, or the "Form" bundle inside them, are missing.
        viewModel.acceptIntents(
            scopeStarted,
            flowOf(
                InfoFromFormDialogAction.OnViewInitialized(
                    // The form is passed in the arguments as a serialized bundle
                    requireNotNull(
                        requireArguments().getBundle("Form")
                            ?.let { BundleFormat(ParcelFormat).decodeFromBundle(it, Form::class, 0) },
                    ),
                ),
            ),
        )
    }

    override fun startRendering(scope: CoroutineScope) {
        // Only non-null asEvent values reach the toast, and each one is resolved against the
        // current context.
        viewModel.state.mapNotNull { it.toastMsg.asEvent }.collectInScope(scope) {
            toast(it.resolve(requireContext()))
        }

        // distinctUntilChanged runs a command only when it differs from the previous one, so
        // re-emitted state does not repeat navigation. flowOn moves only the upstream mapping to
        // IO, not the collector.
        viewModel.state.map { it.navCommand }.distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .collectInScope(scope) { navCommand ->
                navCommand.execute(requireActivity())
            }

        // The filter follows distinctUntilChanged, so finish runs once for each change from false
        // to true.
        viewModel.state.map { it.finish }.distinctUntilChanged()
            .flowOn(DispatchersProvider.IO)
            .filter { it }
            .collectInScope(scope) { requireActivity().finish() }
    }

    class InfoFromFormDialogRoute(
        private val form: Form,
    ) : FragmentContentFactory<InfoFromFormDialogFragment>(), Parcelable {

        /**
         * Reads the Form with the same serializer and module that writeToParcel uses; changing one
         * without the other breaks unparcelling.
         */
        constructor(parcel: Parcel) : this(
            ParcelDecoder(ParcelFormat.serializersModule, ParcelStream(parcel))
                .decodeSerializableValue(ParcelFormat.serializersModule.serializer<Form>()),
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            ParcelEncoder(ParcelFormat.serializersModule, ParcelStream(parcel))
                .encodeSerializableValue(ParcelFormat.serializersModule.serializer<Form>(), form)
        }

        override fun newInstance(): InfoFromFormDialogFragment {
            val fragment = InfoFromFormDialogFragment()
            val bundle = Bundle()
            bundle.putBundle("Form", BundleFormat(ParcelFormat).encodeToBundle(form, Form::class))
            fragment.arguments = bundle
            return fragment
        }

        override fun describeContents(): Int = 0

        override fun removeFromStackOnSwitchAndReset(): Boolean = true

        /**
         * Naming the companion CREATOR exposes it as the static field the Android parcel machinery
         * looks up.
         */
        companion object CREATOR : Parcelable.Creator<InfoFromFormDialogRoute> {
            override fun createFromParcel(parcel: Parcel): InfoFromFormDialogRoute =
                InfoFromFormDialogRoute(parcel)

            override fun newArray(size: Int): Array<InfoFromFormDialogRoute?> = arrayOfNulls(size)
        }
    }
}
