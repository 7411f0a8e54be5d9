// Stand-in for the Google Mobile Ads SDK's reflective signal task (renamed e33; play-services-ads is
// not served) as TimestampUpdateTask extends it: keeps the collector, the encrypted class and method
// names as given (never decoded), the request builder x, the request type and the signal number; y is
// the method the collector resolved for the names, and call() runs a() only once y is known.
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class e33 implements Callable<Void> {
    public final o13 base;
    public final String encryptedClassName;
    public final String encryptedMethodName;
    public final jy2 x;
    public final int type;
    public final int signal;
    public Method y;

    public e33(o13 base, String encryptedClassName, String encryptedMethodName, jy2 x, int type, int signal) {
        this.base = base;
        this.encryptedClassName = encryptedClassName;
        this.encryptedMethodName = encryptedMethodName;
        this.x = x;
        this.type = type;
        this.signal = signal;
    }

    @Override
    public Void call() throws Exception {
        y = base.method(encryptedClassName, encryptedMethodName);
        if (y != null) {
            a();
        }
        return null;
    }

    public abstract void a() throws IllegalAccessException, InvocationTargetException;
}
