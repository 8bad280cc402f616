package diplomat.model;

import java.io.Serializable;
import java.util.Arrays;

/**
 *
 * A representation of the settings for a database connection.
 */
public class DatabaseSettings implements Serializable
{
    /**
     * The defaults describe XML mode; the SQL fields below only matter once the mode is SQL, and
     * toString prints them only then.
     */
    ConnectionMode connectionMode = ConnectionMode.XML;
    DatabaseType databaseType = DatabaseType.MYSQL;
    String databaseName = "";
    String userName = "";
    char[] password = new char[0];
    String host = "";
    /**
     * Field initializers run in declaration order, so this takes the MYSQL default port. The
     * DatabaseType constructor changes the type afterwards but leaves this port as set here.
     */
    int port = databaseType.getDefaultPort();
    boolean integratedAuth = false;
    boolean skipTableCreation = true;
    String customDriver = "";
    String customUrl = "";
    boolean encrypted = false;
    String schema = "";
    
    /**
     * Create a <code>DatabaseSettings</code> object with default values.
     */
    public DatabaseSettings()
    {
    }
    
    /**
     * Create a <code>DatabaseSettings</code> object in SQL mode for the specified <code>DatabaseType</code>.
     * 
     * @param databaseType the specified <code>DatabaseType</code>
     */
    public DatabaseSettings(DatabaseType databaseType)
    {
        // Only the mode and type are changed; every other field keeps its initializer default.
        this();
        connectionMode = ConnectionMode.SQL;
        this.databaseType = databaseType;
    }
    
    /**
     * Create a <code>DatabaseSettings</code> object that is a copy of the specified database settings.
     * 
     * @param settings the database settings to be copied.
     */
    public DatabaseSettings(DatabaseSettings settings)
    {
        // Copies every field that equals compares, so a copy equals its source. integratedAuth,
        // skipTableCreation, encrypted and schema are copied too but are not compared.
        connectionMode = settings.connectionMode;
        databaseType = settings.databaseType;
        databaseName = new String(settings.databaseName);
        userName = new String(settings.userName);
        password = Utils.copyChars(settings.password);
        host = new String(settings.host);
        port = settings.port;
        integratedAuth = settings.integratedAuth;
        skipTableCreation = settings.skipTableCreation;
        customDriver = settings.customDriver;
        customUrl = settings.customUrl;
        encrypted = settings.encrypted;
        schema = settings.schema;
    }
    
    /**
     * Set the database connection mode:  ConnectionMode.SQL or
     * ConnectionMode.XML
     * 
     * @param connectionMode the connection mode
     */
    public void setConnectionMode(ConnectionMode connectionMode)
    {
        this.connectionMode = connectionMode;
    }
    
    /**
     * Set the database type.
     * 
     * @param databaseType the type of database
     */
    public void setDatabaseType(DatabaseType databaseType)
    {
        this.databaseType = databaseType;
    }
    
    /**
     * Set the database name to be used.
     * 
     * @param databaseName the database name to be used
     */
    public void setDatabaseName(String databaseName)
    {
        this.databaseName = databaseName;
    }
    
    /**
     * Set the user name to be used when connecting to the database.
     * 
     * @param userName the user name to be used when connecting to the database.
     */
    public void setUserName(String userName)
    {
        this.userName = userName;
    }
    
    /**
     * Set the password to be used when connecting to the database.
     *
     * @param password the password to be used when connecting to the database.
     */
    public void setPassword(char[] password)
    {
        this.password = password;
    }
    
    /**
     * Set the host, which identifies the database server.
     *
     * @param host the host, which identifies the database server
     */
    public void setHost(String host)
    {
        this.host = host;
    }
    
    /**
     * Set the port to be used to connect to the database.
     *
     * @param port the port to be used to connect to the database
     */
    public void setPort(int port)
    {
        this.port = port;
    }
    
    /**
     * Set whether credentials from the operating system should be used.
     *
     * @param integratedAuth whether credentials from the operating system should be used
     */
    public void setIntegratedAuth(boolean integratedAuth)
    {
        this.integratedAuth = integratedAuth;
    }
    
    /**
     * Set whether table creation should be skipped when connecting to the database.
     *
     * @param skipTableCreation whether table creation should be skipped when connecting to the database
     */
    public void setSkipTableCreation(boolean skipTableCreation)
    {
        this.skipTableCreation = skipTableCreation;
    }
    
    /**
     * Set the custom JDBC driver to be used to connect to the database.
     *
     * @param customDriver the custom JDBC driver to be used to connect to the database
     */
    public void setCustomDriver(String customDriver)
    {
        this.customDriver = customDriver;
    }
    
