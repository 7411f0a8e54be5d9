/*
 * Helper that asks PackageManager for checksums of an installed package's files.
 */
package unnamed;

import android.content.pm.PackageManager;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class PackageChecksums {

  public static void requestPackageChecksums(
      PackageManager packageManager,
      String packageName,
      ArrayList checksumContexts,
      PackageManager.OnChecksumsReadyListener checksumCallback)
      throws PackageManager.NameNotFoundException, CertificateEncodingException {
    // false leaves out split APKs. The list is passed as the trusted installers, and the results
    // arrive asynchronously through the callback, not as a return value.
    packageManager.requestChecksums(packageName, false, 8, checksumContexts, checksumCallback);
  }
}
