/*
 * Contract for building a screen's FragmentDelegate from a fragment, a title and optional display
 * data. The two create variants differ in their last argument: a stack of screens or content
 * factories. Each createDefault helper forwards to the matching variant by naming that argument,
 * leaving subtitle, description and image null.
 */
package cz.pridador.base.delegate.activity

import androidx.fragment.app.Fragment
import app.navigation.content.ContentFactories
import cz.pridador.base.delegate.fragment.FragmentDelegate
import cz.pridador.base.resource.ImageResource
import cz.pridador.base.utils.navigation.router.IntentList

interface ScreenFactory {
    fun create(
        fragment: Fragment,
        title: String,
        subtitle: String? = null,
        description: String? = null,
        image: ImageResource? = null,
        stackScreens: IntentList? = null,
    ): FragmentDelegate

    fun create(
        fragment: Fragment,
        title: String,
        subtitle: String? = null,
        description: String? = null,
        image: ImageResource? = null,
        contentFactories: ContentFactories? = null,
    ): FragmentDelegate

    fun createDefault(
        fragment: Fragment,
        title: String,
        stackScreens: IntentList? = null,
    ) = create(fragment, title, stackScreens = stackScreens)

    fun createDefault(
        fragment: Fragment,
        title: String,
        contentFactories: ContentFactories,
    ) = create(fragment, title, contentFactories = contentFactories)
}