    /**
     * Set the custom JDBC URL to be used to connect to the database.
     *
     * @param customUrl the custom JDBC URL to be used to connect to the database
     */
    public void setCustomUrl(String customUrl)
    {
        this.customUrl = customUrl;
    }
    
    /**
     * Set whether the connection to the database is encrypted.
     *
     * @param encrypted whether the connection to the database is encrypted
     */
    public void setEncrypted(boolean encrypted)
    {
        this.encrypted = encrypted;
    }
    
    /**
     * Set the database schema to be used.
     *
     * @param schema the database schema to be used
     */
    public void setSchema(String schema)
    {
        this.schema = schema;
    }
    
    /**
     * Get the database connection mode.
     *
     * @return the  database connection mode
     */
    public ConnectionMode getConnectionMode()
    {
        return connectionMode;
    }
    
    /**
     * Get the type of database to use.
     *
     * @return the type of database to use
     */
    public DatabaseType getDatabaseType()
    {
        return databaseType;
    }
    
    /**
     * Get the name of the database to use.
     *
     * @return the name of the database to use
     */
    public String getDatabaseName()
    {
        return databaseName;
    }
    
    /**
     * Get the user name to be used when connecting to the database.
     *
     * @return the user name to be used when connecting to the database
     */
    public String getUserName()
    {
        return userName;
    }
    
    /**
     * Get the password to be used to connecting to the database.
     *
     * @return the password to be used to connecting to the database
     */
    public char[] getPassword()
    {
        return password;
    }
    
    /**
     * Get the host identifying the database server.
     *
     * @return the host identifying the database server
     */
    public String getHost()
    {
        return host;
    }
    
    /**
     * Get the port to be used to connect to the database.
     *
     * @return the port to be used to connect to the database
     */
    public int getPort()
    {
        return port;
    }
    
    /**
     * Get whether credentials from the operating system will be used to 
     * connect to the database.
     *
     * @return whether credentials from the operating system will be used to connecting to the database
     */
    public boolean isIntegratedAuth()
    {
        return integratedAuth;
    }
    
    /**
     * Get whether table creation will be skipped when connecting to the database.
     *
     * @return  whether table creation will be skipped when connecting to the database
     */
    public boolean isSkipTableCreation()
    {
        return skipTableCreation;
    }
    
    /**
     * Get the custom JDBC driver to use to connect to the database.
     *
     * @return the custom JDBC driver to use to connect to the database
     */
    public String getCustomDriver()
    {
        return customDriver;
    }
    
    /**
     * Get the custom JDBC URL to use to connect to the database.
     *
     * @return the custom JDBC URL to use to connect to the database
     */
    public String getCustomUrl()
    {
        return customUrl;
    }
    
    /**
     * Get whether the connection to the database is encrypted.
     *
     * @return whether the connection to the database is encrypted
     */
    public boolean isEncrypted()
    {
        return encrypted;
    }
    
    /**
     * Get the database schema to be used.
     *
     * @return the database schema to be used
     */
    public String getSchema()
    {
        return schema;
    }
    
    /**
     * Test whether these database settings are equal to those specified.
     * 
     * @param o the object to be compared to these settings
     * @return true if the object is equal to these settings; false otherwise.
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof DatabaseSettings)) 
        {
            return false;
        }
        
        DatabaseSettings dbSettings = (DatabaseSettings)o;
        // Compares mode, type, name, user, password contents, host, port, driver and URL;
        // integratedAuth and skipTableCreation are not compared. The string getters of o must not
        // return null.
        return ((dbSettings.getConnectionMode() == connectionMode) &&
                (dbSettings.getDatabaseType() == databaseType) &&
                (dbSettings.getDatabaseName().equals(databaseName)) &&
                (dbSettings.getUserName().equals(userName)) &&
                (Arrays.equals(dbSettings.getPassword(), password)) &&
                (dbSettings.getHost().equals(host)) &&
                (dbSettings.getPort() == port) &&
                (dbSettings.getCustomDriver().equals(customDriver)) &&
                (dbSettings.getCustomUrl().equals(customUrl)));
            
    }
    
    /**
     * Build the JDBC URL to be used to connect to the database from 
     * the settings in this object.
     * 
     * @return the JDBC URL to be used to connect to the database from 
     * the settings in this object
     */
    public String getJdbcUrl()
    {
        // Stays null for any database type not handled below.
        String url = null;
        
        if (databaseType == DatabaseType.MYSQL)
        {
            url = buildUrl("jdbc:mysql:", "/") + getDatabaseName();
        }
        else if (databaseType == DatabaseType.SQL_SERVER)
        {
            url = buildUrl("jdbc:sqlserver:", ";databaseName=") + getDatabaseName();
            if (isIntegratedAuth())
            {
                url += ";integratedSecurity=true;";
            }
        }
        else if ((databaseType == DatabaseType.ODBC) ||
                 (databaseType == DatabaseType.SQL_SERVER_ODBC))
        {
            // ODBC URLs carry only the data source name; host and port are ignored.
            url = "jdbc:odbc:" + getDatabaseName();
        }
        else if (databaseType == DatabaseType.JDB)
        {
            // create=true tells Derby to create the database if it does not already exist.
            url = "jdbc:derby:" + getDatabaseName() + ";create=true";
        }
        else if (databaseType == DatabaseType.CUSTOM)
        {
            // String.replace substitutes every occurrence of each placeholder, and the
            // placeholders are case-sensitive. The port is inserted whatever its value.
            url = customUrl.replace("<DBNAME>", getDatabaseName()).
                            replace("<HOST>", host).replace("<PORT>", Integer.toString(port));
        }
        
        return url;
    }
    
