package kotlin.jvm.internal;

public class h0_2 extends g0_2 {
    public h0_2(Class cls, String name, String signature, int flags) {
        super(o_2.NO_RECEIVER, cls, name, signature, flags);
    }

    public h0_2(Object obj, Class cls, String name, String signature, int flags) {
        super(obj, cls, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        // Reads go through the reflected getter, so they depend on getReflected succeeding.
        return getGetter_4().call(obj);
    }

    @Override
    public void set(Object obj, Object value) {
        // Writes go through the reflected setter, passing the target first and then the value.
        getSetter_2().call(obj, value);
    }

    public h0_2(kotlin.reflect.g_2 container, String name, String signature) {
        // The container must be a q_2, or the cast throws. Flag bit 0 is set only when it is not a
        // d_2.
        super(o_2.NO_RECEIVER, ((q_2) container).getJClass(), name, signature, !(container instanceof kotlin.reflect.d_2) ? 1 : 0);
    }
}
