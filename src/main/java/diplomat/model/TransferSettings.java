/*
 * Holds the type, verification mode, enabled flag and two strings that all transports share, and
 * chooses the concrete subclass from a TransportType in its static factories. createForType builds
 * defaults, copyOf duplicates an object through the matching subclass copy constructor, and
 * convertTo moves server settings between the cloud, HTTP and FTP families.
 */
package diplomat.model;

import java.io.Serializable;

/**
 * Common base for the transport settings, so a ConnectionSettings reference can hold
 * any of the transports.
 */
public abstract class TransferSettings implements ConnectionSettings, Serializable {
  protected TransportType type;
  protected VerificationMode verification;
  protected boolean selected;
  protected String name;
  protected String description;
  
  public TransferSettings() {
    // This form leaves type null and picks SIZE verification; matchesSearch needs a non-null type.
    this(null, VerificationMode.SIZE);
  }

  public TransferSettings(TransportType transportType, VerificationMode verificationType) {
    type = transportType;
    verification = verificationType;
    selected = false;
    name = "";
    description = "";
  }
  
  
  /**
   * Copy constructor for the fields held here. Sub-classes call this and then copy
   * their own attributes.
   */
  public TransferSettings(TransferSettings original) {
    type = original.type;
    verification = original.verification;
    selected = original.selected;
    name = original.name;
    description = original.description;
  }

  public static TransferSettings createForType(TransportType transportType) {
    // Any type not listed here returns null. The FTP and HTTP subclasses receive the type, so one
    // class serves FTP, FTPS and SFTP, and another serves HTTP and HTTPS.
    if (transportType == TransportType.CLOUD) {
      return new CloudTransport();
      
    } else if (transportType == TransportType.FILE_SYSTEM) {
      return new FileSystemTransport();
      
    } else if (transportType == TransportType.FTP || transportType == TransportType.FTPS || transportType == TransportType.SFTP) {
      return new FtpTransport(transportType);
      
    } else if (transportType == TransportType.HTTP || transportType == TransportType.HTTPS) {
      return new HttpTransportSettings(transportType);
      
    } else if (transportType == TransportType.EMAIL) {
      return new EmailTransport();
    }

    return null;
  }
  
  
  public static TransferSettings copyOf(ConnectionSettings original) {
    // Dispatches on the reported transport and then casts, so an object whose class does not match
    // its transport type fails with ClassCastException; an unlisted type returns null.
    TransportType type = original.getTransport();
    
    if (type == TransportType.CLOUD) {
      return new CloudTransport((CloudTransport) original);
      
    } else if (type == TransportType.FILE_SYSTEM) {
      return new FileSystemTransport((FileSystemTransport) original);
      
    } else if (type == TransportType.FTP || type == TransportType.FTPS || type == TransportType.SFTP) {
      return new FtpTransport((FtpTransport) original);
      
    } else if (type == TransportType.HTTP || type == TransportType.HTTPS) {
      return new HttpTransportSettings((HttpTransportSettings) original);
      
    } else if (type == TransportType.EMAIL) {
      return new EmailTransport((EmailTransport) original);
    }

    return null;
  }
  
