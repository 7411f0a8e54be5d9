// Stand-in for ExoPlayer's renderer event dispatcher that EventDispatchTask is posted for: it holds
// the listener that receives the renderer's events.
package unnamed;

public final class RendererEventRelay {
    public final Object listener;

    public RendererEventRelay(Object listener) {
        this.listener = listener;
    }
}
