// Stand-in for the start-up initializer type of a runtime service.
package unnamed;

public interface StartupInitializer {
}
