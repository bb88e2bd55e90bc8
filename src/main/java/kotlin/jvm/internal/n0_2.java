package kotlin.jvm.internal;

public class n0_2 extends m0_2 {
    public n0_2(Class cls, String name, String signature, int flags) {
        super(o_2.NO_RECEIVER, cls, name, signature, flags);
    }

    public n0_2(Object obj, Class cls, String name, String signature, int flags) {
        super(obj, cls, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        // The argument is passed straight to the reflected getter's call.
        return getGetter_4().call(obj);
    }

    public n0_2(kotlin.reflect.g_2 container, String name, String signature) {
        // The container must be a q_2, or the cast throws. Flag bit 0 is set only when it is not a
        // d_2.
        super(o_2.NO_RECEIVER, ((q_2) container).getJClass(), name, signature, !(container instanceof kotlin.reflect.d_2) ? 1 : 0);
    }
}
