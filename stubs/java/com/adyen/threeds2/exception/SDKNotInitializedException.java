// Stand-in for the Adyen 3DS2 SDK's exception (com.adyen.threeds2:adyen-3ds2, not served): thrown when
// the SDK has not been set up, as it is here unless a test lets the device authenticate (see Card3DS2Authenticator).
package com.adyen.threeds2.exception;

public class SDKNotInitializedException extends RuntimeException {
    public SDKNotInitializedException() {
        super("3DS2 SDK not initialized");
    }
}
