/*
 * Supplies Helper objects for injection: get() builds a new Helper on every call, while the
 * factory itself is one shared instance that InstanceHolder creates on the first getInstance().
 */
package app.factory.helper;

import dagger.internal.Factory;

public final class HelperFactory implements Factory<Helper> {

    public static HelperFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static Helper newInstance() {
        return new Helper();
    }

    @Override
    public Helper get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final HelperFactory INSTANCE = new HelperFactory();

        static HelperFactory getInstance() {
            return INSTANCE;
        }
    }
}
