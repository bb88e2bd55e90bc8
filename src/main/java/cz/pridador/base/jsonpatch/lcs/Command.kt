/*
 * Base of the diff commands; each subclass carries one object and passes it to a visitor.
 */
package cz.pridador.base.jsonpatch.lcs

abstract class Command<T> protected constructor(protected val `object`: T) {
    abstract fun accept(visitor: CommandVisitor<T>)
}
