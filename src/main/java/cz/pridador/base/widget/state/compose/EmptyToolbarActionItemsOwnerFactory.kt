/*
 * Creates a new empty toolbar action items owner each time it is invoked.
 */
package cz.pridador.base.widget.state.compose

internal object EmptyToolbarActionItemsOwnerFactory : Function0<ToolbarActionItemsOwner> {
    override fun invoke(): ToolbarActionItemsOwner = EmptyToolbarActionItemsOwner()
}
