/*
 * Dagger factory for SlideDialogRouter. The factory itself is one shared instance, created lazily
 * when the nested holder class first loads. Yet get and create both build a new router on every
 * call.
 */
package app.di.instance;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory<SlideDialogRouter> {
    private static final class InstanceHolder {
        private static final InstanceFactory INSTANCE = new InstanceFactory();

        static InstanceFactory getInstance() {
            return INSTANCE;
        }
    }

    public static InstanceFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static SlideDialogRouter create() {
        return new SlideDialogRouter();
    }

    @Override
    public SlideDialogRouter get() {
        return create();
    }
}
