/*
 * Dagger-style factory for VisionNavigation: one shared factory instance, made lazily by a holder
 * class, whose get() builds a new object on every call.
 */
package app.vision3;

import dagger.internal.Factory;

public final class ObjectFactory implements Factory<VisionNavigation> {
    
    /**
     * The holder class is loaded only on first use of getInstance, so class initialisation creates
     * INSTANCE once without explicit locking.
     */
    private static final class SingletonHolder {
        private static final ObjectFactory INSTANCE = new ObjectFactory();

        static ObjectFactory instance() {
            return INSTANCE;
        }
    }

    public static ObjectFactory getInstance() {
        return SingletonHolder.instance();
    }
    
    @Override
    public VisionNavigation get() {
        return create();
    }
    
    public static VisionNavigation create() {
        return new VisionNavigation();
    }
}