  /**
   * Converts the settings to another transport type, carrying over the shared server
   * settings. File system and email types get fresh settings instead.
   */
  public static TransferSettings convertTo(ConnectionSettings original, TransportType desiredType) {
    TransportType currentType = original.getTransport();

    // This applies when either side is file system or email; for example, converting FTP to EMAIL
    // returns a fresh EmailTransport with default values.
    if ((currentType.isFileSystem() || currentType.isEmail()) || (desiredType.isFileSystem() || desiredType.isEmail())) {
      return TransferSettings.createForType(desiredType);
    }

    ServerSettings currentSettings = original.getServerSettings();
    ServerSettings desiredSettings = null;

    // Within one family the whole settings object is copied and only the port is replaced with the
    // target type's port. Across families, a new settings object takes the host, domain and
    // timeout.
    if (desiredType.isCloud()) {
      if (currentType.isCloud()) {
        desiredSettings = new KeySettings((KeySettings) currentSettings);
        desiredSettings.setPort(desiredType.getPort());
      } else if (currentType.isHttp()) {
        // Coming from HTTP or FTP, the username and password are not carried into cloud settings.
        desiredSettings = new KeySettings();
        desiredSettings.setHost(currentSettings.getHost());
        desiredSettings.setDomain(currentSettings.getDomain());       
        desiredSettings.setTimeout(currentSettings.getTimeout());
      } else if (currentType.isFtp()) {
        desiredSettings = new KeySettings();
        desiredSettings.setHost(currentSettings.getHost());
        desiredSettings.setDomain(currentSettings.getDomain());       
        desiredSettings.setTimeout(currentSettings.getTimeout());
      }
      
      return desiredSettings == null ? null : new CloudTransport((KeySettings) desiredSettings);
    } else if (desiredType.isHttp()) {
      if (currentType.isCloud()) {
        desiredSettings = new HttpFilter(desiredType);
        desiredSettings.setHost(currentSettings.getHost());
        desiredSettings.setDomain(currentSettings.getDomain());       
        desiredSettings.setTimeout(currentSettings.getTimeout());        
      } else if (currentType.isHttp()) {
        desiredSettings = new HttpFilter((HttpFilter) currentSettings);
        desiredSettings.setPort(desiredType.getPort());
      } else if (currentType.isFtp()) {
        // Coming from FTP, the username and password come across as well; coming from cloud, they
        // do not.
        desiredSettings = new HttpFilter(desiredType);
        desiredSettings.setHost(currentSettings.getHost());
        desiredSettings.setUsername(currentSettings.getUsername());
        desiredSettings.setPassword(currentSettings.getPassword());
        desiredSettings.setDomain(currentSettings.getDomain());       
        desiredSettings.setTimeout(currentSettings.getTimeout());        
      }
      
      return desiredSettings == null ? null : new HttpTransportSettings(desiredType, (HttpFilter) desiredSettings);
    } else if (desiredType.isFtp()) {
      if (currentType.isCloud()) {
        desiredSettings = new FtpProfile(desiredType);
        desiredSettings.setHost(currentSettings.getHost());
        desiredSettings.setDomain(currentSettings.getDomain());       
        desiredSettings.setTimeout(currentSettings.getTimeout());        
      }
      if (currentType.isHttp()) {
        // Coming from HTTP, the credentials come across along with host, domain and timeout.
        desiredSettings = new FtpProfile(desiredType);
        desiredSettings.setHost(currentSettings.getHost());
        desiredSettings.setUsername(currentSettings.getUsername());
        desiredSettings.setPassword(currentSettings.getPassword());
        desiredSettings.setDomain(currentSettings.getDomain());       
        desiredSettings.setTimeout(currentSettings.getTimeout());        
      } else if (currentType.isFtp()) {
        desiredSettings = new FtpProfile((FtpProfile) currentSettings);
        desiredSettings.setPort(desiredType.getPort());
      }
        
      // This is null when the current type is in none of the cloud, HTTP or FTP families.
      if (desiredSettings == null)
        return null;
      
      // For a TLS target whose profile uses implicit SSL, port 990 replaces whatever port was set
      // above.
      if (desiredType.isTls() && ((FtpProfile) desiredSettings).getImplicitSsl()) {
        desiredSettings.setPort(990);
      }
        
      return new FtpTransport(desiredType, (FtpProfile) desiredSettings);
    }
      
    // Reached when the target type is in none of the families handled above.
    return null;
  }
  
  /**
   * These base settings hold no server settings, so this returns null and setServerSettings
   * ignores its argument.
   */
  @Override
  public ServerSettings getServerSettings() {
    return null;
  }

  @Override
  public VerificationMode getChecksumType() {
    return verification;
  }

  @Override
  public TransportType getTransport() {
    return type;
  }

  @Override
  public boolean isEnabled() {
    return selected;
  }

  /**
   * The interface accessors map onto the base fields: getHost reads name, which setUser writes,
   * and getPath reads description, which setPassword writes.
   */
  @Override
  public String getHost() {
    return name;
  }

  @Override
  public String getPath() {
    return description;
  }

  @Override
  public void setChecksumType(VerificationMode newType) {
    verification = newType;
  }

  /** No-op here */
  @Override
  public void setServerSettings(ServerSettings newSettings) {
  }

  @Override
  public void setEnabled(boolean newEnabled) {
    selected = newEnabled;
  }

  @Override
  public void setUser(String username) {
    name = username;
  }

  @Override
  public void setPassword(String password) {
    description = password;
  }

  @Override
  public boolean matchesSearch(String filter) {
    // Only the transport type's description is searched, as a case-insensitive substring, so an
    // empty filter matches.
    return type.getDescription().toLowerCase().indexOf(filter.toLowerCase()) != -1;
  }
}
