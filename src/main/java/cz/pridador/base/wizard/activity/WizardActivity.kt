package cz.pridador.base.wizard.activity

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import cz.pridador.base.wizard.compose.WizardComposeIds
import cz.pridador.base.wizard.compose.WizardComposeLayoutIds
import cz.pridador.base.wizard.fragment.WizardFragment

/**
 * A basic activity encapsulating the [WizardFragment]. It runs in fullscreen and reads the wizard id and the
 * force-run flag from the intent extras.
 */
class WizardActivity : AppCompatActivity() {

    // region LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the window has content (super.onCreate may already set it), or the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(WizardComposeLayoutIds.layoutId)

        // Adds the fragment only on first creation; after recreation the restored fragment is
        // reused, not duplicated.
        supportFragmentManager.takeIf { savedInstanceState == null }?.let {
            val transaction = it.beginTransaction()
            transaction.add(
                WizardComposeIds.contentViewId,
                WizardFragment.newInstance(
                    requireNotNull(intent.extras?.getInt("wizardIdKey")),
                    requireNotNull(intent.extras?.getBoolean("forceRunKey")),
                ),
                "wizardFragment"
            )
            transaction.commit()
        }
    }

    // endregion

    companion object
}
