/*
 * Shows a dynamic form as a dialog rather than inside a layout. onCreate decodes the params and
 * the optional title from the intent extras and shows a DynamicFormFragment under the tag
 * "DynamicFormFragment". Activity results and permission results are forwarded by looking the
 * fragment up under that same tag, so all three uses of the string must stay identical. Unlike
 * DynamicFormActivity, the title is handed to the fragment unresolved, as dialogTitle.
 */
package cz.pridador.base.dynamicform.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormParams
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DefaultActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.activity.DelegateFactory
import cz.pridador.base.dynamicform.di.DynamicFormComponent
import cz.pridador.base.dynamicform.fragment.DynamicFormFragment
import cz.pridador.base.utils.ktx.getAppContext
import cz.pridador.base.utils.ktx.plusAll
import cz.pridador.base.utils.resource.StringResource
import javax.inject.Inject

class DynamicFormDialogActivity : DelegateActivity() {

  companion object {
    private const val TITLE = "title"
    private const val DYNAMIC_FORM_PARAMS = "DynamicFormParams"

    /**
     * A null title writes no TITLE extra, which later gives a null dialogTitle. The params extra
     * is always written.
     */
    fun getStartActivityIntent(context: Context, title: StringResource?, data: DynamicFormParams): Intent =
      Intent(context, cz.pridador.base.dynamicform.activity.DynamicFormDialogActivity::class.java).apply {
        title?.let { putExtra(TITLE, serialization.config.encodeToBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), it, StringResource::class)) }
        putExtra(DYNAMIC_FORM_PARAMS, serialization.config.encodeToBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), data, DynamicFormParams::class))
      }
  }

  /**
   * Filled by inject(). Reading it in prepareDelegates before injection throws, because it is
   * lateinit.
   */
  @Inject
  internal lateinit var dynamicFormDelegateFactories: Set<@JvmSuppressWildcards DelegateFactory>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Shown only on first creation. After recreation, the fragment manager restores the dialog
    // fragment under its tag.
    if (savedInstanceState == null) {
      // requireNotNull throws when the params extra is missing.
      DynamicFormFragment.newInstance(
        params = requireNotNull(
          intent.getBundleExtra(DYNAMIC_FORM_PARAMS)?.let {
            serialization.config.decodeFromBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), it, DynamicFormParams::class, 0)
          }
        ),
        dialogTitle = intent.getBundleExtra(TITLE)?.let {
          serialization.config.decodeFromBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), it, StringResource::class, 0)
        }
      ).show(supportFragmentManager, "DynamicFormFragment")
    }
  }

  /**
   * Base delegates first, then one per injected factory, with DefaultActivityDelegate last.
   */
  override fun prepareDelegates(): List<ActivityDelegate> =
    super.prepareDelegates().plusAll(
      *dynamicFormDelegateFactories.map { it.create(this) }.toTypedArray(),
      DefaultActivityDelegate(this)
    )

  override fun inject() {
    super.inject()
    // The application context must implement DynamicFormComponent.ComponentFactory for the cast
    // below to succeed.
    val appContext = getAppContext()
    (appContext as DynamicFormComponent.ComponentFactory).let { it.getComponent(it) }.inject(this)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Looked up by tag because the dialog is not placed in a container. It is null once the dialog
    // is gone, and the result is then not forwarded.
    val dynamicFormFragment =  supportFragmentManager.findFragmentByTag("DynamicFormFragment")
    dynamicFormFragment?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    supportFragmentManager.findFragmentByTag("DynamicFormFragment")?.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }
}
