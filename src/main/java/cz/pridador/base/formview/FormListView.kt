/*
 * Custom view that shows a title above a growing list of text rows, followed by an "add" row that
 * always stays the last child of the container. init inflates the layout, reads the XML attributes
 * and creates the row factory by reflection from the itemCreatorClass attribute. The view then
 * acts as the action listener of every row. Rows are added on taps or when Enter is typed, and
 * empty rows are dropped when focus leaves them. Each text change publishes the trimmed values
 * through textChanged. Only this view's own state is saved: the non-empty texts are stored and the
 * rows are rebuilt on restore.
 */
package cz.pridador.base.formview

import android.content.Context
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.text.parseAsHtml
import cz.pridador.base.utils.ktx.sharedLatest
import cz.pridador.base.widget.misc.view.SuperStateSavedState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Zobrazuje title a neomezený počet řádků zadávaných uživatelem
 */
class FormListView : FrameLayout, InputFormItemView.ActionListener {
  /**
   * Holds the rows followed by the add row. Inserting at childCount - 1 keeps the add row last.
   */
  private lateinit var containerVG: ViewGroup

  private lateinit var contentView : View
  private lateinit var titleTV: TextView

  /**
   * hint and inputType are read once in init and copied onto every row created later.
   */
  private lateinit var hint : String
  private var inputType = 0
  private lateinit var itemCreator: FormListItemCreator

  /**
   * Rows in display order, without the add row. The list must stay in step with the container's
   * children other than the last one.
   */
  private val itemViews = ArrayList<InputFormItemView>()

  private val newItemClickListener = OnClickListener {
    addNewItem()
  }

  private val textFlow: MutableSharedFlow<List<String>> = sharedLatest()

  val textChanged: SharedFlow<List<String>> = textFlow.asSharedFlow()


  constructor(context: Context) : super(context) {
    init(null)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init(attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    init(attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
    init(attrs)
  }

  /**
   * Adds nothing while the last row is blank after trimming, so repeated taps or Enter presses
   * leave at most one empty trailing row. For example, with rows "a" and "  " no row is added.
   */
  private fun addNewItem() {
    if (itemViews.size > 0 && itemViews[itemViews.size - 1].inputText.trim { c -> c <= ' ' }.isEmpty())
      return
    // The property is read once per row, and each read has to yield a view with no parent, because
    // a view that already has a parent can't be added to the container.
    val itemView = itemCreator.normalFormListItemView
    itemView.requestItemFocus()
    itemView.setHint(hint)
    itemView.setInputType(inputType)
    itemView.setOnItemActionListener(this)
    itemViews.add(itemView)
    containerVG.addView(itemView, containerVG.childCount - 1)

    itemView.showKeyboard()
  }

  /**
   * Trims every character up to and including space, so control characters are cut too. `values`
   * applies the same rule.
   */
  private val valuesList : List<String> get() = itemViews.map { it.inputText.trim { c -> c <= ' ' } }

  private fun init(attrs: AttributeSet?) {
    contentView = LayoutInflater.from(context).inflate(R.layout.form_list, this, false)
    titleTV = contentView.findViewById(R.id.title_tv)
    containerVG = contentView.findViewById(R.id.list_container_ll)
    // Attributes are read first because the factory, hint and input type are needed before any row
    // exists.
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FormListView, 0, 0)
    typedArray.let {
      titleTV.text = it.getString(R.styleable.FormListView_title)
      hint = it.getString(R.styleable.FormListView_hint) ?: ""
      inputType = it.getInteger(R.styleable.FormListView_inputType, InputType.TYPE_CLASS_TEXT)
      val itemCreatorClass = it.getString(R.styleable.FormListView_itemCreatorClass)
      // Recycled before the reflection step, because every value it held has already been copied
      // out.
      it.recycle()
      if (itemCreatorClass.isNullOrEmpty()) {
        throw Exception("You must set the attribute called itemCreatorClass")
      } else {
        // Loads the named class and calls its Context constructor even when that constructor is
        // private. If the class isn't a FormListItemCreator, the cast throws.
        val constructor = context.classLoader.loadClass(itemCreatorClass).getDeclaredConstructor(Context::class.java)
        constructor.isAccessible = true
        itemCreator = constructor.newInstance(context) as FormListItemCreator
        // At this point the add row is the container's only child. Its taps, and the clicks on its
        // input, both call addNewItem.
        val addItemView = itemCreator.addFormListItemView
        addItemView.setOnClickListener(newItemClickListener)
        addItemView.setOnItemActionListener(this)
        containerVG.addView(addItemView)
      }
    }

    isSaveEnabled = true

    addView(contentView)
  }

  /**
   * A trailing newline in a row is removed and treated as a request for a new row, and then the
   * whole list is emitted. For example, typing "milk\n" leaves "milk" and adds an empty row below.
   */
  override fun afterTextChanged(s: Editable) {
    if (s.isNotEmpty() && s[s.length - 1] == '\n') {
      s.delete(s.length - 1, s.length)
      addNewItem()
    }

    textFlow.tryEmit(valuesList)
  }

  /**
   * Children aren't restored one by one, because the rows are recreated from SavedState in
   * onRestoreInstanceState.
   */
  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
    dispatchThawSelfOnly(container)
  }

