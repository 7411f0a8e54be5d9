/*
 * Value object holding one key URI as the parameters of a legacy KMS AEAD key. Keys built from it
 * carry no ID requirement.
 */
package unnamed;

import java.util.Arrays;

public final class LegacyKmsAeadParameters extends KeyParameters {

    public final String keyUri;

    @Override
    public final boolean hasIdRequirement() {
        return false;
    }

    public final String toString() {
        return "LegacyKmsAead Parameters (keyUri: " + this.keyUri + ")";
    }

    public LegacyKmsAeadParameters(String keyUri) {
        this.keyUri = keyUri;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LegacyKmsAeadParameters)) {
            return false;
        }
        // Two instances are equal exactly when their URIs are equal.
        return ((LegacyKmsAeadParameters) obj).keyUri.equals(this.keyUri);
    }

    @Override
    public final int hashCode() {
        // The class object is mixed into the hash, so the result differs from the hash of the URI
        // string alone.
        return Arrays.hashCode(new Object[]{LegacyKmsAeadParameters.class, this.keyUri});
    }
}
