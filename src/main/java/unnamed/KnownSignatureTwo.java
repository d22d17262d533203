package unnamed;

/**
 * One of the {@link KnownSignatures}, its bytes made on request from the ones given.
 */
public final class KnownSignatureTwo extends CachedBytes {

    public KnownSignatureTwo(byte[] bytes) {
        super(bytes);
    }

    @Override
    public byte[] computeBytes() {
        return bytes;
    }
}
