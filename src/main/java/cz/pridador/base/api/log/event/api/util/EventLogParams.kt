/*
 * Builds the parameter bag for one logged event: a serializable holder of severity, error type,
 * messages, stack trace text, status code and a string map of extra keyed values. Callers
 * construct it with a severity and then chain the fluent setters. Each setter mutates this same
 * instance and returns it, so the chain and every other holder of the reference see each change.
 * The keyed setters all go through logKeys(LogKey, String?), which creates the map on first use.
 * The nested enums supply the numeric severity and error codes and the text used as map keys.
 */
package cz.pridador.base.api.log.event.api.util

import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.serialization.Serializable

@Serializable
data class EventLogParams @JvmOverloads constructor(
        var severity: Severity,
        var errorType: ErrorType? = null,
        var cartItems: ArrayList<String>? = null,
        var startIntents: ArrayList<String>? = null,
        var tag: String? = null,
        var clientMessage: String? = null,
        var serverMessage: String? = null,
        var stackTrace: String? = null,
        var state: String? = null,
        var statusCode: Int? = null,
        var logKeys: HashMap<String, String?>? = null,
        var checkAllErrors: Boolean = false, /*
         * Whether to send or not error in debug build.
         */
        var sendDespiteDebug: Boolean = false
) {

    /**
     * Stores the given list itself, replacing any earlier list; passing null clears it.
     */
    fun cartItems(cartItems: ArrayList<String>?): EventLogParams {
        this.cartItems = cartItems
        return this
    }

    fun checkAllErrors(checkAllErrors: Boolean): EventLogParams {
        this.checkAllErrors = checkAllErrors
        return this
    }

    fun clientMessage(clientMessage: String?): EventLogParams {
        this.clientMessage = clientMessage
        return this
    }

    /**
     * Delegates to the String overload through toString, so the id lands in logKeys under the
     * commodity key text.
     */
    fun commodityId(commodityId: Int?): EventLogParams {
        commodityId(commodityId.toString())
        return this
    }

    fun commodityId(commodityId: String?): EventLogParams {
        logKeys(LogKey.COMMODITY_ID, commodityId)
        return this
    }

    /**
     * The code is kept as text in logKeys rather than in statusCode, so it travels with the other
     * keyed values.
     */
    fun errorCode(errorCode: Int): EventLogParams {
        logKeys(LogKey.ERROR_CODE, errorCode.toString())
        return this
    }

    fun errorType(errorType: ErrorType?): EventLogParams {
        this.errorType = errorType
        return this
    }

    fun lifecycleState(lifecycleState: String): EventLogParams {
        logKeys(LogKey.LIFECYCLE_STATE, lifecycleState)
        return this
    }

    /**
     * Replaces the whole map with the caller's instance and discards any keys added earlier by the
     * keyed setters. Later keyed setters then write into that same caller-owned map. Call it
     * before commodityId, orderId and the like, not after them.
     */
    fun logKeys(logKeys: HashMap<String, String?>?): EventLogParams {
        this.logKeys = logKeys
        return this
    }

    fun msgType(msgType: Int): EventLogParams {
        logKeys(LogKey.MSG_TYPE, msgType.toString())
        return this
    }

    /**
     * Uses the same delegation as commodityId: the Int is turned into text and stored under the
     * order id key text.
     */
    fun orderId(orderId: Int?): EventLogParams {
        orderId(orderId.toString())
        return this
    }

    fun orderId(orderId: String?): EventLogParams {
        logKeys(LogKey.ORDER_ID, orderId)
        return this
    }

    fun productCode(productCode: String?): EventLogParams {
        logKeys(LogKey.PRODUCT_CODE, productCode)
        return this
    }

    /**
     * Takes no argument, so the fluent chain can only turn the flag on; clearing it needs the
     * property setter.
     */
    fun sendDespiteDebug(): EventLogParams {
        sendDespiteDebug = true
        return this
    }

    fun serverMessage(serverMessage: String?): EventLogParams {
        this.serverMessage = serverMessage
        return this
    }

    /**
     * Overwrites the severity given to the constructor; unlike the other fields, it cannot be set
     * to null.
     */
    fun severity(severity: Severity): EventLogParams {
        this.severity = severity
        return this
    }

    /**
     * Converts the throwable to text at call time through getStackTrace. A null throwable yields
     * null, which clears any trace set before.
     */
    fun stackTrace(exception: Throwable?): EventLogParams {
        stackTrace = getStackTrace(exception)
        return this
    }

    /**
     * This overload takes ready text and stores it exactly as given, with no formatting.
     */
    fun stackTrace(stackTrace: String?): EventLogParams {
        this.stackTrace = stackTrace
        return this
    }

    fun state(state: String?): EventLogParams {
        this.state = state
        return this
    }

    fun statusCode(statusCode: Int?): EventLogParams {
        this.statusCode = statusCode
        return this
    }

    fun tag(tag: String?): EventLogParams {
        this.tag = tag
        return this
    }

    /**
     * Shared by all keyed setters. The map key is the enum's text value, not its name, so ORDER_ID
     * is stored as "Order id". A second call with the same key overwrites the first value. A null
     * value is stored as an entry mapped to null rather than skipped.
     */
    fun logKeys(key: LogKey, value: String?): EventLogParams {
        if (logKeys == null) {
            logKeys = HashMap()
        }
        logKeys?.put(key.value, value)
        return this
    }

    /**
     * Values climb from TRACE 0 to NONE 6 in declaration order, so each value equals the
     * constant's ordinal and a larger value means a higher level.
     */
    enum class Severity(
            val value: Int
    ) {
        TRACE(0), DEBUG(1), INFORMATION(2), WARNING(3), ERROR(4), FATAL(5), NONE(6)
    }

    /**
     * Each constant carries a numeric code in value. The codes are grouped under the section
     * comments and are not contiguous: for example, 10006 and 10024 are absent from the ESHOP
     * group, and 60012 and 60015 from the GENERAL group.
     */
    enum class ErrorType(val value: Int) {
        /*
         * 	READER
         */
        READER_ALZA_API(100), READER_DECIPHERING_BOOK(101), READER_DOWNLOADING_BOOK(102), READER_RECOVERY(103), READER_CRASH_PDF(
                104
        ),
        READER_CRASH_EPUB(105),
        READER_CRASH_MOBI(106),
        READER_CONTENT_PROVIDER(107),
        READER_CONTENT_PROVIDER_DOWNLOADS(108), /*
         * 	MAGAZINE
         */
        MAGAZINE_ALZA_API(200), MAGAZINE_DATA(201), MAGAZINE_DECIPHERING_ISSUE_PDF(
                202
        ),
        MAGAZINE_DECIPHERING_ISSUE_SVG(203),
        MAGAZINE_DOWNLOADING_ISSUE(204),
        MAGAZINE_RECOVERY(205),
        MAGAZINE_CRASH_PDF(206),
        MAGAZINE_CRASH_SVG(207), /*
         * 	MUSIC
         */
        MUSIC_ALZA_API(300), MUSIC_DOWNLOADING_MJ(301), MUSIC_LOCAL_PLAYBACK(302), MUSIC_BLACKBOX_MJ(
                303
        ),
        MUSIC_RADIO(304),
        MUSIC_PLAYLIST_SYNC(305),
        MUSIC_LIBRARY(306),
        MUSIC_PREMIUM_SEARCH(307),
        MUSIC_PREMIUM_ADD_TO_LIBRARY(308),
        MUSIC_CONTENT_PROVIDER(309),
        MUSIC_CONTENT_PROVIDER_DOWNLOADS(310), /*
         * 	AUDIO BOOK
         */
        AUDIOBOOK_ALZA_API(400), AUDIOBOOK_DOWNLOADING_MJ(401), AUDIOBOOK_LOCAL_PLAYBACK(402), /*
         * 	MEDIA APPS
         */
        MEDIA_APP_CONTENT_PROVIDER(500), /*
         * EXPRESS
         */
        EXPRESS_CONTENT_PROVIDER(8000), EXPRESS_VISION(8001), EXPRESS_PAYMENT_TERMINAL(8002), EXPRESS_SEND_DELIVERY(8003), EXPRESS_CASH_DEPOSIT(
                8004
        ),
        EXPRESS_LOGIN(8005),
        /*
         * RMA
         */
        RMA_CONTENT_PROVIDER(9000),
        RMA_SETTINGS_CHANGE(9001), /*
         * ESHOP
         */
        ESHOP_HOMEPAGE(10000), ESHOP_PRODUCTS(10001), ESHOP_CATEGORY(10002), ESHOP_DETAIL(10003), ESHOP_CART(
                10004
        ),
        ESHOP_CART_DELIVERY_PAYMENT(10005),
        ESHOP_ARCHIVE_ORDER(10007),
        ESHOP_CALLOUT_ORDER(10008),
        ESHOP_AFTER_ORDER_PAYMENT(10009),
        ESHOP_CANCEL_ORDER(10010),
        ESHOP_CHECKOUT_ORDER(10011),
        ESHOP_ALZA_CURRENCY(10012),
        ESHOP_ALZA_CREDIT(10013),
        ESHOP_FAVOURITE(10014),
        ESHOP_LOGOUT(10015),
        ESHOP_WEB(10016),
        ESHOP_CHAT(10017),
        ESHOP_AVAIL_END_INDEX(10018), ESHOP_DETAIL_ORDER(10019), ESHOP_POI_SERVICE(10020), ESHOP_POI_SERVICE_JOB_FINISHED(
                10021
        ),
        ESHOP_WEB_PARAMS(10022),
        ESHOP_CART_ITEMS(10023), ESHOP_VISION(10025), ESHOP_PERSONAL_DELIVERY(10026), WAREHOUSE_READER_LOGIN(10027),
        WAREHOUSE_READER_REGISTER_DEVICE(10028),
        WAREHOUSE_READER_UPDATE_BRANCH(10029),
        /*
         * GENERAL
         */
        GENERAL_CREATE_USER(60004), GENERAL_PING(60005), GENERAL_DELIVERY_COUNTRY(
                60006
        ),
        GENERAL_SIGNALR_CONNECTION(60007),
        GENERAL_JOB_INTENT_SERVICE(60008),
        GENERAL_GOOGLE_PLAY_SERVICES(60009),
        GENERAL_NO_EXTERNAL_BROWSER(60010),
        GENERAL_WIZARD(60011),
        GENERAL_REMOTE_CONFIG(60013),
        GENERAL_UNCAUGHT(60014),
        GENERAL_KOTLIN_NULL(60016),
        GENERAL_WORKER(60017),
        GENERAL_WORKER_FACTORY(60018), GENERAL_LINK_MOVEMENT_METHOD(60019), GENERAL_START_ACTIVITY(
                60020
        ),
        GENERAL_DELETE_IMAGE_CACHE_SERVICE(60021),
        GENERAL_FEEDBACK_WORKER_FAILED(60022),
        GENERAL_LOGIN_IDENTITY(60023),
        GENERAL_FORM_UNMARSHALL(60024),
        GENERAL_SOCIAL_SHOPPING_NULL(60025),
        GENERAL_CASHBACK(60026),
        GENERAL_SEND_PAYMENT_CARD_REQUEST(60027),
        GENERAL_FAST_ORDER_OPTIONS(60028),
        GENERAL_FAST_ORDER_INFO(60029),
        GENERAL_FAST_ORDER_CREATE(60030),
        GENERAL_LOAD_AFTER_ORDER_PAYMENT(60031),
        GENERAL_CREATE_AFTER_ORDER_PAYMENT(60032),
        GENERAL_CONTENT_PROVIDER_CHAT(60033),
        GENERAL_CONTENT_PROVIDER_CATALOG(60034),
        GENERAL_FCM(60035),
        GENERAL_PARAM_GROUPS_UNMARSHALL(60036),
        GENERAL_REVIEW_WORKER_FAILED(60037),
        GENERAL_CITY_BRANCH_CATEGORY_UNMARSHALL(60038),
        GENERAL_CAPTCHA(60039),
        GENERAL_AGE_RESTRICTION_UNMARSHALL(60040),
        GENERAL_PRODUCT_VARIANT_NOT_SELECTED(60041),
        GENERAL_PRODUCT_PREVIEW_MEDIA_PLAYER_ERROR(60042),
        GENERAL_ACTION_STICKER_URLS_UNMARSHALL(60043),
        GENERAL_PAYMENT_GATEWAY_ERROR(60044),
        GENERAL_UNKNOWN_NOTIFICATION(60045),
        GENERAL_ADYEN(60046),
        GENERAL_BLOCKING_TIMEOUT_ERROR(60047),
        GENERAL_BLOCKING_TIMEOUT_WARNING(60048),
        GENERAL_TOOLTIP_NOT_SHOWN_NOT_AVAILABLE_SPACE(60049),
        GENERAL_CRYPTO_MASTER_KEY_ERROR(60050),
        GENERAL_NOTIFICATION_CHANNEL_USAGE(60051),
        GENERAL_LOGIN_FAIL_IDENTITY(60052),
        GENERAL_SIGNALR_WRITE_TO_FILE(60053),
        GENERAL_GEOFENCE_TRIGGER_LOCATION(60054),
        GENERAL_SIGNALR_NOT_FREE_SPACE(60055),
        GENERAL_SIGNALR_OTHER_ERROR(60056),
    }

    enum class IntentType(val value: String) {
        WEB_INTENT("Web intent"), DETAIL_INTENT("Detail intent")
    }

    /**
     * The text values become keys in logKeys. CART_STEP and both payment terminal keys have no
     * dedicated setter and are written in this class only through logKeys(key, value).
     */
    enum class LogKey(val value: String) {
        COMMODITY_ID("Commodity id"),
        ORDER_ID("Order id"),
        PRODUCT_CODE("Product code"),
        LIFECYCLE_STATE("Lifecycle state"),
        MSG_TYPE("Msg type"),
        ERROR_CODE("Error code"),
        CART_STEP("Cart step"),
        PAYMENT_TERMINAL_INFO("Payment terminal info"),
        PAYMENT_TERMINAL_RESPONSE("Payment terminal response")
    }

    companion object {
        const val TAG = "EventLogParams"
        private const val ACTION = "action"
        private const val COMPONENT = "component"
        private const val URL = "url"
        private const val SENDER = "sender"
        /**
         * Renders the full printStackTrace output, including any cause chain, through a
         * PrintWriter into a StringWriter and returns that text. A null throwable gives null
         * rather than an empty string, and the writers are only created when there is something to
         * print.
         */
        fun getStackTrace(exception: Throwable?): String? {
            val sw = StringWriter()
            if (exception != null) {
                val pw = PrintWriter(sw)
                exception.printStackTrace(pw)
                return sw.toString()
            }
            return null
        }
    }
}
