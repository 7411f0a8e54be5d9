/*
 * Wraps sun.misc.Unsafe so callers can read and write fields and array slots by raw offset. The
 * concrete methods call Unsafe directly, while boolean, double and float access is left to
 * subclasses. Argument order differs between methods: most getters take the offset first, while
 * putLong and the abstract putters take the object first. Callers must match each signature.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

public abstract class UnsafeAccess {


    public final Unsafe unsafe;

    public UnsafeAccess(Unsafe unsafe) {
        this.unsafe = unsafe;
    }



    public final int getArrayBaseOffset(Class clazz) {
        return unsafe.arrayBaseOffset(clazz);
    }

    public final int getArrayIndexScale(Class clazz) {
        return unsafe.arrayIndexScale(clazz);
    }



    public final void objectFieldOffset(Field element) {
        unsafe.objectFieldOffset(element);
    }

    public final Object getObject(long offset, Object object) {
        return unsafe.getObject(object, offset);
    }

    public final int getInt(long offset, Object object) {
        return unsafe.getInt(object, offset);
    }

    public final long getLong(long offset, Object object) {
        return unsafe.getLong(object, offset);
    }

    public abstract boolean getBoolean(long offset, Object object);

    public abstract double getDouble(long offset, Object object);

    public abstract float getFloat(long offset, Object object);


    public final void putLong(Object object, long offset, long x) {
        unsafe.putLong(object, offset, x);
    }

    public abstract void putDouble(Object object, long offset, double x);

    public abstract void putFloat(Object object, long offset, float x);

    public final void putObject(long offset, Object object, Object x) {
        unsafe.putObject(object, offset, x);
    }

    /**
     * The value comes first here, unlike the other putters.
     */
    public final void putInt(int x, long offset, Object object) {
        unsafe.putInt(object, offset, x);
    }

    public abstract void putBoolean(Object object, long offset, boolean x);
}
