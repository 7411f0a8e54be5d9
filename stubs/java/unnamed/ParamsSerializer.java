// Stand-in for the parameters serializer registration of the Tink copy bundled in the Google Mobile
// Ads SDK (ParametersSerializer): a serialization function for one parameters class.
package unnamed;

public final class ParamsSerializer {
    public final KeySerializer function;
    public final Class<?> parametersClass;

    public ParamsSerializer(KeySerializer function, Class<?> parametersClass) {
        this.function = function;
        this.parametersClass = parametersClass;
    }
}
