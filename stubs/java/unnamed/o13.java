// Stand-in for the Google Mobile Ads SDK's signal collector (renamed o13; play-services-ads is not
// served) as the e33 tasks use it: the methods it has resolved, each under the encrypted class and
// method names it was asked for. The names stay encrypted: nothing here decodes them, so a pair that
// was never resolved gives null.
package unnamed;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class o13 {
    public final Map<String, Method> methods = new ConcurrentHashMap<>();

    public Method method(String encryptedClassName, String encryptedMethodName) {
        return methods.get(encryptedClassName + "/" + encryptedMethodName);
    }
}
