/*
 * Persists the web user's authorization across two settings stores: tokens and the AppAuth state
 * go to an encrypted store, and profile fields go to a plain "userData" store. On construction it
 * copies values from older stores once, but only while the profile store is still empty.
 * commitUser writes an Authorized or Unauthorized value and then syncs country and locale. getUser
 * rebuilds the value from the same keys and derives premium validity from the stored date. Any key
 * renamed in commitUser must also be renamed in getUser and in the migration.
 */
package cz.pridador.base.user.web.repository

import android.content.Context

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import cz.pridador.base.api.log.event.api.util.EventLogParams
import cz.pridador.base.serverconfig.repository.ServerRepository
import cz.pridador.base.user.common.repository.model.AuthToken
import cz.pridador.base.user.common.repository.model.Authorization
import cz.pridador.base.user.common.util.CountrySettings
import cz.pridador.base.user.common.util.CountrySync
import cz.pridador.base.user.common.util.LocaleManager
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb
import cz.pridador.base.user.web.repository.model.UnauthorizedUserWeb

import app.logging.api.EventLogger

import language.selection.Language

import net.openid.appauth.AuthState

import com.russhwolf.settings.SharedPreferencesSettings
import com.russhwolf.settings.Settings

import userrepository.UserStorage

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SharedPrefsUserWebRepository(
    private val context: Context,
    private val settingsFactory: Settings.Factory,
    private val localeUserManager: LocaleManager,
    eventLogHelper: EventLogger,
    private val serverConfigRepository: ServerRepository,
) : UserStorage {

    /**
     * Builds an AES256-GCM master key and opens the encrypted "user" preferences on first access.
     * If key creation, opening or the forced read fails, the error is logged and a factory store
     * named "user" is used instead, so callers always get a Settings.
     */
    private val encryptedSettings: Settings by lazy {
        try {
            val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()

            return@lazy EncryptedSharedPreferences.create(
                context,
                "user",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            ).let {
                // call for exception if key is broken
                it.all
                // Wraps the Android preferences so they can be used through the Settings API that
                // the rest of the class relies on.
                SharedPreferencesSettings(it)
            }
        } catch (e: Exception) {
            eventLogHelper.sendEventLog(
                EventLogParams.Severity.ERROR,
                EventLogParams.ErrorType.GENERAL_CRYPTO_MASTER_KEY_ERROR,
                e,
            )
            settingsFactory.create("user")
        }
    }

    /**
     * Holds every non-token field, and its emptiness is what decides whether migration runs.
     */
    private val settings: Settings by lazy {
        settingsFactory.create("userData")
    }

    /**
     * Runs during construction, so the first access to settings happens here, before any commit or
     * read.
     */
    init {
        checkOldSharedPrefs()
    }

    private fun checkOldSharedPrefs() {
        // Runs only while userData has no keys. The copy below always writes keys, empty defaults
        // included, so this block runs at most once per install.
        if (settings.keys.isEmpty()) {
            // Reads from the encrypted store if it already has keys; otherwise it reads from the
            // legacy store of that name.
            val settingsForMigration = if (encryptedSettings.keys.isNotEmpty()) {
                encryptedSettings
            } else {
                settingsFactory.create("alza")
            }
            // Picks the token source the same way: the encrypted store if it has keys, otherwise
            // the legacy "session" store.
            val sessionSettings = if (encryptedSettings.keys.isNotEmpty()) {
                encryptedSettings
            } else {
                settingsFactory.create("session")
            }
            //ak v nasom sharedrepo este nic nie je, skopiruju sa hodnoty zo starych shared prefs
            encryptedSettings.putString("tokenType", sessionSettings.getString("tokenType", ""))
            encryptedSettings.putString("accessToken", sessionSettings.getString("accessToken", ""))
            encryptedSettings.putString("refreshToken", sessionSettings.getString("refreshToken", ""))
            settings.putLong("vztx", settingsForMigration.getLong("vztx", 0L))
            settings.putString("user", settingsForMigration.getString("user", ""))
            settings.putString("login", settingsForMigration.getString("login", ""))
            settings.putInt("userId", settingsForMigration.getInt("userId", 0))
            settings.putString(
                "premiumValidToDate",
                settingsForMigration.getString("premiumValidToDate", ""),
            )
            // Older data may hold this as an int. The values 10 and 20 mean true and any other int
            // means false. If the stored value is a boolean, getInt throws, runCatching yields
            // null and getBoolean is used instead. If the key is absent, getInt returns 0, so the
            // result is false.
            settings.putBoolean(
                "premiumDelivery",
                runCatching { settingsForMigration.getInt("premiumDelivery", 0) in listOf(10, 20) }
                    .getOrNull()
                    ?: settingsForMigration.getBoolean("premiumDelivery", false),
            )
            settings.putBoolean("isAgeVerified", settingsForMigration.getBoolean("isAgeVerified", false))
            settings.putString("countryPhonePrefix", settingsForMigration.getString("countryPhonePrefix", ""))
            settings.putString("name", settingsForMigration.getString("name", ""))
        }
    }

    /**
     * In the Authorized case, tokens go to the encrypted store and profile fields go to userData.
     * Nullable fields are removed when null, so stale values from an earlier user are not read
     * back by getUser.
     */
    override fun commitUser(user: Authorization<BasicAuthUserWeb, UnauthorizedUserWeb>) {
        when (user) {
            is Authorization.Authorized -> {
                // Save App settings
                encryptedSettings.putString("tokenType", user.data.authToken.tokenType)
                encryptedSettings.putString("accessToken", user.data.authToken.accessToken)
                encryptedSettings.putString("refreshToken", user.data.authToken.refreshToken)
                settings.putLong("vztx", user.data.vztx)
                settings.putString("user", user.data.userName)
                settings.putString("login", user.data.login)
                settings.putInt("userId", user.data.userId)
                user.data.parentUserId?.let {
                    settings.putString("parentUserId", it)
                } ?: settings.remove("parentUserId")
                user.data.premiumValidToDate?.let {
                    settings.putString("premiumValidToDate", it)
                } ?: settings.remove("premiumValidToDate")
                // The stored flag is read back as isPremiumDeliveryEnabled. isPremiumEnabledByDate
                // is recomputed from premiumValidToDate on each read.
                settings.putBoolean("premiumDelivery", user.data.isPremiumDeliveryEnabled)
                settings.putBoolean("isAgeVerified", user.data.isAgeVerified)
                user.data.clientId?.let {
                    settings.putString("clientId", it)
                } ?: settings.remove("clientId")
                settings.putBoolean("isEmployee", user.data.isEmployee)
                user.data.phonePrefix?.let {
                    settings.putString("countryPhonePrefix", it)
                } ?: settings.remove("countryPhonePrefix")

                settings.putString("name", user.data.name)
            }
            is Authorization.Unauthorized -> {
                // Wipes both stores, including tokens and authState, and keeps only vztx, age
                // verification and phone prefix for the unauthorized user.
                settings.clear()
                encryptedSettings.clear()
                settings.putLong("vztx", user.data.vztx)
                settings.putBoolean("isAgeVerified", user.data.isAgeVerified)

                user.data.phonePrefix?.let {
                    settings.putString("countryPhonePrefix", it)
                } ?: settings.remove("countryPhonePrefix")
            }
        }

        // Both branches run this and the locale update below. The when expression only picks the
        // data object so that its country and locale can be read.
        CountrySync().setCountry(
            when (user) {
                is Authorization.Authorized -> user.data
                is Authorization.Unauthorized -> user.data
            }.country,
            serverConfigRepository,
            settingsFactory,
        )
        localeUserManager.setUserLocale(
            when (user) {
                is Authorization.Authorized -> user.data
                is Authorization.Unauthorized -> user.data
            }.userLocale,
        )
    }

    /**
     * Returns null when no state has been stored yet, or after an Unauthorized commit has cleared
     * the encrypted store.
     */
    override fun getAuthState(): AuthState? {
        val authJson = encryptedSettings.getStringOrNull("authState") ?: return null
        return AuthState.jsonDeserialize(authJson)
    }

    override fun getSetupCountryId(): Int {
        return CountrySettings.getCountryId(settingsFactory)
    }

    override fun getSetupUserLocale(): Language? {
        return localeUserManager.getUserLocaleIfSet()
    }

    /**
     * Returns Authorized only when both the access and the refresh token are non-blank; tokenType
     * is not checked. Missing keys fall back to 0, false, an empty string or null.
     */
    override fun getUser(): Authorization<BasicAuthUserWeb, UnauthorizedUserWeb> {
        val accessToken = encryptedSettings.getString("accessToken", "")
        val refreshToken = encryptedSettings.getString("refreshToken", "")

        if (accessToken.isBlank() || refreshToken.isBlank()) {
            return Authorization.Unauthorized(
                UnauthorizedUserWeb(
                    vztx = settings.getLong("vztx", 0),
                    isAgeVerified = settings.getBoolean("isAgeVerified", false),
                    phonePrefix = settings.getStringOrNull("countryPhonePrefix"),
                    country = CountrySync().getCountry(settingsFactory),
                    userLocale = localeUserManager.getUserLocale(),
                ),
            )
        } else {
            return Authorization.Authorized(
                BasicAuthUserWeb(
                    vztx = settings.getLong("vztx", 0),
                    isAgeVerified = settings.getBoolean("isAgeVerified", false),
                    phonePrefix = settings.getStringOrNull("countryPhonePrefix"),
                    authToken = AuthToken(
                        accessToken = accessToken,
                        tokenType = encryptedSettings.getString("tokenType", ""),
                        refreshToken = refreshToken,
                    ),
                    login = settings.getString("login", ""),
                    userId = settings.getInt("userId", 0),
                    parentUserId = settings.getStringOrNull("parentUserId"),
                    premiumValidToDate = settings.getStringOrNull("premiumValidToDate"),
                    name = settings.getString("name", "") ?: "",
                    clientId = settings.getStringOrNull("clientId"),
                    country = CountrySync().getCountry(settingsFactory),
                    userLocale = localeUserManager.getUserLocale(),
                    userName = settings.getString("user", ""),
                    isPremiumDeliveryEnabled = settings.getBoolean("premiumDelivery", false),
                    isPremiumEnabledByDate = settings.getStringOrNull("premiumValidToDate")
                        ?.takeIf { premiumValidToDate -> premiumValidToDate.filterNot { it == ' ' }.isNotEmpty() }
                        ?.let { premiumValidToDate ->
                            runCatching {
                                // The date has its spaces removed before the check, so "d. M.
                                // yyyy" parses like "d.M.yyyy". A null, blank or unparseable value
                                // yields false, because parse errors are caught and getOrDefault
                                // returns false.
                                val format = SimpleDateFormat("d.M.yyyy", Locale.ROOT)
                                val newCalendar = Calendar.getInstance()
                                val paycheckDate = Calendar.getInstance().apply {
                                    // A parse that throws is caught by runCatching. The elvis only
                                    // covers the nullable return type.
                                    time = format.parse(premiumValidToDate.filterNot { it == ' ' })
                                        ?: return@runCatching false
                                }
                                val newYear = newCalendar[Calendar.YEAR]
                                val newDay = newCalendar[Calendar.DAY_OF_YEAR]
                                // Compares by year and then day of year, so the time of day is
                                // ignored and the last day counts as valid. In the same year,
                                // expiry day 120 against today 120 gives true and day 119 gives
                                // false. Any later year gives true.
                                if (paycheckDate[Calendar.YEAR] > newYear ||
                                    paycheckDate[Calendar.YEAR] == newYear &&
                                    paycheckDate[Calendar.DAY_OF_YEAR] >= newDay
                                ) {
                                    return@runCatching true
                                }
                                false
                            }.getOrDefault(false)
                        } ?: false,
                    isEmployee = settings.getBoolean("isEmployee", false),
                ),
            )
        }
    }

    /**
     * Stored as JSON in the encrypted store and read back by getAuthState. An Unauthorized commit
     * clears it along with the tokens.
     */
    override fun setAuthState(state: AuthState) {
        val jsonString = state.jsonSerializeString() // Get the JSON representation of the AuthState
        encryptedSettings.putString("authState", jsonString) // Save the JSON string to the encrypted settings
    }

    companion object
}
