/*
 * Stand-in for the device's keystore (test/dev only, not part of the app): a plain software
 * java.security.Provider named "AndroidKeyStore", since Robolectric has none. It offers what the
 * app's KeyStoreWrapper uses: KeyStore "AndroidKeyStore" and KeyPairGenerator "RSA" initialised
 * with a KeyGenParameterSpec. Generated pairs are made by the JDK's own RSA generator and kept in
 * memory, in this provider instance, under the spec's alias, with a plain certificate carrying
 * the public key. Nothing is hardware-backed and nothing outlives the process.
 *
 * Install on the host side, before the app starts: AndroidKeyStoreProvider.install(), or
 * Security.addProvider(new AndroidKeyStoreProvider()). A new instance is an empty keystore.
 */
package device;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AndroidKeyStoreProvider extends Provider {

    public static final String NAME = "AndroidKeyStore";

    /** The entries of this stand-in keystore, by alias. */
    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super(NAME, "1.0", "Software stand-in for the Android keystore (tests only)");
        putService(new StoreService(this, "KeyStore", NAME, StandInKeyStore.class.getName()));
        putService(new StoreService(this, "KeyPairGenerator", "RSA", StandInRsaGenerator.class.getName()));
    }

    /** Adds a fresh stand-in unless a provider of this name is installed already. */
    public static void install() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    private static final class Entry {
        final PrivateKey privateKey;
        final Certificate certificate;
        final Date created = new Date();

        Entry(PrivateKey privateKey, Certificate certificate) {
            this.privateKey = privateKey;
            this.certificate = certificate;
        }
    }

    /** Hands each new SPI the entries of its provider instance. */
    private static final class StoreService extends Service {
        private final AndroidKeyStoreProvider owner;

        StoreService(AndroidKeyStoreProvider owner, String type, String algorithm, String className) {
            super(owner, type, algorithm, className, null, null);
            this.owner = owner;
        }

        @Override
        public Object newInstance(Object constructorParameter) throws NoSuchAlgorithmException {
            if (getType().equals("KeyStore")) return new StandInKeyStore(owner.entries);
            return new StandInRsaGenerator(owner.entries);
        }
    }

    /** A certificate that only carries the public key (the app reads nothing else from it). */
    static final class PublicKeyCertificate extends Certificate {
        private final PublicKey publicKey;

        PublicKeyCertificate(PublicKey publicKey) {
            super("X.509");
            this.publicKey = publicKey;
        }

        /**
         * Gives the public key's encoding, while a real certificate from the Android keystore
         * gives its own encoded X.509 form.
         */
        @Override public byte[] getEncoded() { return publicKey.getEncoded(); }
        /**
         * Both verify methods accept any key and check no signature, while a real X.509
         * certificate throws when the key does not match its signature.
         */
        @Override public void verify(PublicKey key) { }
        @Override public void verify(PublicKey key, String sigProvider) { }
        @Override public String toString() { return "stand-in certificate for " + publicKey.getAlgorithm() + " key"; }
        @Override public PublicKey getPublicKey() { return publicKey; }
    }

    public static final class StandInRsaGenerator extends KeyPairGeneratorSpi {
        private final Map<String, Entry> entries;
        private KeyGenParameterSpec spec;
        private SecureRandom random;

        StandInRsaGenerator(Map<String, Entry> entries) {
            this.entries = entries;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new IllegalArgumentException("the Android keystore needs a KeyGenParameterSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random)
                throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("expected a KeyGenParameterSpec, got " + params);
            }
            this.spec = (KeyGenParameterSpec) params;
            this.random = random;
        }

        @Override
        public KeyPair generateKeyPair() {
            if (spec == null) throw new IllegalStateException("not initialised");
            try {
                // The JDK's own RSA generator, named by provider so this one is not asked again.
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                int size = spec.getKeySize() > 0 ? spec.getKeySize() : 2048;
                if (random != null) rsa.initialize(size, random); else rsa.initialize(size);
                KeyPair pair = rsa.generateKeyPair();
                entries.put(spec.getKeystoreAlias(),
                        new Entry(pair.getPrivate(), new PublicKeyCertificate(pair.getPublic())));
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class StandInKeyStore extends KeyStoreSpi {
        private final Map<String, Entry> entries;

        StandInKeyStore(Map<String, Entry> entries) {
            this.entries = entries;
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.privateKey;
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : new Certificate[] {entry.certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.certificate;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.created;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain)
                throws KeyStoreException {
            if (!(key instanceof PrivateKey) || chain == null || chain.length == 0) {
                throw new KeyStoreException("only private keys with a certificate are kept");
            }
            entries.put(alias, new Entry((PrivateKey) key, chain[0]));
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("encoded keys are not supported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            // Trusted certificate entries are refused here, while the Android keystore can hold
            // them. For the same reason, engineIsCertificateEntry below always answers false.
            throw new KeyStoreException("certificate entries are not supported");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(entries.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return entries.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return entries.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Entry> e : entries.entrySet()) {
                if (e.getValue().certificate.equals(cert)) return e.getKey();
            }
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the Android keystore is not stored to a stream");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
            // Nothing to read: the entries live in the provider.
        }
    }
}
