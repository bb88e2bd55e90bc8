package kotlin.jvm.internal;

/**
 * One-argument variant. Accessors cast getReflected() to p_2 and throw if it is another type.
 */
public abstract class m0_2 extends o0_2 implements kotlin.reflect.p_2 {
    public m0_2() {
    }

    @Override
    public Object getDelegate(Object obj) {
        return ((kotlin.reflect.p_2) getReflected()).getDelegate(obj);
    }

    @Override
    public kotlin.reflect.n_2.b_2 getGetter_2() {
        return getGetter_4();
    }

    @Override
    public kotlin.reflect.p_2.a_2 getGetter_4() {
        return ((kotlin.reflect.p_2) getReflected()).getGetter_4();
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
    protected kotlin.reflect.c_2 computeReflected() {
        return u0_2.i(this);
    }

    public m0_2(Object obj, Class cls, String name, String signature, int flags) {
        super(obj, cls, name, signature, flags);
    }
}
