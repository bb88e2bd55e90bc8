/*
 * Supplies the default delegate lists for a DelegateActivity: one LocaleDelegate built around the
 * activity, one ActivityContextDelegate for attaching context, and no toolbar delegates.
 */
package app.activity.delegate

import app.di.ActivityDelegateProvider
import cz.pridador.base.delegate.activity.ActivityContextDelegate
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.ContextAttacher
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.activity.LocaleDelegate
import cz.pridador.base.delegate.toolbar.ToolbarDelegate
import kotlin.collections.arrayListOf

/**
 * The class is abstract but implements all three provider methods shown, and each call builds a
 * new ArrayList, so callers may change one result without touching later ones.
 */
abstract class DefaultActivityDelegateProvider : ActivityDelegateProvider {

    override fun provideActivityDelegates(activity: DelegateActivity): ArrayList<ActivityDelegate> =
        arrayListOf(LocaleDelegate(activity))

    override fun provideAttachContextDelegates(activity: DelegateActivity): ArrayList<ContextAttacher> =
        arrayListOf(ActivityContextDelegate())

    override fun provideToolbarDelegates(activity: DelegateActivity): ArrayList<ToolbarDelegate> =
        ArrayList()
}
