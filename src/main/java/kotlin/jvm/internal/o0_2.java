/*
 * Base for property references. Equality, hashing and the fallback string come from owner, name
 * and signature. isConst and isLateinit defer to the reflected KProperty, which getReflected
 * narrows from the superclass result.
 */
package kotlin.jvm.internal;

public abstract class o0_2 extends CallableReference implements kotlin.reflect.KProperty {
    public o0_2() {
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof o0_2) {
            o0_2 property = (o0_2) other;
            // Two references of this type are equal only when owner, name, signature and bound
            // receiver all match. The receiver may be null.
            return getOwner().equals(property.getOwner()) && getName().equals(property.getName()) && getSignature().equals(property.getSignature()) && Intrinsics.areEqual(getBoundReceiver(), property.getBoundReceiver());
        }
        // For other KProperty objects the comparison is left to them, against the computed reflected
        // form.
        if (other instanceof kotlin.reflect.KProperty) {
            return other.equals(compute());
        }
        return false;
    }

    @Override
    protected kotlin.reflect.KProperty getReflected() {
        return (kotlin.reflect.KProperty) super.getReflected();
    }

    @Override
    public boolean isConst() {
        return getReflected().isConst();
    }

    @Override
    public boolean isLateinit() {
        return getReflected().isLateinit();
    }

    @Override
    public String toString() {
        // If compute() returns this object, calling its toString would recurse, so a fixed text is
        // built from the name instead.
        kotlin.reflect.KCallable reflected = compute();
        if (reflected != this) {
            return reflected.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }

    public o0_2(Object obj) {
        super(obj);
    }

    @Override
    public int hashCode() {
        // The bound receiver is left out of the hash even though equals checks it; equal objects
        // still get equal hashes.
        return (((getOwner().hashCode() * 31) + getName().hashCode()) * 31) + getSignature().hashCode();
    }

    public o0_2(Object obj, Class cls, String name, String signature, int flags) {
        // Only bit 0 of flags reaches the superclass, as a boolean; higher bits are dropped, so
        // flags 3 and 1 both pass true.
        super(obj, cls, name, signature, (flags & 1) == 1);
    }
}
