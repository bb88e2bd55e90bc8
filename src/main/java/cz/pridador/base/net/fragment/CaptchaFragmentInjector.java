/*
 * Sets the deviceProvider field of an existing CaptchaFragment from outside the fragment.
 */
package cz.pridador.base.net.fragment;

import app.google.DeviceProvider;

public final class CaptchaFragmentInjector {
    public static void setDeviceProvider(CaptchaFragment captchaFragment, DeviceProvider deviceProvider) {
        captchaFragment.deviceProvider = deviceProvider;
    }
}