  override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
    dispatchFreezeSelfOnly(container)
  }


  /**
   * The setter parses HTML and the getter returns plain text, so setting "<b>A</b>" reads back as
   * "A".
   */
  var title: String
    get() = titleTV.text.toString()
    set(value) {
      titleTV.text = value.parseAsHtml()
    }

  fun setTitle(titleRes: Int) {
      title = resources.getString(titleRes)
  }

  val values: Array<String> get() = itemViews.map { it.inputText.trim { c -> c <= ' ' } }.toTypedArray()

  override fun onInputClicked(view: View) {
    addNewItem()
  }

  /**
   * When a row loses focus, only the first row that is unfocused and truly empty is removed; a row
   * holding only spaces stays. It leaves itemViews at once, but its removal from the container is
   * posted so the current focus dispatch can finish first.
   */
  override fun onItemFocusChanged(v: View, hasFocus: Boolean) {
    if (!hasFocus) {
      val emptyItem = itemViews.find { !it.hasItemFocus() && it.inputText.isEmpty() }
      if (emptyItem != null) {
        itemViews.remove(emptyItem)
        val handler = Handler()
        handler.post {
          containerVG.removeView(emptyItem)
        }
      }
    }
  }

  override fun onRestoreInstanceState(state: Parcelable) {
    if (state !is SavedState) {
      super.onRestoreInstanceState(state)
      return
    }

    // Restores the base state first, then rebuilds the rows and re-applies enabled and visibility.
    super.onRestoreInstanceState(state.superStateCompat)
    setValues(state.itemViewTexts)
    isEnabled = state.enabled
    visibility = state.visibility
  }

  /**
   * Returns null when the base class saves nothing. Texts are stored untrimmed, and empty rows are
   * skipped.
   */
  override fun onSaveInstanceState(): Parcelable? {
    val superState = super.onSaveInstanceState() ?: return null
    val savedState = SavedState(superState)
    savedState.itemViewTexts = ArrayList()
    itemViews.filter { it.inputText.isNotEmpty() }.forEach {
      savedState.itemViewTexts.add(it.inputText)
    }
    savedState.enabled = isEnabled
    savedState.visibility = visibility

    return savedState
  }

  /**
   * Removes every child except the add row and rebuilds one row per string, so an empty list
   * leaves only the add row. Unlike addNewItem, it doesn't focus a row or open the keyboard.
   */
  fun setValues(list: List<String>) {
    itemViews.clear()
    containerVG.removeViews(0, containerVG.childCount - 1)
    list.forEach {
      val itemView = itemCreator.normalFormListItemView
      itemView.inputText = it
      itemView.setHint(hint)
      itemView.setInputType(inputType)
      itemView.setOnItemActionListener(this)
      itemViews.add(itemView)
      containerVG.addView(itemView, containerVG.childCount - 1)
    }
  }

  class SavedState : SuperStateSavedState {
    lateinit var itemViewTexts: ArrayList<String>
    var enabled = true
    var visibility = 1

    constructor(superState: Parcelable) : super(superState) {}
    /**
     * Fields are read in the same order writeToParcel writes them: the base state, enabled,
     * visibility, then the list.
     */
    constructor(`in`: Parcel, loader: ClassLoader?) : super(`in`, loader) {
      enabled = `in`.readInt() == 1
      visibility = `in`.readInt()

      itemViewTexts = ArrayList()
      `in`.readList(itemViewTexts, String::class.java.classLoader)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)
      out.writeByte(if (enabled) 1 else 0)
      out.writeInt(visibility)

      out.writeList(itemViewTexts)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
        override fun createFromParcel(`in`: Parcel): SavedState {
          return SavedState(`in`, null)
        }

        override fun newArray(size: Int): Array<SavedState?> {
          return arrayOfNulls(size)
        }
      }
    }
  }
}
