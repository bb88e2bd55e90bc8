package cz.pridador.catalog.shoppinglist.di

import cz.pridador.catalog.shoppinglist.fragment.ShoppingListFragment

interface ShoppingListComponent {
    fun inject(fragment: ShoppingListFragment)

    /** Gives access to the shopping list component from the object that holds it. */
    interface Factory {
        // The factory hands itself in, as its callers do (factory.getComponent(factory)).
        fun getComponent(factory: Factory): ShoppingListComponent
    }
}
