/*
 * Runs the registration screen: it turns user input into RegisterAction intents for
 * RegisterViewModel and renders the resulting state as UI effects and navigation. Intents come
 * from two streams: register and resend clicks wired in onStart, and the validation-code form's
 * activity result wired in onCreate through the FragmentEventDelegate that prepareDelegates
 * registers. Each action takes the current email, phone and password when it fires, so the views
 * bound in onViewCreated must exist before any event arrives. startRendering turns state fields
 * into visibility changes, keyboard hiding, toasts and navigation commands.
 */
package cz.pridador.base.identity.fragment.register

import android.app.Activity
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormResultData
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.delegate.fragment.FragmentEventDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.formview.FormFieldView
import cz.pridador.base.identity.form.view.PhoneLayout
import cz.pridador.base.identity.model.register.data.RegisterData
import cz.pridador.base.identity.view.form.FormState
import cz.pridador.base.identity.view.form.RegisterForm
import cz.pridador.base.identity.viewmodel.RegisterAction
import cz.pridador.base.identity.viewmodel.RegisterViewModel
import cz.pridador.base.mvi.fragment.MviFragment
import cz.pridador.base.mvi.fragment.MviProgressDialogDelegate
import cz.pridador.base.utils.form.model.data.Value
import cz.pridador.base.utils.ktx.clicks
import cz.pridador.base.utils.ktx.collectInScope
import cz.pridador.base.utils.ktx.hideKeyboard
import cz.pridador.base.utils.ktx.plusAll
import cz.pridador.base.utils.ktx.toast
import cz.pridador.base.utils.navigation.router.FragmentContentFactory
import cz.pridador.base.utils.resource.AndroidStringResource
import cz.pridador.base.utils.resource.resolve
import identity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import serialization.config.BundleDecoderConfig
import serialization.config.BundleSerializers
import serialization.config.decodeFromBundle

class RegisterFragment : MviFragment() {

    /**
     * Bound in onViewCreated; its value is sent as the email of every RegisterData.
     */
    internal lateinit var emailFFV: FormFieldView

    /**
     * Reset to an empty phone in onViewCreated; phoneAsNullableString supplies the phone of every
     * action.
     */
    internal lateinit var phoneLayout: PhoneLayout

    private lateinit var registerForm: RegisterForm

    /**
     * Made visible only when the state emits a showResendCode event.
     */
    private lateinit var resendTv: TextView

    private lateinit var registerBtn: Button

    override val viewModel: RegisterViewModel by MviFragment.ViewModelDelegate(RegisterViewModel::class, null)

    /**
     * The same instance is registered in prepareDelegates and read in onCreate, so activity
     * results it receives reach the validation-code filter below.
     */
    private val eventDelegate = FragmentEventDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to scopeCreated rather than scopeStarted, so this result stream is subscribed from
        // creation instead of only while started.
        viewModel.acceptIntents(
            scopeCreated,
            eventDelegate.events
                .filterIsInstance<FragmentEventDelegate.Event.OnActivityResult>()
                // successful result of the validation-code form
                .filter { it.requestCode == 425 && it.resultCode == Activity.RESULT_OK }
                .map { event ->
                    val validationCode = (event.data
                        ?.getBundleExtra("resultData")
                        ?.let {
                            // A missing "resultData" extra, a failed decode or no TextValue named
                            // "ValidationCode" all leave validationCode null, and the action is
                            // still sent with a null code.
                            decodeFromBundle(
                                BundleDecoderConfig(BundleSerializers),
                                it,
                                DynamicFormResultData::class,
                                0
                            ) as DynamicFormResultData?
                        }
                        ?.data
                        ?.filter { (it as Value).name.contentEquals("ValidationCode") }
                        ?.firstOrNull { it is Value.TextValue } as? Value.TextValue)
                        ?.value
                    // Field values and the password are read when the result arrives, not when the
                    // form was opened, so a mismatched password here also shows its toast.
                    RegisterAction.OnValidationCode(
                        RegisterData(
                            email = emailFFV.value,
                            phone = phoneLayout.phoneAsNullableString,
                            password = getPassword(),
                            code = validationCode,
                        )
                    )
                },
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_register, container, false)

