package unnamed;

import java.util.Arrays;

/**
 * A signature that keeps its full byte array and passes the first 25 bytes to the base class.
 */
public final class SignatureBytes extends SignatureBase {

    public final byte[] signatureBytes;

    public SignatureBytes(byte[] bytes) {
        super(Arrays.copyOfRange(bytes, 0, 25));
        signatureBytes = bytes;
    }

    @Override
    public final byte[] getBytes() {
        return signatureBytes;
    }
}
