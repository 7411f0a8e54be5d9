/*
 * Growable list of primitive floats, backed by an array plus a count of used slots; the List API
 * boxes and unboxes values. Every mutating method first calls ensureMutable from MutableListBase.
 * When the array is full, it grows to the size returned by MathUtil.grow. equals and hashCode
 * compare raw float bits, so NaN equals NaN and 0.0f differs from -0.0f. indexOf and contains use
 * == instead, so NaN is never found and -0.0f matches 0.0f.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class FloatArrayList extends MutableListBase implements RandomAccess, FloatListMarker {
    static {
        new FloatArrayList(0, new float[0]).mutable = false;
    }

    /**
     * Slots at and past count hold leftover values. data.length must stay at least count.
     */
    public float[] data;
    public int count;

    /**
     * Starts empty with room for 10 values.
     */
    public FloatArrayList() {
        this(0, new float[10]);
    }

    /**
     * The array is used as given, not copied, and count must not exceed its length.
     */
    public FloatArrayList(int count, float[] data) {
        this.data = data;
        this.count = count;
    }

    @Override
    public final void add(int i, Object obj) {
        float value = (Float) obj;
        ensureMutable();
        // An index equal to count is allowed and appends at the end.
        if (i < 0 || i > this.count) {
            throw new IndexOutOfBoundsException(Texts.join("Index:", i, ", Size:", this.count));
        }
        int size = this.count;
        float[] array = this.data;
        // With spare room, the tail shifts right by one in place. For example, with size 3 and
        // capacity 10, inserting at 1 moves elements 1..2 to 2..3.
        if (size < array.length) {
            System.arraycopy(array, i, array, i + 1, size - i);
        } else {
            // When full, the prefix and the tail are copied into a larger array with a gap left at
            // i.
            float[] grown = new float[MathUtil.grow(size, 3, 2, 1)];
            System.arraycopy(array, 0, grown, 0, i);
            System.arraycopy(this.data, i, grown, i + 1, this.count - i);
            this.data = grown;
        }
        this.data[i] = value;
        this.count++;
        this.modCount++;
    }

    @Override
    public final boolean add(Object obj) {
        addFloat(((Float) obj).floatValue());
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = ProtoInternal.UTF_8;
        // Touching the collection makes a null argument throw NullPointerException before any
        // change.
        collection.getClass();
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList other = (FloatArrayList) collection;
        int otherSize = other.count;
        // Appending an empty FloatArrayList returns false and leaves modCount unchanged.
        if (otherSize == 0) {
            return false;
        }
        int size = this.count;
        // Guards the int sum: a total above Integer.MAX_VALUE raises OutOfMemoryError instead of
        // wrapping negative.
        if (Integer.MAX_VALUE - size < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = size + otherSize;
        float[] array = this.data;
        if (newSize > array.length) {
            // Grows to exactly the new size, with no extra slack.
            this.data = Arrays.copyOf(array, newSize);
        }
        // Appending a list to itself works, because other.count is read before this.count is
        // updated.
        System.arraycopy(other.data, 0, this.data, this.count, other.count);
        this.count = newSize;
        this.modCount++;
        return true;
    }

    public final void addFloat(float f) {
        ensureMutable();
        int size = this.count;
        float[] array = this.data;
        if (size == array.length) {
            float[] grown = new float[MathUtil.grow(size, 3, 2, 1)];
            System.arraycopy(array, 0, grown, 0, this.count);
            this.data = grown;
        }
        float[] current = this.data;
        int index = this.count;
        this.count = index + 1;
        current[index] = f;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Lists of other kinds fall back to element-by-element comparison in the base class.
        if (!(obj instanceof FloatArrayList)) {
            return super.equals(obj);
        }
        FloatArrayList other = (FloatArrayList) obj;
        if (this.count != other.count) {
            return false;
        }
        float[] otherData = other.data;
        for (int i = 0; i < this.count; i++) {
            if (Float.floatToIntBits(this.data[i]) != Float.floatToIntBits(otherData[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Valid indexes are 0 through count - 1.
     */
    public final void ensureIndexInRange(int i) {
        if (i < 0 || i >= this.count) {
            throw new IndexOutOfBoundsException(Texts.join("Index:", i, ", Size:", this.count));
        }
    }

    @Override
    public final Object get(int i) {
        ensureIndexInRange(i);
        return Float.valueOf(this.data[i]);
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int i = 0; i < this.count; i++) {
            // Same scheme as List.hashCode. For example, [1.0f] gives 31 * 1 + 1065353216 =
            // 1065353247.
            hash = (hash * 31) + Float.floatToIntBits(this.data[i]);
        }
        return hash;
    }

    @Override
    public final int indexOf(Object obj) {
        // Null and non-Float arguments return -1.
        if (!(obj instanceof Float)) {
            return -1;
        }
        float value = ((Float) obj).floatValue();
        int size = this.count;
        for (int i = 0; i < size; i++) {
            if (this.data[i] == value) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        ensureIndexInRange(i);
        float[] array = this.data;
        float removed = array[i];
        int size = this.count;
        // Removing the last element needs no shift.
        if (i < size - 1) {
            System.arraycopy(array, i + 1, array, i, size - i - 1);
        }
        this.count--;
        this.modCount++;
        return Float.valueOf(removed);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        float[] array = this.data;
        // Example: with count 6, removing [1, 3) moves elements 3..5 to 1..3 and count becomes 4.
        System.arraycopy(array, toIndex, array, fromIndex, this.count - toIndex);
        this.count -= toIndex - fromIndex;
        this.modCount++;
    }

    @Override
    public final Object set(int i, Object obj) {
        float value = ((Float) obj).floatValue();
        ensureMutable();
        ensureIndexInRange(i);
        float[] array = this.data;
        float previous = array[i];
        array[i] = value;
        return Float.valueOf(previous);
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final MutableCopyList mutableCopyWithCapacity(int i) {
        // The requested capacity must hold every current element. The copy has its own array, so
        // later changes do not affect this list.
        if (i < this.count) {
            throw new IllegalArgumentException();
        }
        return new FloatArrayList(this.count, Arrays.copyOf(this.data, i));
    }
}
