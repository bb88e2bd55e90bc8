package cz.pridador.catalog.shoppinglist.di

import cz.pridador.catalog.shoppinglist.fragment.ShoppingListFragment

interface ShoppingListComponent {
    fun inject(fragment: ShoppingListFragment)

    /** Gives access to the shopping list component from the object that holds it. */
    interface Factory {
        // Extension on Factory, so it is callable only with a Factory receiver in scope.
        val Factory.component: ShoppingListComponent
    }
}
