package kotlin.jvm.internal;

/**
 * Zero-argument variant. Accessors cast getReflected() to KProperty0 and throw if it is another
 * type.
 */
public abstract class k0_2 extends o0_2 implements kotlin.reflect.KProperty0 {
    public k0_2() {
    }

    @Override
    public Object getDelegate() {
        return ((kotlin.reflect.KProperty0) getReflected()).getDelegate();
    }

    @Override
    public kotlin.reflect.KProperty0.Getter getGetter() {
        return ((kotlin.reflect.KProperty0) getReflected()).getGetter();
    }

    @Override
    public Object invoke() {
        // Invoking with no arguments reads the property.
        return get();
    }

    public k0_2(Object obj) {
        super(obj);
    }

    @Override
    protected kotlin.reflect.KCallable computeReflected() {
        // Reflection takes only its own reference classes: it gets one with the same data.
        return Reflection.property0(new PropertyReference0Impl(getBoundReceiver(), ((ClassBasedDeclarationContainer) getOwner()).getJClass(), getName(), getSignature(), getOwner() instanceof kotlin.reflect.KClass ? 0 : 1));
    }

    public k0_2(Object obj, Class cls, String name, String signature, int flags) {
        super(obj, cls, name, signature, flags);
    }
}
