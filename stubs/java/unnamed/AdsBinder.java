// Stand-in for the Google Mobile Ads SDK's AIDL stub base under the name AttributionInfoStub extends.
package unnamed;

public abstract class AdsBinder extends BinderBase {
    public AdsBinder(String descriptor) {
        super(descriptor);
    }
}
