package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry
{
    public static class Listener
    {
    }

    public final CopyOnWriteArrayList<zp7> listeners = new CopyOnWriteArrayList<>();

    // Flags every entry bound to the given target and drops it from the list.
    public final void remove(ga7 target)
    {
        CopyOnWriteArrayList<zp7> copyonwritearraylist = listeners;
        // Removing inside this loop is allowed, because the iterator walks the snapshot taken when
        // the loop began.
        for (zp7 entry : copyonwritearraylist)
        {
            if (entry.b == target)
            {
                entry.c = true;
                copyonwritearraylist.remove(entry);
            }
        }
    }
}
