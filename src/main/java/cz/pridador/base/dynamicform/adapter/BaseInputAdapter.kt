package cz.pridador.base.dynamicform.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cz.pridador.base.dynamicform.model.data.DynamicFormValue
import cz.pridador.base.dynamicform.model.data.DynamicFormValue.ValidationState
import cz.pridador.base.utils.ktx.hideKeyboard
import cz.pridador.base.utils.ktx.setDistinctTextWithWatcher
import cz.pridador.base.widget.list.adapter.ItemDelegate
import resources.AppIds
import resources.AppLayouts
import app.ui.text.TextChangeWatcher

/**
 * [ItemDelegate] responsible for the adaptation of [DynamicFormValue.TextInputValue]s to the recyclerView.
 *
 * @property onTextChanged conditionally invoked when text in the editText changes.
 */
internal abstract class BaseInputAdapter<T>(
    private val onTextChanged: (((T, String) -> Unit)),
) : ItemDelegate<BaseInputAdapter.InputViewHolder<T>, T> where T : DynamicFormValue<*>, T : DynamicFormValue.TextInputValue {

    /**
     * Contains the core logic, allowing us to minimize code duplication in the subclasses. Depending on the subclass,
     * an appropriate input type must be set. This is solved using this initializer, which is implemented by the subclass
     * and then passed as a lambda to [InputViewHolder.bind].
     *
     * @return an initializer lambda, it is called whenever the type of value on the row is changed.
     */

    abstract val inputInitializer: ((editText: EditText, value: T) -> Unit)

    override fun onBindViewHolder(holder: InputViewHolder<T>, data: T) {
        holder.bind(data, inputInitializer, onTextChanged)
    }

    override fun onCreateViewHolder(parent: ViewGroup): InputViewHolder<T> =
        InputViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(AppLayouts.input_item, parent, false)
        )

    /**
     * The main logic of the adapter that can display a [DynamicFormValue.TextInputValue] (including subclasses).
     */
    class InputViewHolder<T>(view: View) : RecyclerView.ViewHolder(view)
        where T : DynamicFormValue<*>, T : DynamicFormValue.TextInputValue {

        // we need to remember value in a field since once it is bound, we receive onFocusChange
        // and need to know which value was focused on time
        private var value: T? = null
        private var onTextChanged: (((T, String) -> Unit))? = null

        // the last initializer applied to the EditText
        private var inputInitializer: ((EditText, T) -> Unit)? = null

        private val inputEditText: EditText = view.findViewById(AppIds.input_et)
        private val doneIcon: ImageView = view.findViewById(AppIds.done_iv)

        // TextWatcher for EditText when typing
        private val textWatcher = TextChangeWatcher { newText ->
            val value = value ?: return@TextChangeWatcher
            onTextChanged?.invoke(value, newText.toString())
        }

        fun bind(
            dynamicFormValue: T,
            inputInitializer: (EditText, T) -> Unit,
            onTextChanged: ((T, String) -> Unit),
        ) {
            // The value and callback are stored before the text is set, so a watcher callback
            // fired during this bind reports the newly bound value and not the row's previous one.
            this.value = dynamicFormValue
            this.onTextChanged = onTextChanged

            // The initializer is applied only when it differs from the last applied one,
            // i.e. when the type of value on the row changes.
            // We store the last initializer to have been applied.
            if (this.inputInitializer != inputInitializer) {
                // The comparison is by reference. Each adapter creates its initializer once as a
                // val, so rebinding a row of the same value type skips it, and switching types
                // reapplies it.
                inputInitializer(inputEditText, dynamicFormValue)
            }
            this.inputInitializer = inputInitializer

            inputEditText.setDistinctTextWithWatcher(
                dynamicFormValue.textRepresentation,
                textWatcher
            )
            // Each branch sets both the activation and the icon, so a recycled holder keeps no
            // state from its previous row. Only INVALID activates the item view.
            when (dynamicFormValue.validationState) {
                ValidationState.VALID -> {
                    itemView.isActivated = false
                    doneIcon.visibility = View.VISIBLE
                }
                ValidationState.NOT_VALIDATED -> {
                    itemView.isActivated = false
                    doneIcon.visibility = View.GONE
                }
                ValidationState.INVALID -> {
                    itemView.isActivated = true
                    doneIcon.visibility = View.GONE
                }
            }
        }

        init {
            // Losing focus reports the current text again, even when it did not change since the
            // last watcher callback.
            inputEditText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val value = value ?: return@setOnFocusChangeListener
                    onTextChanged?.invoke(value, inputEditText.text.toString())
                }
            }
        }
    }

    override fun onUnbind(holder: InputViewHolder<T>) {
        super.onUnbind(holder)
        // findFocus returns null when no view inside the row has focus, so the keyboard is hidden
        // only if this row held focus.
        holder.itemView.findFocus()?.hideKeyboard()
    }
}
