package app.action;

import hu.f_2;

public final class ListenerFactory implements f_2<ActionCommandResolver> {

    /**
     * The holder idiom creates INSTANCE lazily and thread-safely on the first getInstance() call.
     */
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
