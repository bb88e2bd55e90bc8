/*
 * Extends the default activity delegate lists. Each activity gets shake feedback and an event
 * message notifier on top of the inherited delegates, plus one toolbar delegate built from the
 * injected factory for that activity.
 */
package app.di2

import app.activity.delegate.DefaultActivityDelegateProvider
import cz.pridador.base.delegate.activity.ActivityDelegate
import cz.pridador.base.delegate.activity.DelegateActivity
import cz.pridador.base.delegate.toolbar.ToolbarDelegate
import cz.pridador.base.event.DefaultEventMessageNotifierDelegate
import cz.pridador.base.feedback.activity.ShakeFeedbackDelegate
import cz.pridador.base.utils.event.EventMessageProvider

class SearchToolbarDelegates(
		private val searchToolbarDelegate: ToolbarDelegate.Factory, private val eventMessageProvider: dagger.Lazy<EventMessageProvider>
) : DefaultActivityDelegateProvider() {
	override fun provideActivityDelegates(activity: DelegateActivity): ArrayList<ActivityDelegate> {
		val activityDelegates = super.provideActivityDelegates(activity)
		activityDelegates.add(ShakeFeedbackDelegate(activity))
		// The lazy provider is passed through without being resolved, so the notifier decides when
		// the event message provider is obtained.
		activityDelegates.add(DefaultEventMessageNotifierDelegate(eventMessageProvider, activity.baseContext))
		return activityDelegates
	}

	override fun provideToolbarDelegates(activity: DelegateActivity): ArrayList<ToolbarDelegate> {
		val toolbarDelegates = super.provideToolbarDelegates(activity)
		// Added after the inherited toolbar delegates, so it is the last entry in the returned
		// list.
		toolbarDelegates.add(searchToolbarDelegate.create(activity))
		return toolbarDelegates
	}
}
