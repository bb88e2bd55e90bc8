package kotlin.jvm.internal;

/**
 * One-argument variant. Accessors cast getReflected() to KProperty1 and throw if it is another
 * type.
 */
public abstract class m0_2 extends o0_2 implements kotlin.reflect.KProperty1 {
    public m0_2() {
    }

    @Override
    public Object getDelegate(Object obj) {
        return ((kotlin.reflect.KProperty1) getReflected()).getDelegate(obj);
    }

    @Override
    public kotlin.reflect.KProperty1.Getter getGetter() {
        return ((kotlin.reflect.KProperty1) getReflected()).getGetter();
    }

    @Override
    public Object invoke(Object obj) {
        // Invoking with one argument reads the property for that argument.
        return get(obj);
    }

    public m0_2(Object obj) {
        super(obj);
    }

    @Override
    protected kotlin.reflect.KCallable computeReflected() {
        // Reflection takes only its own reference classes: it gets one with the same data.
        return Reflection.property1(new PropertyReference1Impl(getBoundReceiver(), ((ClassBasedDeclarationContainer) getOwner()).getJClass(), getName(), getSignature(), getOwner() instanceof kotlin.reflect.KClass ? 0 : 1));
    }

    public m0_2(Object obj, Class cls, String name, String signature, int flags) {
        super(obj, cls, name, signature, flags);
    }
}
