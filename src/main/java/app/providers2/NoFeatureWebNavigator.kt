/*
 * A ContactNavigator that returns false for the contact form, places and billing information,
 * leaving all other behaviour to the base class.
 */
package app.providers2

import contact.navigation.ContactNavigator
import web.WebNavigationRouter

class NoFeatureWebNavigator(webNavigationRouter: WebNavigationRouter) : ContactNavigator(webNavigationRouter) {

    override fun showContactForm(): Boolean = false

    override fun showPlaces(): Boolean = false

    override fun showBillingInformation(): Boolean = false
}
