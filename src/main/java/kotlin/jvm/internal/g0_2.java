package kotlin.jvm.internal;

/**
 * Every accessor casts getReflected() to KMutableProperty1, so a reflected object of another type throws
 * ClassCastException.
 */
public abstract class g0_2 extends i0_2 implements kotlin.reflect.KMutableProperty1 {
    public g0_2() {
    }

    @Override
    public Object getDelegate(Object obj) {
        return ((kotlin.reflect.KMutableProperty1) getReflected()).getDelegate(obj);
    }

    @Override
    public kotlin.reflect.KProperty1.Getter getGetter() {
        return ((kotlin.reflect.KMutableProperty1) getReflected()).getGetter();
    }

    @Override
    public kotlin.reflect.KMutableProperty1.Setter getSetter() {
        return ((kotlin.reflect.KMutableProperty1) getReflected()).getSetter();
    }

    @Override
    public Object invoke(Object obj) {
        // Invoking this reference with one argument reads the property for that argument.
        return get(obj);
    }

    public g0_2(Object obj) {
        super(obj);
    }

    public g0_2(Object obj, Class cls, String name, String signature, int flags) {
        super(obj, cls, name, signature, flags);
    }

    @Override
    protected kotlin.reflect.KCallable computeReflected() {
        // Reflection takes only its own reference classes: it gets one with the same data.
        return Reflection.mutableProperty1(new MutablePropertyReference1Impl(getBoundReceiver(), ((ClassBasedDeclarationContainer) getOwner()).getJClass(), getName(), getSignature(), getOwner() instanceof kotlin.reflect.KClass ? 0 : 1));
    }
}
