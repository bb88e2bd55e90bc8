/*
 * Marker interface for intents; logIntent accepts only flows of its subtypes.
 */
package cz.pridador.base.utils.mvi

interface MviIntent
