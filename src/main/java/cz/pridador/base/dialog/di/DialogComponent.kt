/*
 * Lists the dialog types this component can inject, plus the Factory contract the application
 * context must satisfy for BaseDialogFragment.inject to work.
 */
package cz.pridador.base.dialog.di

import cz.pridador.base.dialog.activity.BaseDialogActivity
import cz.pridador.base.dialog.fragment.PickSelectableItemFragment

public interface DialogComponent {
    public fun inject(activity: BaseDialogActivity)

    public fun inject(fragment: BaseDialogFragment)

    public fun inject(fragment: PickSelectableItemFragment)

    public interface Factory {
        // Resolved with the factory itself as the extension receiver.
        public val Factory.component: DialogComponent
    }
}
