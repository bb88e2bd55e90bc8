package kotlin.jvm.internal;

/**
 * Zero-argument variant. Accessors cast getReflected() to o_2 and throw if it is another type.
 */
public abstract class k0_2 extends o0_2 implements kotlin.reflect.o_2 {
    public k0_2() {
    }

    @Override
    public Object getDelegate() {
        return ((kotlin.reflect.o_2) getReflected()).getDelegate();
    }

    @Override
    public kotlin.reflect.n_2.b_2 getGetter_2() {
        return getGetter_4();
    }

    @Override
    public kotlin.reflect.o_2.a_2 getGetter_4() {
        return ((kotlin.reflect.o_2) getReflected()).getGetter_4();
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
    protected kotlin.reflect.c_2 computeReflected() {
        return u0_2.h(this);
    }

    public k0_2(Object obj, Class cls, String name, String signature, int flags) {
        super(obj, cls, name, signature, flags);
    }
}
