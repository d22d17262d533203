package unnamed;

/**
 * Known signatures.
 */
public final class KnownSignatures {

    /**
     * Holds all the known signatures.
     */
    public static final SignatureBase[] signatures = {
            new KnownSignatureOne(SignatureBase.toBytes(
                    ""
            )),
            new KnownSignatureTwo(SignatureBase.toBytes(
                    ""
            ))
    };
}