    override fun onStart() {
        super.onStart()
        // Collected only in the started scope; the button and text view are already bound because
        // onViewCreated runs before onStart.
        viewModel.acceptIntents(
            scopeStarted,
            registerBtn.clicks().map {
                // The code stays null here; a code reaches the view model only through
                // OnValidationCode.
                RegisterAction.OnRegisterClicked(
                    RegisterData(
                        email = emailFFV.value,
                        phone = phoneLayout.phoneAsNullableString,
                        password = getPassword(),
                        code = null,
                    )
                )
            },
            resendTv.clicks().map {
                // Sends the same field snapshot as registration, so a password mismatch toasts on
                // resend too.
                RegisterAction.OnResendClicked(
                    RegisterData(
                        email = emailFFV.value,
                        phone = phoneLayout.phoneAsNullableString,
                        password = getPassword(),
                        code = null,
                    )
                )
            }
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        with(view) {
            emailFFV = findViewById(R.id.form_login)
            phoneLayout = findViewById(R.id.phone_row_vg)
            registerForm = findViewById(R.id.form_registration)
            resendTv = findViewById(R.id.resend_tv)
            registerBtn = findViewById(R.id.register_btn)

            // Adds underlining to the existing paint flags, leaving any that are already set.
            resendTv.paintFlags = resendTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            phoneLayout.setPhone("", true)
        }
    }

    /**
     * Appends to the parent's delegates; without eventDelegate in this list no OnActivityResult
     * events would be produced.
     */
    override fun prepareDelegates(savedInstanceState: Bundle?): List<FragmentDelegate> =
        super.prepareDelegates(savedInstanceState).plusAll(
            MviProgressDialogDelegate(this, viewModel),
            BaseToolbarDelegate(this, AndroidStringResource.fromInt(R.string.register_title)),
            eventDelegate
        )

    /**
     * Each stream keeps only non-null asEvent values of one state field, so a state without that
     * event does nothing.
     */
    override fun startRendering(scope: CoroutineScope) {
        viewModel.state
            .mapNotNull { it.showResendCode.asEvent }
            .collectInScope(scope) { resendTv.isVisible = true }

        viewModel.state
            .mapNotNull { it.hideKeyboard.asEvent }
            .collectInScope(scope) { emailFFV.hideKeyboard() }

        viewModel.state
            .mapNotNull { it.toastMsg.asEvent }
            .collectInScope(scope) { toast(it.resolve(requireContext())) }

        // Errors use an explicit short duration, while toastMsg uses the toast helper's default.
        viewModel.state
            .mapNotNull { it.errorMessage.asEvent }
            .collectInScope(scope) { toast(it.resolve(requireContext()), Toast.LENGTH_SHORT) }

        // Collected in scopeStarted rather than the given scope, and unlike the fields above it
        // runs on every state emission without an event filter.
        viewModel.state
            .map { it.navCommand }
            .collectInScope(scopeStarted) {
                // A dialog removal left pending in the child manager would take a BackCommand's back press.
                childFragmentManager.executePendingTransactions()
                it.execute(requireActivity())
            }
    }

    /**
     * A FormNotMatch state shows its message and yields null, FormSuccess yields its password, and
     * any other state yields null; it is called once per built action.
     */
    internal fun getPassword(): String? = registerForm.nullablePassword
        .run {
            when {
                this is FormState.FormNotMatch -> {
                    toast(message.resolve(requireContext()))
                    null
                }
                this is FormState.FormSuccess -> password
                else -> null
            }
        }

    /**
     * Parcelable factory that carries no state, so every unparcelled copy makes a fresh fragment.
     */
    class Factory : FragmentContentFactory<RegisterFragment>() {
        override fun newInstance(): RegisterFragment = RegisterFragment()

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a single placeholder int that createFromParcel reads back and discards,
            // keeping the two in step.
            out.writeInt(1)
        }

        /**
         * Named CREATOR so the Parcelable machinery finds it as the static creator field.
         */
        companion object CREATOR : Parcelable.Creator<Factory> {
            override fun createFromParcel(parcel: Parcel): Factory {
                parcel.readInt()
                return Factory()
            }

            override fun newArray(size: Int): Array<Factory?> = arrayOfNulls(size)
        }
    }

    companion object
}
