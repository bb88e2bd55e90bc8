/*
 * Declares how feedback objects get injected: the shake feedback delegate and the form fragment
 * receive dependencies, and the nested factory supplies the component.
 */
package cz.pridador.base.feedback.di

import cz.pridador.base.feedback.activity.ShakeFeedbackDelegate
import cz.pridador.base.feedback.fragment.FeedbackFormFragment

interface FeedbackComponent {

    fun inject(activity : ShakeFeedbackDelegate)

    fun inject(fragment: FeedbackFormFragment)

    interface Factory {

        // FeedbackFormFragment hands the factory in (factory.getComponent(factory)).
        fun getComponent(factory: Factory): FeedbackComponent
    }
}
