/*
 * Holds a function reference's receiver, container class, name, signature, arity and flags. From
 * these it reports arity, looks up the owner through Reflection, and defines value equality and
 * hashing over all seven fields. toString is delegated to Reflection.renderLambdaToString.
 */
package kotlin.jvm.internal;

import java.io.Serializable;

public class a_2 implements FunctionBase, Serializable {

    protected final Object a;
    private final Class b;
    private final String c;
    private final String d;
    private final boolean e;
    private final int f;
    private final int g;

    /**
     * Unbound form: passes CallableReference.NO_RECEIVER as the receiver to the full constructor.
     */
    public a_2(int arity, Class containerClass, String name, String signature, int flags) {
        this(arity, CallableReference.NO_RECEIVER, containerClass, name, signature, flags);
    }

    @Override
    public int getArity() {
        return this.f;
    }

    /**
     * A null class gives a null owner. Otherwise e chooses which of the two Reflection lookups is
     * used.
     */
    public kotlin.reflect.KDeclarationContainer getOwner() {
        Class cls = this.b;
        if (cls == null) {
            return null;
        }
        return this.e ? Reflection.getOrCreateKotlinPackage(cls) : Reflection.getOrCreateKotlinClass(cls);
    }

    @Override
    public String toString() {
        return Reflection.renderLambdaToString(this);
    }

    /**
     * Splits flags so that bit 0 becomes e and the remaining bits, shifted right by one, become g.
     * For flags 5 (binary 101), e is true and g is 2.
     */
    public a_2(int arity, Object receiver, Class cls, String name, String signature, int flags) {
        this.a = receiver;
        this.b = cls;
        this.c = name;
        this.d = signature;
        this.e = (flags & 1) == 1;
        this.f = arity;
        this.g = flags >> 1;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof a_2)) {
            return false;
        }
        a_2 reference = (a_2) other;
        // a and b may be null, so they go through Intrinsics.areEqual. c and d are dereferenced
        // directly and must be non-null.
        return this.e == reference.e && this.f == reference.f && this.g == reference.g && Intrinsics.areEqual(this.a, reference.a) && Intrinsics.areEqual(this.b, reference.b) && this.c.equals(reference.c) && this.d.equals(reference.d);
    }

    @Override
    public int hashCode() {
        Object obj = this.a;
        // A null receiver or class contributes 0 to the 31-multiplier chain. e adds 1231 for true
        // or 1237 for false, matching Boolean.hashCode.
        int hashCode = (obj != null ? obj.hashCode() : 0) * 31;
        Class cls = this.b;
        return ((((((((((hashCode + (cls != null ? cls.hashCode() : 0)) * 31) + this.c.hashCode()) * 31) + this.d.hashCode()) * 31) + (this.e ? 1231 : 1237)) * 31) + this.f) * 31) + this.g;
    }
}
