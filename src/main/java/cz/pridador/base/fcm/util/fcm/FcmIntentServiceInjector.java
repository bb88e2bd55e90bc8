/*
 * Sets an FcmIntentService's FcmParser field by direct assignment.
 */
package cz.pridador.base.fcm.util.fcm;

public final class FcmIntentServiceInjector {
    public static void injectMembers(FcmIntentService fcmIntentService, FcmParser fcmParser) {
        fcmIntentService.fcmParser = fcmParser;
    }
}
