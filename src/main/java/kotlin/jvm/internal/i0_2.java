/*
 * Adds KMutableProperty to o0_2 and passes each constructor straight through to it.
 */
package kotlin.jvm.internal;

public abstract class i0_2 extends o0_2 implements kotlin.reflect.KMutableProperty {
    public i0_2() {
    }

    public i0_2(Object obj) {
        super(obj);
    }

    public i0_2(Object obj, Class cls, String name, String signature, int flags) {
        super(obj, cls, name, signature, flags);
    }
}
