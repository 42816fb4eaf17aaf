// Stand-in for the app's servers: its own certificate authority and the per-host certificates it
// signs for the https CONNECT tunnel. The CA is made once per JVM and kept (as PEM) in system
// properties, so every stand-in instance in the JVM (e.g. one per Robolectric sandbox) uses the same
// CA. applyTrustStore() writes it into a PKCS12 trust store under target/ and makes that the JVM's
// default trust store; it must run before the app's OkHttpClient is created (OkHttp reads the
// default trust manager when a client is built).
package stubserver;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

public final class Tls {

    private static final String CERT_PROP = "stubserver.ca.certificate";
    private static final String KEY_PROP = "stubserver.ca.key";
    private static final char[] PASSWORD = "changeit".toCharArray();

    private static HeldCertificate ca;
    private static final Map<String, SSLSocketFactory> FACTORIES = new HashMap<>();

    private Tls() {
    }

    /** The stand-in's CA (shared by the whole JVM). */
    public static synchronized HeldCertificate ca() {
        if (ca == null) {
            String cert = System.getProperty(CERT_PROP);
            String key = System.getProperty(KEY_PROP);
            if (cert != null && key != null) {
                ca = decode(cert, key);
            } else {
                ca = new HeldCertificate.Builder()
                        .commonName("Stand-in CA")
                        .certificateAuthority(0)
                        .duration(30, TimeUnit.DAYS)
                        .build();
                System.setProperty(CERT_PROP, ca.certificatePem());
                System.setProperty(KEY_PROP, ca.privateKeyPkcs8Pem());
            }
        }
        return ca;
    }

    /** Server-side TLS for a host, with a certificate for it signed by the CA. */
    static synchronized SSLSocketFactory serverFactory(String host) throws Exception {
        SSLSocketFactory f = FACTORIES.get(host);
        if (f == null) {
            HeldCertificate cert = new HeldCertificate.Builder()
                    .commonName(host)
                    .addSubjectAlternativeName(host)
                    .duration(30, TimeUnit.DAYS)
                    .signedBy(ca())
                    .build();
            // The JVM's default TLS provider: under Robolectric that is Conscrypt, with which the
            // JDK's own provider (SunJSSE) fails to start.
            f = new HandshakeCertificates.Builder()
                    .heldCertificate(cert, ca().certificate())
                    .build()
                    .sslSocketFactory();
            FACTORIES.put(host, f);
        }
        return f;
    }

    /**
     * Writes the CA into target/stubserver-truststore.p12 and sets javax.net.ssl.trustStore,
     * trustStorePassword and trustStoreType to it. Returns the file's path.
     */
    public static synchronized String applyTrustStore() {
        try {
            File file = new File("target/stubserver-truststore.p12").getAbsoluteFile();
            file.getParentFile().mkdirs();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setCertificateEntry("stubserver-ca", ca().certificate());
            try (OutputStream out = new FileOutputStream(file)) {
                ks.store(out, PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            return file.getPath();
        } catch (Exception e) {
            throw new IllegalStateException("cannot write the trust store", e);
        }
    }

    /** Writes the CA certificate as PEM (for curl --cacert); returns the file's path. */
    public static String writeCaPem(String path) throws IOException {
        File file = new File(path).getAbsoluteFile();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ca().certificatePem().getBytes(StandardCharsets.US_ASCII));
        return file.getPath();
    }

    private static HeldCertificate decode(String certPem, String keyPem) {
        try {
            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(certPem.getBytes(StandardCharsets.US_ASCII)));
            String b64 = keyPem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            PrivateKey key = KeyFactory.getInstance(cert.getPublicKey().getAlgorithm())
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64)));
            return new HeldCertificate(new KeyPair(cert.getPublicKey(), key), cert);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the stand-in CA", e);
        }
    }
}
