package core

/**
 * One of the feature components MediaAppComponent extends. Nothing injects through it or reads a
 * binding from it by this type, so it declares no members; MediaAppComponent declares its own.
 */
interface CoreComponent
