package app.locale.codes

import language.selection.Language

/**
 * The language codes the app ships resources for: every language a user can choose.
 */
object LanguageCodes {

    @JvmField
    val RES_CONFIGS: Array<String> = Language.getAllUserLanguages().map { it.language }.toTypedArray()
}
