// Stand-in for the signature engine factory of the Tink copy bundled in the Google Mobile Ads SDK
// (EngineWrapper for java.security.Signature) that PdfViewUtils implements.
package unnamed;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Signature;

public interface SignatureFactory {
    Signature getSignature(String algorithm, Provider provider) throws GeneralSecurityException;
}
