// Stand-in for the parameters parser registration of the Tink copy bundled in the Google Mobile Ads
// SDK (ParametersParser): a parsing function for the templates of one type URL.
package unnamed;

public final class ParamsParser {
    public final KeyParser function;
    public final TypeUrlBytes typeUrl;

    public ParamsParser(KeyParser function, TypeUrlBytes typeUrl) {
        this.function = function;
        this.typeUrl = typeUrl;
    }
}
