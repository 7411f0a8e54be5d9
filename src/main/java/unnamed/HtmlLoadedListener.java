/*
 * When a load is reported, sends an htmlLoaded message carrying the id stored in args through the
 * bridge. The two constructors take their arguments in opposite orders. onLoaded casts bridge to
 * MessageBridge and args to Map, so those types must be supplied.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class HtmlLoadedListener implements LoadListener {
    public final Object args;
    public final Object bridge;

    public HtmlLoadedListener(Object bridge, Object args) {
        this.bridge = bridge;
        this.args = args;
    }

    public HtmlLoadedListener(EntryMap args, EntryMap bridge) {
        this.args = args;
        this.bridge = bridge;
    }

    public static HtmlLoadedListener create() {
        return new HtmlLoadedListener(new EntryMap(), new EntryMap());
    }

    @Override
    public final void onLoaded(String name, int size, String bundle, boolean view) {
        MessageBridge bridge = (MessageBridge) this.bridge;
        Map args = (Map) this.args;
        bridge.getClass();
        HashMap map = new HashMap();
        map.put("messageType", "htmlLoaded");
        map.put("id", (String) args.get("id"));
        bridge.messageSender.send(map);
    }
}
