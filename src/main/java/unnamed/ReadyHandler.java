/*
 * Handles a message by casting it to MessageTarget, then marking the owner's active-view listener
 * as having a pending update and dispatching it at once. The map is not used.
 */
package unnamed;

import java.util.Map;

public final class ReadyHandler implements MessageHandler
{
    public final PlayerHolder owner;

    public ReadyHandler(final PlayerHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void handle(final Object o, final Map map)
    {
        MessageTarget target = (MessageTarget) o;
        final VideoActiveViewListener listener = this.owner.activeViewListener;
        listener.pendingUpdate = true;
        listener.dispatchUpdate();
    }
}
