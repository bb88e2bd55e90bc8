package kotlin.jvm.internal;

public class n0_2 extends m0_2 {
    public n0_2(Class cls, String name, String signature, int flags) {
        super(CallableReference.NO_RECEIVER, cls, name, signature, flags);
    }

    public n0_2(Object obj, Class cls, String name, String signature, int flags) {
        super(obj, cls, name, signature, flags);
    }

    @Override
    public Object get(Object obj) {
        // The argument is passed straight to the reflected getter's call.
        return getGetter().call(obj);
    }

    public n0_2(kotlin.reflect.KDeclarationContainer container, String name, String signature) {
        // The container must be a ClassBasedDeclarationContainer, or the cast throws. Flag bit 0
        // is set only when it is not a KClass.
        super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) container).getJClass(), name, signature, !(container instanceof kotlin.reflect.KClass) ? 1 : 0);
    }
}
