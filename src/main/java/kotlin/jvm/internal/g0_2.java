package kotlin.jvm.internal;

/**
 * Every accessor casts getReflected() to k_2, so a reflected object of another type throws
 * ClassCastException.
 */
public abstract class g0_2 extends i0_2 implements kotlin.reflect.k_2 {
    public g0_2() {
    }

    @Override
    public Object getDelegate(Object obj) {
        return ((kotlin.reflect.k_2) getReflected()).getDelegate(obj);
    }

    @Override
    public kotlin.reflect.n_2.b_2 getGetter_2() {
        // The wider getter type simply returns the narrower one.
        return getGetter_4();
    }

    @Override
    public kotlin.reflect.p_2.a_2 getGetter_4() {
        return ((kotlin.reflect.k_2) getReflected()).getGetter_4();
    }

    @Override
    public kotlin.reflect.i_2.a_2 getSetter() {
        // The wider setter type simply returns the narrower one.
        return getSetter_2();
    }

    @Override
    public kotlin.reflect.k_2.a_2 getSetter_2() {
        return ((kotlin.reflect.k_2) getReflected()).getSetter_2();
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
    protected kotlin.reflect.c_2 computeReflected() {
        return u0_2.f(this);
    }
}
