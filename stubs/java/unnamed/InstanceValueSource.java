// Stand-in for the Google Mobile Ads SDK's value source under the name DependencyHolder takes.
package unnamed;

public class InstanceValueSource extends ValueSource {
    public InstanceValueSource(Object executorService) {
        super(executorService);
    }
}
