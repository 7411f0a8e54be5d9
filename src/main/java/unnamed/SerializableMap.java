/*
 * toString serializes the map from buildMap with Java object serialization and encodes the bytes
 * as Base64. decode reverses both steps. Both use the default Base64 flags, so the encoded text
 * can contain line breaks. Failures on either side produce null instead of an exception.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public abstract class SerializableMap {
    public abstract HashMap buildMap();

    @Override
    public final String toString() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            HashMap hashMap = this.buildMap();
            oos.writeObject(hashMap);
            oos.close();
            return Base64.encodeToString(baos.toByteArray(), 0);
        }
        catch (IOException e2) {
            // Serialization errors, such as a value that is not Serializable, return null instead
            // of a string.
            return null;
        }
    }

    public static HashMap decode(String data) {
        try {
            // Null or empty input returns null without logging.
            if (!TextUtils.isEmpty(data)) {
                ByteArrayInputStream bais = new ByteArrayInputStream(Base64.decode(data.getBytes(), 0));
                ObjectInputStream ois = new ObjectInputStream(bais);
                HashMap hashMap = (HashMap)ois.readObject();
                return hashMap;
            }
        }
        catch (IOException e2) {
            Log.d("lz2", "decode object failure");
        }
        catch (ClassNotFoundException e3) {
            Log.d("lz2", "decode object failure");
        }
        return null;
    }
}
