/*
 * Shows a dynamic form full screen by hosting a DynamicFormFragment in the content container. The
 * caller builds the intent with getStartActivityIntent, which encodes the form params and an
 * optional title into Bundle extras, and onCreate and toolbarDelegates decode them again. A null
 * or empty title selects the layout without a toolbar and shows the logo. Any other title selects
 * the toolbar layout, sets the title and hides the logo. Activity results and permission results
 * are passed on to whichever fragment sits in the content container.
 */
package cz.pridador.base.dynamicform.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DefaultActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.activity.DelegateFactory
import cz.pridador.base.delegate.toolbar.ActivityLogoDelegate
import cz.pridador.base.delegate.toolbar.ToolbarDelegate
import cz.pridador.base.dynamicform.di.DynamicFormComponent
import cz.pridador.base.dynamicform.fragment.DynamicFormFragment
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.plusAll
import cz.pridador.base.utils.resource.StringResource
import cz.pridador.base.utils.resource.resolve
import javax.inject.Inject

class DynamicFormActivity : DelegateActivity() {

  companion object {
    private const val TITLE = "title"
    private const val DYNAMIC_FORM_PARAMS = "DynamicFormParams"

    /**
     * When title is null, no TITLE extra is written, and the activity then treats it the same as
     * an empty title. The params extra is always written.
     */
    fun getStartActivityIntent(context: Context, title: StringResource?, data: DynamicFormParams): Intent =
      Intent(context, cz.pridador.base.dynamicform.activity.DynamicFormActivity::class.java).apply {
        title?.let { putExtra(TITLE, serialization.config.encodeToBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), it, StringResource::class)) }
        putExtra(DYNAMIC_FORM_PARAMS, serialization.config.encodeToBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), data, DynamicFormParams::class))
      }
  }

  /**
   * Filled by inject(). Because it is lateinit, reading it in prepareDelegates before injection
   * throws.
   */
  @Inject
  internal lateinit var dynamicFormDelegateFactories: Set<@JvmSuppressWildcards DelegateFactory>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Resolved to plain text against this activity. It is null when the intent carries no title.
    val title = intent.getBundleExtra(TITLE)?.let {
      serialization.config.decodeFromBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), it, StringResource::class, 0)
    }?.resolve(this)
    setContentView(
      if (title.isNullOrEmpty()) cz.pridador.base.common.R.layout.activity_dynamic_form_without_toolbar
      else cz.pridador.base.common.R.layout.activity_dynamic_form
    )
    // After recreation, the fragment manager restores the existing fragment itself. Adding it only
    // on first creation avoids a second form on top of it.
    if (savedInstanceState == null) {
      // requireNotNull throws when the params extra is missing, so the intent must come from
      // getStartActivityIntent.
      supportFragmentManager.beginTransaction()
        .add(
          cz.pridador.base.common.R.id.content,
          DynamicFormFragment.newInstance(
            params = requireNotNull(
              intent.getBundleExtra(DYNAMIC_FORM_PARAMS)?.let {
                serialization.config.decodeFromBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), it, DynamicFormParams::class, 0)
              }
            ),
            dialogTitle = null
          )
        )
        .commit()
    }
    // Only a non-empty title is set, which matches the toolbar layout chosen above.
    if (!title.isNullOrEmpty()) setTitle(title)
  }

  /**
   * Base delegates come first, then one delegate per injected factory, and DefaultActivityDelegate
   * is appended last.
   */
  override fun prepareDelegates(): List<ActivityDelegate> =
    super.prepareDelegates().plusAll(
      *dynamicFormDelegateFactories.map { it.create(this) }.toTypedArray(),
      DefaultActivityDelegate(this)
    )

  // The logo is shown only when there is no title
  override val toolbarDelegates: ArrayList<ToolbarDelegate>
    get() =
    intent.getBundleExtra(TITLE)?.let {
      // The title extra is decoded and resolved again on every read of this property rather than
      // reused from onCreate.
      serialization.config.decodeFromBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), it, StringResource::class, 0)
    }?.resolve(this)
      .let { arrayListOf<ToolbarDelegate>(ActivityLogoDelegate(this, cz.pridador.base.common.R.id.layoutLogo, if (it.isNullOrEmpty()) View.VISIBLE else View.GONE)) }

  /**
   * The application context must implement DynamicFormComponent.ComponentFactory, otherwise the
   * cast throws ClassCastException.
   */
  override fun inject() {
    super.inject()
    val appContext = getAppContext()
    (appContext as DynamicFormComponent.ComponentFactory).let { it.getComponent(it) }.inject(this)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // If no fragment is in the content container, the result goes no further than super.
    supportFragmentManager.findFragmentById(cz.pridador.base.common.R.id.content)?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    supportFragmentManager.findFragmentById(cz.pridador.base.common.R.id.content)?.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }
}
