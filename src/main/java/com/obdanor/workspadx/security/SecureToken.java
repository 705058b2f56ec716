/*
 * Runs the client side of a key exchange shared through one process-wide instance. A lazily
 * created RSA key pair is published as Base64 DER in an XML securitysettings block, and
 * initSecretKey unwraps an AES key that was wrapped with that public key, then persists it in
 * Base64 through the optional KeyStorage. setKeyStorage restores a saved AES key on later runs,
 * but the private key lives only in memory, so getPublicKey must run in the same process before
 * initSecretKey. With an AES key set, credentials become a usertoken XML element returned as IV
 * plus AES-CBC ciphertext in Base64.
 */
package com.obdanor.workspadx.security;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Xml;

import com.obdanor.workspadx.data.dto.Credentials;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.xmlpull.v1.XmlSerializer;

import timber.log.Timber;

public class SecureToken {

    private final static String TAG_SECURITY_SETTINGS = "securitysettings";
    private final static String TAG_SUPPORTED_LEVELS = "supportedlevels";
    private final static String TAG_PUBLIC_KEY = "publickey";

    /**
     * When null, the AES key is neither loaded nor saved and lasts only for this process.
     */
    private KeyStorage keyStorage;
    private PrivateKey privateKey;
    /**
     * Base64 text of the raw AES key bytes, the form that is persisted; useSecureToken tests only
     * this field.
     */
    private String encryptSecretKey = null;
    private SecretKey secretKey;
    private String b64PublicKey;
    private String securityLevels = "1";

    /**
     * loadKey may return null when nothing is stored, and saveKey receives null after
     * errorCryptographic.
     */
    public interface KeyStorage {
        String loadKey();
        void saveKey(String key);
    }

    public void setKeyStorage(KeyStorage storage) {
        this.keyStorage = storage;
        // Loads at once so a key saved earlier is active before any token request.
        loadKeyFromStorage();
    }

    public void loadKeyFromStorage() {
        if ( keyStorage != null ) {
            encryptSecretKey = keyStorage.loadKey();
        }
        // A null load leaves any earlier secretKey in place while useSecureToken reports false.
        if ( encryptSecretKey != null ) {
            // Key length follows the decoded byte count: 24 padded Base64 characters give 16
            // bytes, a 128-bit key.
            byte[] decodedKey = Base64.decode(encryptSecretKey.getBytes(), Base64.DEFAULT);
            secretKey = new SecretKeySpec(decodedKey, 0, decodedKey.length, "AES");
        }
    }

    private static class InstanceHolder {
        static SecureToken instance = new SecureToken();
    }

    public static SecureToken getInstance() {
        return InstanceHolder.instance;
    }

    private SecureToken() {
    }

    /**
     * Regenerates when either field is null, which also covers a generation that failed partway.
     */
    private void ensureKeyPair() {
        if (privateKey == null || b64PublicKey == null) {
            generateKeyPair();
        }
    }

    private void generateKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair keyPair = generator.genKeyPair();
            privateKey = keyPair.getPrivate();
            RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
            BigInteger modulus = publicKey.getModulus();
            BigInteger publicExponent = publicKey.getPublicExponent();

            // toByteArray is two's complement, so a 2048-bit modulus with its top bit set gains a
            // zero sign byte: 257 bytes; an exponent of 65537 gives 3.
            int modlen = modulus.toByteArray().length;
            int explen = publicExponent.toByteArray().length;

            // DER-encode the public key as SEQUENCE { INTEGER modulus, INTEGER exponent }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            baos.write((byte) 0x02);
            // 0x82 says the length follows in two bytes, so 257 is written as 0x01 0x01.
            baos.write((byte) 0x82);
            baos.write((byte) ((modlen >> 8) & 0xff));
            baos.write((byte) (modlen & 0xff));
            baos.write(modulus.toByteArray());
            baos.write((byte) 0x02);
            // Short-form length, valid only while the exponent takes under 128 bytes.
            baos.write((byte) explen);
            baos.write(publicExponent.toByteArray());
            byte[] payload = baos.toByteArray();

