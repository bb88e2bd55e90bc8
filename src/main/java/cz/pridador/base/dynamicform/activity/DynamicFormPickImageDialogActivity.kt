/*
 * Shows a DynamicFormPickImageDialogFragment built from params carried in the intent, under the
 * tag "DynamicFormImageMethodDialogFragment". Activity results and permission results are
 * forwarded to the fragment found under that tag. The activity overrides no injection or delegate
 * setup of DelegateActivity.
 */
package cz.pridador.base.dynamicform.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import cz.pridador.base.api.dynamicform.navigation.model.DynamicFormPickImageParams
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.dynamicform.fragment.DynamicFormPickImageDialogFragment

class DynamicFormPickImageDialogActivity : DelegateActivity() {

  companion object {
    private const val DYNAMIC_FORM_PICK_IMAGE_PARAMS = "DynamicFormPickImageParams"

    /**
     * The params are encoded into a Bundle extra, and onCreate decodes it back.
     */
    fun getStartActivityIntent(context: Context, params: DynamicFormPickImageParams): Intent =
      Intent(context, cz.pridador.base.dynamicform.activity.DynamicFormPickImageDialogActivity::class.java).apply {
        putExtra(
          DYNAMIC_FORM_PICK_IMAGE_PARAMS,
          serialization.config.encodeToBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), params, DynamicFormPickImageParams::class)
        )
      }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A restored dialog is detected by tag rather than by savedInstanceState. If nothing, or a
    // fragment of another type, is found under the tag, the as? cast gives null and a new dialog
    // is shown.
    if (supportFragmentManager.findFragmentByTag("DynamicFormImageMethodDialogFragment") as? DynamicFormPickImageDialogFragment == null)
      // requireNotNull throws when the intent lacks the params extra.
      DynamicFormPickImageDialogFragment.newInstance(
        params = requireNotNull(
          intent.getBundleExtra(DYNAMIC_FORM_PICK_IMAGE_PARAMS)?.let {
            serialization.config.decodeFromBundle(serialization.config.BundleCodec(serialization.config.BundleSerializers), it, DynamicFormPickImageParams::class, 0)
          }
        )
      ).show(supportFragmentManager, "DynamicFormImageMethodDialogFragment")
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Null when the dialog is no longer attached, in which case the result is not forwarded.
    val dynamicFormFragment =  supportFragmentManager.findFragmentByTag("DynamicFormImageMethodDialogFragment")
    dynamicFormFragment?.onActivityResult(requestCode, resultCode, data)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    supportFragmentManager.findFragmentByTag("DynamicFormImageMethodDialogFragment")?.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }
}
