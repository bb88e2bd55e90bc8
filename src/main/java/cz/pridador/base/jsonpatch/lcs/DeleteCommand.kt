/*
 * Command that hands its object to the visitor's visitDeleteCommand.
 */
package cz.pridador.base.jsonpatch.lcs

class DeleteCommand<T>(obj: T) : Command<T>(obj) {
    override fun accept(visitor: CommandVisitor<T>) {
        visitor.visitDeleteCommand(`object`)
    }
}
