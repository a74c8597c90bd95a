// Stand-in for me.msfjarvis.viscerion.crypto.KeyPair (the viscerion libraries are not served by any
// registry): a new random X25519 key pair made with the JDK.
package me.msfjarvis.viscerion.crypto;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.util.Arrays;

public final class KeyPair {
    private final Key privateKey;
    private final Key publicKey;

    public KeyPair() {
        try {
            java.security.KeyPair pair = KeyPairGenerator.getInstance("X25519").generateKeyPair();
            // The raw 32-byte keys are the tails of the PKCS#8 and X.509 encodings.
            privateKey = new Key(tail(pair.getPrivate().getEncoded()));
            publicKey = new Key(tail(pair.getPublic().getEncoded()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("X25519 is not available", e);
        }
    }

    private static byte[] tail(byte[] encoded) {
        return Arrays.copyOfRange(encoded, encoded.length - Key.LENGTH, encoded.length);
    }

    public Key getPrivateKey() {
        return privateKey;
    }

    public Key getPublicKey() {
        return publicKey;
    }
}
