/*
 * Saves a chosen storage URI to the default shared preferences. The URI string becomes the current
 * path under one key. It is also put at the front of a JSON list of chosen paths under a second
 * key, unless it is already listed. That list is stored as a details array of objects holding
 * selectedPath, and it is rebuilt whole each time a new path is added.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.sylaren.soundrecord.base.App;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StoragePathSaver {

    public final Activity activity;

    public final DocumentTree storageStore;

    public final void saveStoragePath(Uri uri) {
        final String path = uri.toString();
        storageStore.getClass();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
        editor.putString("storage_path", TextUtils.isEmpty(path) ? "" : path);
        // apply writes to disk in the background, but the in-memory value changes at once.
        editor.apply();
        RecordStorage storage = RecordStorage.getInstance();
        String uri2 = uri.toString();
        storage.getClass();
        String data = PreferenceManager.getDefaultSharedPreferences(App.instance).getString("storage_path_group", "");
        ArrayList<String> list = AudioUtils.parsePaths(data);
        // A URI already in the list leaves the group untouched, so it does not move to the front.
        if (!list.contains(uri2)) {
            // Newest first; for example, a list [a, b] with new path c becomes [c, a, b].
            list.add(0, uri2);
            JSONArray array = new JSONArray();
            JSONObject root = new JSONObject();
            String str = "";
            try {
                for (String s : list) {
                    // Empty strings are skipped, so they never reach the stored JSON.
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject item = new JSONObject();
                        item.put("selectedPath", s);
                        array.put(item);
                    }
                }
                root.put("details", array);
                str = root.toString();
            } catch (Exception e) {
                // ignore
            }
            // If building the JSON threw, str is still empty, so the group is overwritten with an
            // empty string.
            SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(App.instance).edit();
            editor2.putString("storage_path_group", TextUtils.isEmpty(str) ? "" : str);
            editor2.apply();
        }
    }

    public StoragePathSaver(FragmentActivity activity) {
        this.activity = activity;
        storageStore = new DocumentTree(activity);
    }
}
