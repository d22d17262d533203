package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A signing certificate's bytes. Two signatures are equal when their {@link #getBytes()} are.
 */
public abstract class SignatureBase {
    public final byte[] bytes;

    public SignatureBase(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    /**
     * One byte per char, as the certificate strings are written.
     */
    public static byte[] toBytes(String string) {
        return string.getBytes(StandardCharsets.ISO_8859_1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SignatureBase && Arrays.equals(getBytes(), ((SignatureBase) other).getBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getBytes());
    }
}
