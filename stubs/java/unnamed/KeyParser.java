// Stand-in for the parameters parsing function of the Tink copy bundled in the Google Mobile Ads
// SDK (ParametersParser.ParametersParsingFunction).
package unnamed;

import java.security.GeneralSecurityException;

public interface KeyParser {
    KeyParameters parseParameters(ParametersSerialization serialization) throws GeneralSecurityException;
}
