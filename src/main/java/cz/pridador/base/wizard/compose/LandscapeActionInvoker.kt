/*
 * Wraps an action in a new lambda that just calls it.
 */
package cz.pridador.base.wizard.compose

internal fun LandscapeActionInvoker(action: () -> Unit): () -> Unit = {
    action()
}
