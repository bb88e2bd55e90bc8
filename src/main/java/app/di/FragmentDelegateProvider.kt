package app.di

import cz.pridador.base.delegate.fragment.DelegateActivity
import cz.pridador.base.delegate.fragment.FragmentDelegate

/**
 * This takes the fragment-package DelegateActivity, not the activity-package one used by
 * ActivityDelegateProvider.
 */
interface FragmentDelegateProvider {
    /**
     * Provides fragment delegates associated with the given [DelegateActivity]
     */
    fun provideFragmentDelegates(fragment: DelegateActivity): List<FragmentDelegate>
}
