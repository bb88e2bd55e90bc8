package app.di2

import analytics.AnalyticsTracker
import analytics.FragmentAnalyticsDelegate
import app.di.FragmentDelegateProvider
import cz.pridador.base.delegate.fragment.DelegateActivity
import cz.pridador.base.delegate.fragment.FragmentDelegate
import javax.inject.Provider

/**
 * The app's fragment delegates: each fragment reports its screen to analytics. The tracker is
 * resolved only when a fragment starts.
 */
internal class MediaFragmentDelegateRouter(
    private val analyticsHelper: Provider<AnalyticsTracker>,
) : FragmentDelegateProvider {
    override fun provideFragmentDelegates(fragment: DelegateActivity): List<FragmentDelegate> =
        listOf(FragmentAnalyticsDelegate(fragment, analyticsHelper))
}