    /**
     * Get the database connection path -- the portion of the connection string after the URL prefix.
     * 
     * @return the database connection path
     */
    public String getConnectionPath()
    {
        // With host "db", port 1433 and name "app" this gives "//db:1433/app" when the type needs
        // a host, otherwise just "app". Unlike buildUrl, host and port are always included here.
        return databaseType.isHostRequired() ? 
                "//" + host + ":" + Integer.toString(port) + "/" + databaseName :
                databaseName;
    }
    
    /**
     * Get a String representation of the database settings contained in this object.
     * 
     * @return a String representation of the database settings contained in this object
     */
    public String toString()
    {
        // The password and the integratedAuth flag are never printed; outside SQL mode only the
        // mode line appears.
        StringBuffer buffer = new StringBuffer("DB Type: " + connectionMode.toString() + "\n");

        if (connectionMode == ConnectionMode.SQL)
        {
            buffer.append("SQL DB Type: " + databaseType.toString() + "\n" +
                    "SQL DB Name: " + databaseName + "\n" +
                    "SQL DB User: " + userName + "\n" +
                    "SQL DB Host: " + host + "\n" +
                    "SQL DB Port: " + Integer.toString(port) + "\n" +
                    "SQL DB Custom Driver: " + customDriver + "\n" +
                    "SQL DB Custom URL: " + customUrl + "\n" +
                    "Skip Table Creation: " + Boolean.toString(skipTableCreation) + "\n");
        }

        return buffer.toString();
    }
    
    /**
     * If the database is SQL Server, change the database type to SQL Server ODBC.
     */
    public void useOdbcForSqlServer()
    {
        // Only SQL_SERVER is converted, so repeated calls have no further effect.
        if (databaseType == DatabaseType.SQL_SERVER)
        {
            databaseType = DatabaseType.SQL_SERVER_ODBC;
        }
    }
    
    /**
     * Release connection resources. These settings open no connection, so there is nothing to
     * release.
     */
    public void close()
    {
    }
    
    /**
     * Test whether the database settings specify that the database is MySQL
     * 
     * @return true if the database settings specify that the database is MySQL
     */
    public boolean isMySql()
    {
        boolean isMySql = false;
    
        // Always false outside SQL mode, whatever the type.
        if (connectionMode == ConnectionMode.SQL)
        {
            if (databaseType == DatabaseType.MYSQL)
            {
                isMySql = true;
            }
            else
            {
                // Other types, such as a custom URL, count as MySQL when the built URL contains
                // "mysql" (case-sensitive); a null URL counts as no match.
                String url = getJdbcUrl();
                isMySql = (url != null) && url.contains("mysql");
            }
        }
        return isMySql;
    }
    
    /**
     * Test whether the database settings specify that the database is SQL Server
     * 
     * @return true if the database settings specify that the database is SQL Server
     */
    public boolean isSqlServer()
    {
        boolean isSqlServer = false;
    
        if (connectionMode == ConnectionMode.SQL)
        {
            if ((databaseType == DatabaseType.SQL_SERVER) ||
                (databaseType == DatabaseType.SQL_SERVER_ODBC))
            {
                isSqlServer = true;
            }
            else
            {
                // Same fallback as isMySql, looking for "sqlserver" in the built URL.
                String url = getJdbcUrl();
                isSqlServer = ((url != null) && url.contains("sqlserver"));
            }
        }
        return isSqlServer;
    }
    
    private String buildUrl(String start, String end)
    {
        StringBuffer buffer = new StringBuffer(start);
        buffer.append("//");
        if ((this.host != null) && (this.host.length() > 0))
        {
            buffer.append(this.host);
        
            if (this.port > -1)
            {
                buffer.append(":" + Integer.toString(this.port));
            }
        }
        buffer.append(end);
        return buffer.toString();
    }
}
