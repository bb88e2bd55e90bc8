/*
 * Supplies Model objects for injection: get() builds a new Model on every call, and the factory
 * itself is one shared instance held by InstanceHolder.
 */
package app.factory.helper;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<Model> {

    public static ModelFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static Model newInstance() {
        return new Model();
    }

    @Override
    public Model get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ModelFactory INSTANCE = new ModelFactory();

        static ModelFactory getInstance() {
            return INSTANCE;
        }
    }
}
