/*
 * Supplies Store objects for injection: get() constructs a new Store each time, and the factory
 * itself is a single instance held by InstanceHolder.
 */
package app.factory.store;

import dagger.internal.Factory;

public final class StoreFactory implements Factory<Store> {

    public static StoreFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static Store newInstance() {
        return new Store();
    }

    @Override
    public Store get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final StoreFactory INSTANCE = new StoreFactory();

        static StoreFactory getInstance() {
            return INSTANCE;
        }
    }
}
