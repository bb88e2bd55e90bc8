/*
 * Callbacks that a Command calls: one each for keep, insert and delete.
 */
package cz.pridador.base.jsonpatch.lcs

interface CommandVisitor<T> {
    fun visitKeepCommand(object_: T)

    fun visitInsertCommand(object_: T)

    fun visitDeleteCommand(object_: T)
}
