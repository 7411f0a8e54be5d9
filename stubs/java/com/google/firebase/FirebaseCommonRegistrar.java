// Stand-in for Firebase Common's component registrar (firebase-common is not served): only its
// helper (obfuscated a) that turns a value such as an installer package name into a version-string
// component.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /** The value with spaces and slashes replaced by underscores, so it can sit in a "name/version" list. */
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
