// Stand-in for the renderer event dispatcher EventDispatchTask is posted for: it holds the
// listener that receives the renderer's events.
package unnamed;

public final class RendererEventRelay {
    public final Object listener;

    public RendererEventRelay(Object listener) {
        this.listener = listener;
    }
}
