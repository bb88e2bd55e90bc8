/*
 * Wraps a LazyStringList so that callers can read it but not change it. size, get, getByteString
 * and getUnderlyingElements forward directly to the wrapped list. Both iterator kinds wrap an
 * iterator taken from that list, pass movement through and reject writes. The only state is the
 * wrapped list reference, which is fixed at construction.
 */
package kotlin.reflect.jvm.internal.impl.protobuf;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * Read-only view over another LazyStringList. Every read goes to the wrapped list, so changes made
 * through that list show here. Mutators throw UnsupportedOperationException, including add, set
 * and remove inherited from AbstractList.
 */
public class u_2 extends AbstractList<String> implements RandomAccess, LazyStringList {
    /**
     * The list passed to the constructor; it is never reassigned.
     */
    private final LazyStringList a;

    public u_2(LazyStringList list) {
        this.a = list;
    }

    @Override
    public ByteString getByteString(int i) {
        return this.a.getByteString(i);
    }

    @Override
    public String get(int i) {
        return this.a.get(i);
    }

    @Override
    public void add(ByteString value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<String> iterator() {
        // The inner iterator is taken from the wrapped list at the moment iterator is called, so
        // order and the end of iteration come from that list's iterator; only remove is blocked
        // here.
        return new Iterator<String>() {
            Iterator<String> a;

            {
                this.a = u_2.this.a.iterator();
            }

            @Override
            public String next() {
                return this.a.next();
            }

            @Override
            public boolean hasNext() {
                return this.a.hasNext();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public List<?> getUnderlyingElements() {
        // Returns whatever the wrapped list reports as its underlying elements; no copy is made
        // here.
        return this.a.getUnderlyingElements();
    }

    @Override
    public ListIterator<String> listIterator(final int index) {
        // The index goes straight to the wrapped list's listIterator, so an out-of-range index
        // fails there. Position queries and movement in both directions pass through, while add,
        // set and remove throw.
        return new ListIterator<String>() {
            ListIterator<String> a;

            {
                this.a = u_2.this.a.listIterator(index);
            }

            @Override
            public void add(String str) {
                throw new UnsupportedOperationException();
            }

            @Override
            public String next() {
                return this.a.next();
            }

            @Override
            public String previous() {
                return this.a.previous();
            }

            @Override
            public void set(String str) {
                throw new UnsupportedOperationException();
            }

            @Override
            public boolean hasNext() {
                return this.a.hasNext();
            }

            @Override
            public boolean hasPrevious() {
                return this.a.hasPrevious();
            }

            @Override
            public int nextIndex() {
                return this.a.nextIndex();
            }

            @Override
            public int previousIndex() {
                return this.a.previousIndex();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public int size() {
        return this.a.size();
    }

    @Override
    public LazyStringList getUnmodifiableView() {
        // The view is already unmodifiable, so it returns itself instead of wrapping again, and
        // repeated calls give the same object.
        return this;
    }
}
