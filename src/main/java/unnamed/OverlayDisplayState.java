/*
 * An immutable value that pairs a status code with a nullable session token, with equals, hashCode
 * and toString over both fields. equals accepts any OverlayDisplayStateBase and compares through
 * its getters. Another subclass holding the same code and token therefore compares equal.
 */
package unnamed;

public final class OverlayDisplayState extends OverlayDisplayStateBase {

    public final String sessionToken;
    public final int statusCode;

    public OverlayDisplayState(int statusCode, String sessionToken) {
        this.statusCode = statusCode;
        this.sessionToken = sessionToken;
    }

    @Override
    public final int getStatusCode() {
        return statusCode;
    }

    @Override
    public final String getSessionToken() {
        return sessionToken;
    }

    @Override
    public final int hashCode() {
        int tokenHash;
        String token = sessionToken;
        if (token == null) {
            tokenHash = 0;
        } else {
            tokenHash = sessionToken.hashCode();
        }
        // The status code is mixed with a fixed constant and the 1000003 multiplier, then XORed
        // with the token hash. A null token contributes 0, so equal values give equal hashes.
        return ((statusCode ^ 0xf4243) * 1000003) ^ tokenHash;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;

        if (obj == this) {
            result = true;

        } else if (obj instanceof OverlayDisplayStateBase) {
            OverlayDisplayStateBase other = (OverlayDisplayStateBase) obj;
            boolean matches = false;
            if (statusCode == other.getStatusCode()) {
                matches = false;
                String ownToken = sessionToken;
                String otherToken = other.getSessionToken();
                // Two null tokens match; a null token never matches a non-null one.
                if (ownToken == null) {
                    if (otherToken == null) {
                        matches = true;
                    }
                } else {
                    // String.equals returns false for a null argument, so a non-null token never
                    // matches a null one.
                    matches = ownToken.equals(otherToken);
                }

            }
            result = matches;
        }
        return result;
    }

    @Override
    public final String toString() {
        int code = statusCode;
        String token = sessionToken;
        StringBuilder builder = new StringBuilder("OverlayDisplayState{statusCode=");
        builder.append(code);
        builder.append(", sessionToken=");
        builder.append(token);
        builder.append("}");
        return builder.toString();
    }

}
