/*
 * Static setters that assign the fragment's package-visible presenter and facade fields from
 * outside the class. getFacadeInstance later returns the facade set here.
 */
package app.identity.verification;

import cz.pridador.base.ws.ServerMsgSender;

import navigation.dialog.DialogNavigation;

public final class SmsVerificationInjector {
    public static void setPresenter(SmsVerificationFragment instance, DialogNavigation navigation) {
        instance.presenter = navigation;
    }

    public static void setFacade(SmsVerificationFragment instance, ServerMsgSender sender) {
        instance.facade = sender;
    }
}
