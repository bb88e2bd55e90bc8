/*
 * A shared () -> Unit instance that performs no work when invoked.
 */
package cz.pridador.base.widget.text.compose.button

internal object NoOpActionX1 : () -> Unit {
    override fun invoke() {
    }
}
