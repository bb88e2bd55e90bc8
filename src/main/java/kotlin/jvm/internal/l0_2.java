package kotlin.jvm.internal;

public class l0_2 extends k0_2 {
    public l0_2(Class cls, String name, String signature, int flags) {
        super(CallableReference.NO_RECEIVER, cls, name, signature, flags);
    }

    public l0_2(Object obj, Class cls, String name, String signature, int flags) {
        super(obj, cls, name, signature, flags);
    }

    @Override
    public Object get() {
        // Calls the getter with an empty argument array, unlike the one-argument get variants.
        return getGetter().call(new Object[0]);
    }

    public l0_2(kotlin.reflect.KDeclarationContainer container, String name, String signature) {
        // The container must be a ClassBasedDeclarationContainer, or the cast throws. Flag bit 0
        // is set only when it is not a KClass.
        super(CallableReference.NO_RECEIVER, ((ClassBasedDeclarationContainer) container).getJClass(), name, signature, !(container instanceof kotlin.reflect.KClass) ? 1 : 0);
    }
}
