package app.di

import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.ContextAttacher
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.toolbar.ToolbarDelegate

/**
 * All three methods return a mutable ArrayList rather than List, so the caller receives a list it
 * can add delegates to or remove them from.
 */
interface ActivityDelegateProvider {
    /**
     * Provides activity delegates associated with the given [DelegateActivity]
     */
    fun provideActivityDelegates(activity: DelegateActivity): ArrayList<ActivityDelegate>

    /**
     * Provides attach context delegates associated with the given [DelegateActivity]
     */
    fun provideAttachContextDelegates(activity: DelegateActivity): ArrayList<ContextAttacher>

    /**
     * Provides toolbar delegates associated with the given [DelegateActivity]
     */
    fun provideToolbarDelegates(activity: DelegateActivity): ArrayList<ToolbarDelegate>
}
