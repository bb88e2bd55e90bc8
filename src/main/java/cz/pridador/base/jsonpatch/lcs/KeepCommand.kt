/*
 * Command that hands its object to the visitor's visitKeepCommand.
 */
package cz.pridador.base.jsonpatch.lcs

class KeepCommand<T>(obj: T) : Command<T>(obj) {
    override fun accept(visitor: CommandVisitor<T>) {
        visitor.visitKeepCommand(`object`)
    }
}
