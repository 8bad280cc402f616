/*
 * Stores two strings for WSFTP admin configuration: the GlobalScape path and the WSFTP URL. Both
 * start empty, and the copy constructor shares the source's immutable strings.
 */
package diplomat.model;

import java.io.Serializable;

/** Admin config object for GlobalScape WSFTP transport. */
public class WsftpSettings extends TypedName implements Serializable{
	String globalScapePath = "";
	String wsftpUrl = "";

	public WsftpSettings(){
		super(ObjectType.FTP_ADMIN_SETTINGS);

		globalScapePath = "";
		wsftpUrl = "";
	}

	public WsftpSettings(WsftpSettings source){
		super(source);

		this.globalScapePath = source.globalScapePath;
		this.wsftpUrl = source.wsftpUrl;
	}

	public void setGlobalScapePath(String path){
		this.globalScapePath = path;
	}

	public void setWsftpUrl(String url){
		this.wsftpUrl = url;
	}

	public String getGlobalScapePath(){
		return globalScapePath;
	}

	public String getWsftpUrl(){
		return wsftpUrl;
	}

	@Override
	public int compareByName(TypedName o){
		throw new UnsupportedOperationException("WsftpSettings does not support the compareTo method");
	}

	@Override
	public String toString(){
		return "GlobalScape Path: " + globalScapePath + "\n" + "WSFTP URL: " + wsftpUrl;
	}

	@Override
	public int compareTo(Object other){
		// compareByName always throws UnsupportedOperationException, so any compareTo call or sort
		// of these objects fails.
		return compareByName((TypedName)other);
	}
}
