package unnamed;

/**
 * One of the {@link KnownSignatures}, its bytes made on request from the ones given.
 */
public final class KnownSignatureOne extends CachedBytes {

    public KnownSignatureOne(byte[] bytes) {
        super(bytes);
    }

    @Override
    public byte[] computeBytes() {
        return bytes;
    }
}
