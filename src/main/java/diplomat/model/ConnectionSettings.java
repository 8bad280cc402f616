/*
 * Declares the contract for a connection endpoint: its server settings, transport, checksum mode,
 * host, path and enabled flag, with setters for credentials and a text-search test.
 */
package diplomat.model;

public interface ConnectionSettings
{
  public abstract ServerSettings getServerSettings();

  public abstract VerificationMode getChecksumType();

  public abstract TransportType getTransport();

  public abstract boolean isEnabled();

  public abstract String getHost();

  public abstract String getPath();

  public abstract boolean matchesSearch(String text);

  public abstract void setChecksumType(VerificationMode checksumType);

  public abstract void setServerSettings(ServerSettings settings);

  public abstract void setEnabled(boolean enabled);

  public abstract void setUser(String user);

  public abstract void setPassword(String password);
}
