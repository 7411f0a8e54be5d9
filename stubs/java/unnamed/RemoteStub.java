// Stand-in for the Google Mobile Ads SDK's AIDL stub base under the name AdsServiceStub extends.
package unnamed;

public abstract class RemoteStub extends BinderBase {
    public RemoteStub(String descriptor) {
        super(descriptor);
    }
}
