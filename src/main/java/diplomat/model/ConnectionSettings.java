package diplomat.model;

public interface ConnectionSettings
{
  public abstract ServerSettings getMode();

  public abstract VerificationMode getChecksumType();

  public abstract TransportType getTransport();

  public abstract boolean isEnabled();

  public abstract String getHost();

  public abstract String getPath();

  public abstract boolean validateHost(String host);

  public abstract void setChecksumType(VerificationMode checksumType);

  public abstract void setMode(ServerSettings mode);

  public abstract void setEnabled(boolean enabled);

  public abstract void setUser(String user);

  public abstract void setPassword(String password);
}
