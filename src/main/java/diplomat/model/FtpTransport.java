/*
 * Ties transfer settings, with size-based verification, to an FtpProfile server, and uses that
 * profile for search matching and for directory and file-name checks.
 */
package diplomat.model;

/**
 * A class representing the FTP transport profile
 *
 */
public class FtpTransport extends TransferSettings {
   FtpProfile server;

   public FtpTransport(TransportType type) {
      this(type, new FtpProfile(type));
   }

   public FtpTransport(TransportType type, FtpProfile server) {
      super(type, VerificationMode.SIZE);
      this.server = server;
   }

   public FtpTransport(FtpTransport old) {
      super(old);
      // The server is taken from ServerSettings.copy and cast back to FtpProfile.
      this.server = (FtpProfile) ServerSettings.copy(old.server);
   }

   @Override
   public ServerSettings getServerSettings() {
      return server;
   }

   @Override
   public boolean matchesSearch(String text) {
      // The text passes if either the inherited check or the server profile accepts it.
      return super.matchesSearch(text) || server.matchesQuery(text);
   }

   @Override
   public void setServerSettings(ServerSettings settings) {
      // Only FtpProfile servers are accepted; a null argument fails instanceof and then throws
      // NullPointerException from settings.getClass.
      if (!(settings instanceof FtpProfile))
         throw new IllegalArgumentException("Attempt to set FtpTransport server to " + settings.getClass().getName());
      this.server = (FtpProfile) settings;
   }

   public boolean isDirectoryOk(String dir) {
      // With no server, both this and isFileOk reject every name.
      return server == null ? false : server.matchesDirectory(dir);
   }

   public boolean isFileOk(String keyName) {
      return server == null ? false : server.matchesKey(keyName);
   }
}
