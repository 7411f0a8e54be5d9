// Stand-in for the Google Mobile Ads SDK's dagger component base that ComponentBase extends.
package unnamed;

public abstract class AbstractComponent {
}
