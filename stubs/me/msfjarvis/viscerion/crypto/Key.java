// Stand-in for me.msfjarvis.viscerion.crypto.Key (the viscerion libraries are not served by any
// registry): a 32-byte Curve25519 key and its base64 form.
package me.msfjarvis.viscerion.crypto;

import java.util.Arrays;
import java.util.Base64;

public final class Key {
    public static final int LENGTH = 32;
    private final byte[] bytes;

    public Key(byte[] bytes) {
        if (bytes.length != LENGTH) {
            throw new IllegalArgumentException("A key has " + LENGTH + " bytes, not " + bytes.length);
        }
        this.bytes = bytes.clone();
    }

    /** Throws IllegalArgumentException for text that is not the base64 of 32 bytes. */
    public static Key fromBase64(String base64) {
        return new Key(Base64.getDecoder().decode(base64.trim()));
    }

    public byte[] getBytes() {
        return bytes.clone();
    }

    public String toBase64() {
        return Base64.getEncoder().encodeToString(bytes);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Key && Arrays.equals(bytes, ((Key) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
