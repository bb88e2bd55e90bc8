/*
 * Gives access to the ContentFactories that build content for the orders section.
 */
package orders

import app.navigation.content.ContentFactories

interface OrdersContentProvider {
    val ordersContentFactories: ContentFactories
}
