/*
 * Dagger factory that returns a new ActionCommandResolver on every get call; the single factory
 * instance is created lazily through a static holder class.
 */
package app.action;

import dagger.internal.Factory;

public final class ListenerFactory implements Factory<ActionCommandResolver> {

    private static final class SingletonHolder {
        private static final ListenerFactory INSTANCE = new ListenerFactory();
    }

    public static ListenerFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ActionCommandResolver newInstance() {
        return new ActionCommandResolver();
    }

    @Override
    public ActionCommandResolver get() {
        return newInstance();
    }
}
