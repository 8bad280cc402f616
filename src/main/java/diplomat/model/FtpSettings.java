/*
 * Holds FTP transfer options (enabled flag, remote directory, secure flag, port and retry count)
 * with plain setters and getters, a copy constructor, and comparison methods that refuse to order
 * instances.
 */
package diplomat.model;

import java.io.Serializable;

/**
 * Configuration settings for FTP.
 */

public class FtpSettings extends TypedName implements Serializable {

    boolean enabled;
    String remoteDirectory;
    boolean secure;
    int port;
    int retryCount;

    /**
     * Construct default instance.
     */
    public FtpSettings () {
        super ( ObjectType.FTP_SETTINGS );
        // Set default properties.
        this.enabled = true;
        this.remoteDirectory = "";
        this.secure = true;
        this.port = 0;
        this.retryCount = 0;
    }

    /**
     * Construct new instance from existing instance.
     */
    public FtpSettings ( FtpSettings copy ) {
        super ( copy );
        this.enabled = copy.enabled;
        // The source's remote directory must not be null, since constructing a String from null
        // throws NullPointerException.
        this.remoteDirectory = new String ( copy.remoteDirectory );
        this.secure = copy.secure;
        this.port = copy.port;
        this.retryCount = copy.retryCount;
    }

    /**
     * Set FTP properties.
     */
    public void setEnabled ( boolean enabled ) {
       this.enabled = enabled;
    }
    public void setRemoteDirectory ( String remoteDirectory ) {
       this.remoteDirectory = remoteDirectory;
    }
    public void setSecure ( boolean secure ) {
       this.secure = secure;
    }
    public void setPort ( int port ) {
       this.port = port;
    }
    public void setRetryCount ( int retryCount ) {
       this.retryCount = retryCount;
    }
    public boolean isEnabled () {
       return this.enabled;
    }
    public String getRemoteDirectory () {
       return this.remoteDirectory;
    }
    public boolean isSecure () {
       return this.secure;
    }
    public int getPort () {
       return this.port;
    }
    public int getRetryCount () {
       return this.retryCount;
    }

    /**
     * Comparison is not supported; an UnsupportedOperationException is thrown.
     */
    @Override
    public int compareByName ( TypedName o ) {
       // Always throws, and compareTo forwards here, so sorting these objects fails.
       throw new UnsupportedOperationException("FtpSettings does not support the compareTo method");
    }

    /* Implement Comparable interface */
    @Override
    public int compareTo ( Object o ) {
        // The cast runs first, so a non-TypedName argument throws ClassCastException instead.
        return this.compareByName ( (TypedName) o );
    }
}
