/*
 * A do-nothing () -> Unit object, with one instance reused for every reference.
 */
package cz.pridador.base.widget.text.compose.button

internal object NoOpActionZ2 : () -> Unit {
    override fun invoke() {
    }
}