            baos = new ByteArrayOutputStream();
            // With the numbers above the payload is 4+257+2+3 = 266 bytes, written after the
            // SEQUENCE tag as 0x01 0x0A.
            baos.write((byte) 0x30);
            baos.write((byte) 0x82);
            int len = payload.length;
            baos.write((byte) ((len >> 8) & 0xff));
            baos.write((byte) (len & 0xff));
            baos.write(payload);
            byte[] encodedPublicKey = baos.toByteArray();
            // DEFAULT inserts line breaks every 76 characters and ends with a newline, and this
            // text goes into the XML as is.
            b64PublicKey = Base64.encodeToString(encodedPublicKey, Base64.DEFAULT);
            Timber.d("Base64 = %s", b64PublicKey);
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        }
    }

    public String getSecurityLevel() {
        return securityLevels;
    }

    public boolean useSecureToken() {
        return !TextUtils.isEmpty(encryptSecretKey);
    }

    private void saveSecretKey() {
        if ( keyStorage != null ) {
            keyStorage.saveKey(encryptSecretKey);
        }
    }

    /**
     * Throws unless a key pair exists in this process, for example from getPublicKey.
     */
    public void initSecretKey(String encryptedSecretKey) {
        if ( privateKey == null ) {
            throw new IllegalStateException("No key pair");
        }
        byte[] src = Base64.decode(encryptedSecretKey, Base64.DEFAULT);
        try {
            // Padding must match the scheme used to wrap the key, or doFinal throws and the state
            // stays unchanged.
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] secretKeyValue = cipher.doFinal(src);
            secretKey = new SecretKeySpec(secretKeyValue, "AES");
            // The persisted form is the unwrapped key, not the RSA-wrapped input.
            encryptSecretKey = Base64.encodeToString(secretKey.getEncoded(), Base64.DEFAULT);
            saveSecretKey();
            // Logs only the key length.
            Timber.d("Secret key = %s", secretKeyValue.length);
        } catch (Exception e ) {
            throw new IllegalStateException("Cannot unwrap secret key", e);
        }

    }

    /**
     * Clears the persisted key; secretKey stays in memory, yet useSecureToken now reports false.
     */
    public void errorCryptographic() {
        encryptSecretKey = null;
        saveSecretKey();
    }

    /**
     * Returns null when encryption fails, for example with no AES key, because Cipher.init rejects
     * a null key and encrypt catches it.
     */
    public String getEncryptUserToken( String userName, String password, String domain ) {
        StringWriter writer = new StringWriter();
        XmlSerializer serializer = Xml.newSerializer();
        try {
            serializer.setOutput(writer);
            serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
            serializer.startTag(null, "usertoken")
                    .attribute(null, "name", userName)
                    .attribute(null, "pwd", password)
                    .attribute(null, "domain", domain)
                    .endTag(null, "usertoken");
            // No startDocument call, so the output has no XML declaration.
            serializer.endDocument();
        } catch (IOException e) {
            // After a serializer error, whatever was written so far is still encrypted.
            e.printStackTrace();
        }
        return encrypt(writer.toString());
    }

    public String getEncryptCredential(final Credentials credentials){
        return getEncryptUserToken(credentials.getUserName(), credentials.getPassword(), credentials.getDomain());
    }

    private String encrypt(String srcData ) {
        String encodedData = null;
        try {
            // No IV is supplied, so the cipher makes a random one that getIV returns (16 bytes for
            // AES).
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] iv = cipher.getIV();
            byte[] encodeInput = cipher.doFinal(srcData.getBytes());
            // Layout is IV then ciphertext: 100 bytes of XML pad to 112, giving 128 bytes before
            // Base64.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(encodeInput.length + iv.length);
            baos.write(iv);
            baos.write(encodeInput);
            encodedData = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        } catch (Exception e ) {
            e.printStackTrace();
        }
        return encodedData;
    }

    /**
     * Also triggers key pair generation; writes nothing if no public key exists.
     */
    public void addSecuritySettings(final XmlSerializer serializer) throws IOException {
        final String pubKey = getPublicKey();
        if ( !TextUtils.isEmpty(pubKey)) {
            serializer.startTag(null, TAG_SECURITY_SETTINGS);
            serializer.startTag(null, TAG_SUPPORTED_LEVELS).text(securityLevels).endTag(null, TAG_SUPPORTED_LEVELS);
            serializer.startTag(null, TAG_PUBLIC_KEY).text(pubKey).endTag(null, TAG_PUBLIC_KEY);
            serializer.endTag(null, TAG_SECURITY_SETTINGS);
        }
    }

    /**
     * First call generates the pair; later calls return the same Base64 text.
     */
    public String getPublicKey() {
        ensureKeyPair();
        return b64PublicKey;
    }
}
