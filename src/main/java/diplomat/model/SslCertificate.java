/*
 * Named wrapper for an X509 certificate, typed as SSL_CERTIFICATE. The display name is simply the
 * TypedName name, so setDisplayName and getDisplayName read and write the same value.
 */
package diplomat.model;

import java.security.cert.X509Certificate;

public class SslCertificate extends TypedName {

    X509Certificate certificate;

    /**
     * Starts with an empty name and no certificate until the setters are called.
     */
    public SslCertificate() {
        this("", null);
    }

    public SslCertificate(String displayName, X509Certificate certificate) {
        super(displayName, ObjectType.SSL_CERTIFICATE);
        this.certificate = certificate;
    }

    public void setDisplayName(String displayName) {
        setName(displayName);
    }
    

    public void setCertificate(X509Certificate certificate) {
        this.certificate = certificate;
    }

    public String getDisplayName() {
        return getName();
    }

    public X509Certificate getCertificate() {
        return certificate;
    }
}
