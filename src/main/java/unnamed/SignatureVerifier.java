package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

/**
 * Verifies package signatures against known signatures.
 *
 */
public class SignatureVerifier {
	
	public static SignatureVerifier instance;

    public final Context appContext;

    public SignatureVerifier(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * Matches the signature of the provided {@link PackageInfo} against the given signatures.
     *
     * @param packageInfo
     *            a {@link PackageInfo} retrieved from the {@link PackageManager}
     * @param signatures
     *            a collection of valid signatures to validate against
     * @return The matched signature, if one was found; {@code null} if there were no matches. If the
     *         <code>packageInfo</code> contains no signatures, or more than one, it is regarded as invalid and will
     *         thus NOT match any signature!
     */
    public static SignatureBase matchSignature(PackageInfo packageInfo, SignatureBase... signatures) {
        android.content.pm.Signature[] packageSignatures = packageInfo.signatures;
        if (packageSignatures == null) {
            return null;
        } else if (packageSignatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }

        SignatureBase sig = new SignatureBytes(packageSignatures[0].toByteArray());
        for (int i = 0; i < signatures.length; i++) {
            if (signatures[i].equals(sig)) {
                return signatures[i];
            }
        }
        return null;
    }

    /**
     * Retrieves (and possibly creates) the instance.
     */
    public static SignatureVerifier getInstance(Context context) {
        Checks.requireNonNull(context);
        synchronized (SignatureVerifier.class) {
            if (instance == null) {
                CertificateInitializer.initialize(context);
                instance = new SignatureVerifier(context);
            }
        }

        return instance;
    }

}
