package diplomat.model;

/**
 * A transfer mode for Diplomat Cloud Connector.
 */
public class CloudTransport extends TransferSettings {
  KeySettings server;

  /**
   * Constructs a new transport setting for Diplomat Cloud Connector with
   * default key settings.
   */
  public CloudTransport() {
    this(new KeySettings());
    }

  /**
   * Constructs a new transport setting for Diplomat Cloud Connector, setting
   * the key from which we define all of the host settings.
   *
   * @param  key the settings of the key and its wrapping credentials
   */
  public CloudTransport(KeySettings key) {
    // Cloud transports always start with size-based verification.
    super(TransportType.CLOUD, VerificationMode.SIZE);

    server = key;
    }

  /**
   * Constructs a copy of the given transport setup.
   *
   * @param  original a transport setting for Diplomat Cloud Connector
   */
  public CloudTransport(CloudTransport original) {
    super(original);

    // The server settings are passed through ServerSettings.copy rather than shared with the
    // source transport.
    server = (KeySettings) ServerSettings.copy(original.server);
    }

  @Override
  public ServerSettings getServerSettings() {
    return server;
    }

  /**
   * Checks the target against the inherited settings, then against the server
   * settings.
   */
  @Override
  public boolean matchesSearch(String target) {
    // The server settings are consulted only when the inherited check fails, and only if a server
    // is set.
    return (super.matchesSearch(target) || (server != null) && server.matchesQuery(target));
    }

  @Override
  public void setServerSettings(ServerSettings settings) {
    // Any value that is not a KeySettings is rejected.
    if ((settings instanceof KeySettings))
      server = (KeySettings) settings;
    else throw new IllegalArgumentException("Attemtp to set CloudTransport server to " + settings.getClass().getName());
    }

  /**
   * Fetches the definition locating the credential set.
   *
   * @return the settings for a matching credential set, or null if there is
   *         no server
   */
  public PassphraseOption getCredentialSet() {
    // Null when no server is set.
    return ((server == null) ? null : server.getSelectedKey());
    }

  /**
   * Indicates whether the server of this transport refers to the given key
   * name.
   *
   * @param  target the name to match
   */
  public boolean matchesServer(String target) {
    // False when no server is set.
    return ((server == null) ? false : server.matchesKeyName(target));
    }
  }
