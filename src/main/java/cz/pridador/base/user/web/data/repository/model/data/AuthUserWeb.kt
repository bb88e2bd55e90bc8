/*
 * Holds the signed-in web user's profile as one immutable value, built from a response record plus
 * the basic auth user. The secondary constructor copies response fields onto renamed properties.
 * It wraps each delivery address, VAT parameter and mailing segment in its own type, and takes
 * country and locale from the basic user so both objects agree.
 */
package cz.pridador.base.user.web.data.repository.model.data

import country.Country
import cz.pridador.base.user.common.repository.model.AuthShared
import cz.pridador.base.user.web.data.repository.model.response.UserData
import cz.pridador.base.user.web.repository.model.BasicAuthUserWeb
import language.selection.Language

/**
 * Being a data class, it compares, copies and destructures over every constructor property, while
 * country and userLocale fulfil AuthShared. Fields typed nullable stay null when the source omits
 * them. Email, loginEmail and lastChangeTime are non-null and must always be supplied.
 */
data class AuthUserWeb(
    val name: String?,
    val phone: String?,
    val email: String,
    val loginEmail: String,
    val hasIsic: Boolean,
    val unseenNotificationCount: Int,
    val lastChangeTime: String,
    val isQualifiedForCryptoWallet: Boolean,
    val alzaCreditAmount: Float,
    val deliveryAddressList: List<DeliveryAddress>,
    val basicUser: BasicAuthUserWeb,
    val street: String?,
    val city: String?,
    val zip: String?,
    val vatParameters: List<VatParameter>,
    val canChangePhone: Boolean,
    val bankAccountNumber: String?,
    val bankCode: String?,
    val bic: String?,
    val iban: String?,
    val bankAccountOwnerName: String?,
    val internalOrderNumber: String?,
    val isic: String?,
    val hasTwoFactor: Boolean,
    val canChangeBillingAddress: Boolean,
    val isVip: Boolean,
    val isB2B: Boolean,
    val newsSegments: List<NewsSegment>,
    override val country: Country,
    override val userLocale: Language
) : AuthShared {

    /**
     * A null deliveryadresses becomes an empty list, so deliveryAddressList is never null.
     * vatParameters and mailingSegments are mapped without a null check. The firm value fills
     * name, and two or more source addresses give as many DeliveryAddress items, in the same
     * order.
     */
    constructor(userData: UserData, basicUser: BasicAuthUserWeb) : this(
        name = userData.firm,
        phone = userData.phone,
        email = userData.email,
        loginEmail = userData.loginemail,
        hasIsic = userData.hasIsic,
        unseenNotificationCount = userData.unviewedNotificationCount,
        lastChangeTime = userData.lastChange,
        isQualifiedForCryptoWallet = userData.isQualifiedForCryptoWallet,
        alzaCreditAmount = userData.alzaCreditAmount,
        deliveryAddressList = userData.deliveryadresses
            ?.map(::DeliveryAddress)
            .orEmpty(),
        basicUser = basicUser,
        street = userData.street,
        city = userData.city,
        zip = userData.zip,
        vatParameters = userData.vatParameters.map(::VatParameter),
        canChangePhone = userData.canChangePhone,
        bankAccountNumber = userData.bankaccount,
        bankCode = userData.bankcode,
        bic = userData.cBbic,
        iban = userData.cIban,
        bankAccountOwnerName = userData.bankAccountOwnerName,
        internalOrderNumber = userData.internalNumber,
        isic = userData.isic,
        hasTwoFactor = userData.twoFactorAuth,
        canChangeBillingAddress = userData.canChangeBillingAddress,
        isVip = userData.vip,
        isB2B = userData.B2b,
        newsSegments = userData.mailingSegments.map(::NewsSegment),
        country = basicUser.country,
        userLocale = basicUser.userLocale
    )
}
