/*
 * Declares the DI component that fills injectable members of activities and of toolbar, logo and
 * locale delegates, and exposes the app style config and toolbar action factories.
 */
package app.di

import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.toolbar.ActivityLogoDelegate
import cz.pridador.base.delegate.toolbar.BaseToolbarDelegate
import cz.pridador.base.delegate.toolbar.FragmentLogoDelegate
import cz.pridador.base.delegate.toolbar.SharedToolbarItemsDelegate
import cz.pridador.base.delegate.util.AppLocaleDelegate
import cz.pridador.base.styleconfig.di.AppStyleConfig
import cz.pridador.base.widget.state.compose.model.data.ActionItem

interface ComponentInjector {

    fun inject(target: DelegateActivity)
    /**
     * This overload takes the fragment-package DelegateActivity, a different type from the one
     * above, so both can share the name inject.
     */
    fun inject(target: cz.pridador.base.delegate.fragment.DelegateActivity)
    fun inject(target: ActivityLogoDelegate)
    fun inject(target: FragmentLogoDelegate)
    fun inject(target: SharedToolbarItemsDelegate)
    fun inject(target: BaseToolbarDelegate)
    fun inject(target: AppLocaleDelegate)

    fun provideAppStyleConfig(): AppStyleConfig

    /**
     * Returned as a Set, so each ActionItem.Factory appears at most once.
     */
    fun provideToolbarActions(): Set<ActionItem.Factory>

    interface ComponentFactory {
        /**
         * Provides the DI component.
         */
        fun getComponent(factory: ComponentFactory): ComponentInjector
    }
}
