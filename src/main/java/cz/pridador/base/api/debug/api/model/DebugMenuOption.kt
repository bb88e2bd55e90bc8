/*
 * Declares a single compile-time string constant, which can be inlined at call sites and used in
 * annotations.
 */
package cz.pridador.base.api.debug.api.model

const val DEBUG_MENU_ITEMS = "debugMenuItems"
