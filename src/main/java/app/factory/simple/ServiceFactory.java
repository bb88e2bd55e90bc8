/*
 * Supplies SimpleService objects for injection: get() constructs a new SimpleService on every
 * call, while getInstance() returns the one factory kept in InstanceHolder.
 */
package app.factory.simple;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<SimpleService> {

    public static ServiceFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static SimpleService newInstance() {
        return new SimpleService();
    }

    @Override
    public SimpleService get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ServiceFactory INSTANCE = new ServiceFactory();

        static ServiceFactory getInstance() {
            return INSTANCE;
        }
    }
}
