/*
 * An abstract LinearLayout form row that inflates one layout holding an icon and a text input,
 * lets subclasses configure both, and forwards focus changes, clicks and finished text edits to an
 * optional ActionListener. Every constructor ends in init(), which builds the listeners, inflates
 * and looks up the child views, then calls the subclass hooks before attaching the layout. Until a
 * listener is set, these events are dropped by the safe calls.
 */
package cz.pridador.base.formview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import cz.pridador.base.utils.ktx.showKeyboard

abstract class InputFormItemView : LinearLayout {

    private lateinit var iconView: ImageView

    private lateinit var inputEditText: EditText

    private lateinit var focusChangeListener: View.OnFocusChangeListener

    private lateinit var inputClickListener: View.OnClickListener

    private lateinit var contentView: View

    internal var actionListener: ActionListener? = null

    var inputText: String
        get() = inputEditText.text.toString()
        set(value) {
            // setText goes through the attached TextWatcher, so assigning here also reports
            // afterTextChanged to the listener.
            inputEditText.setText(value)
        }

    protected var onInputClickListener: OnClickListener
        get() = inputClickListener
        set(value) {
            inputClickListener = value
        }

    fun hasItemFocus(): Boolean = inputEditText.hasFocus()

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            actionListener?.afterTextChanged(s)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    }

    constructor(context: Context) :
            super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    open fun initIcon(iconIV: ImageView) = Unit

    open fun initInput(inputET: EditText) {
        // An override that does not call super loses the focus and text forwarding.
        inputET.onFocusChangeListener = focusChangeListener
        inputET.addTextChangedListener(textWatcher)
    }

    protected abstract fun setIcon(iconIV: ImageView)

    protected abstract fun setInput(inputET: EditText)

    fun requestItemFocus(): Boolean {
        return inputEditText.requestFocus()
    }

    fun setHint(hint: String) {
        inputEditText.hint = hint
    }

    fun setInputType(inputType: Int) {
        inputEditText.inputType = inputType
    }

    private fun init() {
        // The listeners must exist before initInput runs, because it reads the lateinit
        // focusChangeListener and would throw if it were still unset.
        inputClickListener = OnClickListener { actionListener?.onInputClicked(v = it) }
        focusChangeListener = OnFocusChangeListener { v, hasFocus -> actionListener?.onItemFocusChanged(v, hasFocus) }
        // Inflated with attachToRoot false so that addView at the end attaches it once, after all
        // setup is done.
        contentView = LayoutInflater.from(context).inflate(FormLayouts.footerLayout, this, false)
        iconView = contentView.findViewById(ViewIds.iconIv)
        inputEditText = contentView.findViewById(ViewIds.valueEt)

        // The abstract setters run before the open init hooks, so the base initInput attaches its
        // listeners after the subclass has configured the EditText; all of these run inside the
        // base constructor, before the subclass's own property initializers.
        setIcon(iconView)
        setInput(inputEditText)
        initIcon(iconView)
        initInput(inputEditText)

        isSaveEnabled = true
        addView(contentView)
    }

    fun setOnItemActionListener(clickListener: ActionListener) {
        actionListener = clickListener
    }

    fun showKeyboard() {
        inputEditText.showKeyboard()
    }

    interface ActionListener {
        fun onItemFocusChanged(v: View, hasFocus: Boolean)
        fun onInputClicked(v: View)
        fun afterTextChanged(s: Editable)
    }
}
