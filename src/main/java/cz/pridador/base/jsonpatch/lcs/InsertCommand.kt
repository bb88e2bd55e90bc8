/*
 * Command that hands its object to the visitor's visitInsertCommand.
 */
package cz.pridador.base.jsonpatch.lcs

class InsertCommand<T>(obj: T) : Command<T>(obj) {
    override fun accept(visitor: CommandVisitor<T>) {
        visitor.visitInsertCommand(`object`)
    }
}
