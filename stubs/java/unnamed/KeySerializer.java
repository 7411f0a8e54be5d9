// Stand-in for the parameters serialization function of the Tink copy bundled in the Google Mobile
// Ads SDK (ParametersSerializer.ParametersSerializationFunction).
package unnamed;

import java.security.GeneralSecurityException;

public interface KeySerializer {
    ParametersSerialization serializeParameters(KeyParameters parameters) throws GeneralSecurityException;
}
