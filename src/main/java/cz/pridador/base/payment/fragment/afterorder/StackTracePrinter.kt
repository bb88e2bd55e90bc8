/*
 * A function value that prints a throwable's stack trace and ignores null.
 */
package cz.pridador.base.payment.fragment.afterorder

internal object StackTracePrinter : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        throwable?.printStackTrace()
    }
}
