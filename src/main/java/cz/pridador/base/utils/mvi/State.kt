package cz.pridador.base.utils.mvi

/**
 * Represents the UI state of a screen or a specific part of a screen.
 *
 * This is a marker interface.
 */
interface State
