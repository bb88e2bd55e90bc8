/*
 * Describes the two informational dialogs the auth code can show. Each variant supplies title,
 * message and two button string resources, plus whether the dialog may appear again. Defaults come
 * from AuthDefaults, so a variant can be built with no arguments and override only what differs.
 */
package cz.pridador.base.auth.model

import androidx.annotation.StringRes
import defaults.AuthDefaults

sealed class AuthInfoData {
    @get:StringRes
    abstract val titleResId: Int
    @get:StringRes
    abstract val messageResId: Int
    @get:StringRes
    abstract val positiveBtnResId: Int
    @get:StringRes
    abstract val negativeBtnResId: Int
    /**
     * FirstRun defaults this to true and NoBiometric to false. A caller may override either.
     */
    abstract val canShowAgain: Boolean

    data class FirstRun(
        @StringRes
        override val titleResId: Int = AuthDefaults.defaultTitleResId,
        @StringRes
        override val messageResId: Int = AuthDefaults.firstRunMessageResId,
        @StringRes
        override val positiveBtnResId: Int = AuthDefaults.firstRunPositiveBtnResId,
        @StringRes
        override val negativeBtnResId: Int = AuthDefaults.firstRunNegativeBtnResId,
        override val canShowAgain: Boolean = true
    ) : AuthInfoData()

    data class NoBiometric(
        @StringRes
        override val titleResId: Int = AuthDefaults.defaultTitleResId,
        @StringRes
        override val messageResId: Int = AuthDefaults.noBiometricMessageResId,
        @StringRes
        override val positiveBtnResId: Int = android.R.string.ok,
        @StringRes
        override val negativeBtnResId: Int = AuthDefaults.noBiometricNegativeBtnResId,
        override val canShowAgain: Boolean = false
    ) : AuthInfoData()
}
