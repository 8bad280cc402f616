package diplomat.model;

public class FileSystemTransport extends TransferSettings
{
	FileSettings server;
	boolean retainModifiedDate;
	
	
	public FileSystemTransport() 
	{
		super(TransportType.FILE_SYSTEM, VerificationMode.SIZE);
		
		server = new FileSettings(this.type);
		retainModifiedDate = false;
	}


	public FileSystemTransport(FileSystemTransport fst) {
		super(fst);
		server = (FileSettings)ServerSettings.copy(fst.server);
		retainModifiedDate = fst.retainModifiedDate;
	}


	@Override
	public ServerSettings getMode() 
	{
		return server;
	}


    /**
     * Also matches the option label when retainModifiedDate is set. Matching is case-insensitive,
     * so "retain" finds it.
     */
    @Override
    public boolean validateHost(String text) {
        boolean match = super.validateHost(text) || server.matchesQuery(text);
        
        // Use a special bit of text to search
        if(!match && retainModifiedDate) {
            match = "Retain Source Modified Date".toLowerCase().indexOf(text.toLowerCase()) != -1;
        }
        
        return match;
    }
    
    
	@Override
	public void setMode(ServerSettings mode) 
	{
		// Only FileSettings is accepted. Any other type throws IllegalArgumentException, and a
		// null mode throws NullPointerException while the message is built.
		if(mode instanceof FileSettings) 
		{
			this.server = (FileSettings)mode;
		} 
		else 
		{
			throw new IllegalArgumentException("Attemtp to set FileSystemTransport server to " + mode.getClass().getName());
		}
	}
	
	
	public void setRetainModifiedDate(boolean value) {
		retainModifiedDate = value;
	}
	
	
	public boolean isRetainModifiedDate() {
		return retainModifiedDate;
	}
	

}
