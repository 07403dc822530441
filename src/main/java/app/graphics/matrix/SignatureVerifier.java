package app.graphics.matrix;

import android.text.TextUtils;
import android.util.Base64;

import app.common.Logger;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Verifies RSA signatures of signed data.
 */
public class SignatureVerifier {
    public static final String SECURITY_TAG = "Security";
    public static final String PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    private String keyAlgorithm = "RSA";
    /**
     * Signatures must have been made with this exact algorithm. Changing it makes every existing
     * signature fail to verify.
     */
    private String signatureAlgorithm = "SHA1withRSA";

    /**
     * Generates a PublicKey instance from a string containing the
     * Base64-encoded public key.
     *
     * @param encodedPublicKey Base64-encoded public key
     * @throws IllegalArgumentException if encodedPublicKey is invalid
     */
    private PublicKey decodePublicKey(String encodedPublicKey) {
        // Returns null when the algorithm or key spec is rejected. Malformed Base64 makes
        // Base64.decode throw IllegalArgumentException, which is not caught here and reaches the
        // caller.
        PublicKey publicKey = null;
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(keyAlgorithm);
            publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }

        return publicKey;
    }

    public static SignatureVerifier getInstance() {
        return InstanceHolder.getInstance();
    }

    private boolean verifyWithKey(PublicKey publicKey, String signedData, String encodedSignature) {
        byte[] signature;
        try {
            signature = Base64.decode(encodedSignature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            Logger.warn(SECURITY_TAG, "Base64 decoding failed.");
            return false;
        }
        try {
            Signature sig = Signature.getInstance(signatureAlgorithm);
            sig.initVerify(publicKey);
            // getBytes uses the default charset, which is UTF-8 on Android, so the signer must
            // have encoded the data the same way.
            sig.update(signedData.getBytes());
            if (!sig.verify(signature)) {
                Logger.warn(SECURITY_TAG, "Signature verification failed...");
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
        } catch (InvalidKeyException e) {
            Logger.warn(SECURITY_TAG, "Invalid key specification.");
        } catch (SignatureException e) {
            Logger.warn(SECURITY_TAG, "Signature exception.");
        }
        return false;
    }

    /**
     * Verifies that the signature matches the computed
     * signature on the data.  Returns true if the data is correctly signed.
     *
     * @param base64PublicKey  the base64-encoded public key to use for verifying.
     * @param signedData   the signed data
     * @param signature    the base64-encoded signature for the data
     */
    public boolean verifySignature(String base64PublicKey, String signedData, String signature) {
        // Any null or empty argument returns false before a key is decoded, and so does a key that
        // cannot be decoded.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key = this.decodePublicKey(base64PublicKey);
        return key != null && this.verifyWithKey(key, signedData, signature);
    }

    private SignatureVerifier() {
    }

    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    public static class InstanceHolder {
        private static SignatureVerifier INSTANCE = new SignatureVerifier();

        private InstanceHolder() {
        }

        public static SignatureVerifier getInstance() {
            return INSTANCE;
        }
    }
}
