/*
 * Declares an activity delegate that keeps a WizardConfig next to its activity and, in
 * onPostCreate, only defers to the base class. The nested Factory holds the config and binds each
 * delegate to the activity passed to create.
 */
package cz.pridador.catalog.homepage.activity

import android.os.Bundle
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.activity.DelegateFactory
import app.wizard.WizardConfig

class WizardDelegate(
    private val activity: DelegateActivity,
    private val wizardApiProvider: WizardConfig
) : ActivityDelegate() {

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
    }

    class Factory(
        private val wizardApiProvider: WizardConfig,
    ) : DelegateFactory {
        override fun create(activity: DelegateActivity): ActivityDelegate = WizardDelegate(
            activity = activity,
            wizardApiProvider = wizardApiProvider
        )
    }
}
