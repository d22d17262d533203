package unnamed;

import java.lang.ref.WeakReference;

/**
 * A signature whose bytes are created on request via {@link #getBytes()} and held by a weak reference.
 */
public abstract class CachedBytes extends SignatureBase {

    /**
     * @param bytes Bytes of the signature.
     */
    public CachedBytes(byte[] bytes) {
        super(bytes);
    }
    public static final WeakReference<byte[]> emptyRef = new WeakReference<byte[]>(null);
    public WeakReference<byte[]> cachedRef = emptyRef;

    @Override
    public final byte[] getBytes() {
        synchronized (this) {
            byte[] bytes = cachedRef.get();
            if (bytes == null) {
                bytes = computeBytes();
                cachedRef = new WeakReference<byte[]>(bytes);
            }
            return bytes;
        }
    }

    /**
     * Called by {@link #getBytes()} when the byte array needs to be created.
     */
    public abstract byte[] computeBytes();
}
