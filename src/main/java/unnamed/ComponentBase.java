/*
 * Abstract component whose renderer, data source, request factory and session getters are left to
 * subclasses.
 */
package unnamed;

public abstract class ComponentBase extends AbstractComponent {

    public abstract AdRenderer getAdRenderer();

    public abstract AdDataSource getDataSource();

    public abstract AdRequestFactory getRequestFactory();

    public abstract AdSession getSession();
}
