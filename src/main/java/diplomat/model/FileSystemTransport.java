/*
 * Transfer settings for the local file system, holding a FileSettings server description and a
 * flag for keeping the source modified date, with a copy constructor and text search over both.
 */
package diplomat.model;

public class FileSystemTransport extends TransferSettings
{
	FileSettings server;
	boolean retainModifiedDate;
	
	
	public FileSystemTransport() 
	{
		// New instances verify transfers by comparing size.
		super(TransportType.FILE_SYSTEM, VerificationMode.SIZE);
		
		server = new FileSettings(this.type);
		retainModifiedDate = false;
	}


	public FileSystemTransport(FileSystemTransport fst) {
		super(fst);
		// ServerSettings.copy builds the server settings for the copy, and the result is cast back
		// to FileSettings.
		server = (FileSettings)ServerSettings.copy(fst.server);
		retainModifiedDate = fst.retainModifiedDate;
	}


	@Override
	public ServerSettings getServerSettings() 
	{
		return server;
	}


    @Override
    public boolean matchesSearch(String text) {
        // Matches when the inherited fields or the server settings contain the text.
        boolean match = super.matchesSearch(text) || server.matchesQuery(text);
        
        // Use a special bit of text to search
        if(!match && retainModifiedDate) {
            // With the flag on, any case-insensitive substring of this label also matches, so
            // searching "retain" finds the transport.
            match = "Retain Source Modified Date".toLowerCase().indexOf(text.toLowerCase()) != -1;
        }
        
        return match;
    }
    
    
	@Override
	public void setServerSettings(ServerSettings settings) 
	{
		// Only FileSettings is accepted. Any other type throws IllegalArgumentException, and a
		// null settings throws NullPointerException while the message is built.
		if(settings instanceof FileSettings) 
		{
			this.server = (FileSettings)settings;
		} 
		else 
		{
			throw new IllegalArgumentException("Attemtp to set FileSystemTransport server to " + settings.getClass().getName());
		}
	}
	
	
	public void setRetainModifiedDate(boolean value) {
		retainModifiedDate = value;
	}
	
	
	public boolean isRetainModifiedDate() {
		return retainModifiedDate;
	}
	

}
