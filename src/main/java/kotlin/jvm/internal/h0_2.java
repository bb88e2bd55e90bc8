package kotlin.jvm.internal;

public class h0_2 extends g0_2 {
    public h0_2(Class cls, String name, String signature, int flags) {
        super(CallableReference.NO_RECEIVER, cls, name, signature, flags);
    }

    public h0_2(Object obj, Class cls, String name, String signature, int flags) {
        super(obj, cls, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        // Reads go through the reflected getter, so they depend on getReflected succeeding.
        return getGetter().call(obj);
    }

    @Override
    public void set(Object obj, Object value) {
        // Writes go through the reflected setter, passing the target first and then the value.
        getSetter().call(obj, value);
    }

    public h0_2(kotlin.reflect.KDeclarationContainer container, String name, String signature) {
        // The container must be a ClassBasedDeclarationContainer, or the cast throws. Flag bit 0
        // is set only when it is not a KClass.
        super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) container).getJClass(), name, signature, !(container instanceof kotlin.reflect.KClass) ? 1 : 0);
    }
}
