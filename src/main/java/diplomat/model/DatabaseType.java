package diplomat.model;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Lists the supported database connection types with their code, display name, DSN use, host
 * requirement, default port, Windows authentication flag and export support. A static map, built
 * once when the enum class initializes, assigns each operating system a list of types.
 * getTypesForPlatform reads that map, optionally keeping only export-capable types, and fromCode
 * looks a type up by its code string.
 */
public enum DatabaseType {
  /**
   * Constructor arguments in order: code, display name, dsnBased, hostRequired, defaultPort (-1
   * when there is none), windowsAuth, supportsExport.
   */
  CUSTOM("Custom", "Custom JDBC", false, true, -1, false, true),
  JDB("Java DB", "Java DB", false, false, -1, false, true),
  MYSQL("MySQL", "MySQL", false, true, 3306, false, true),
  ODBC("Other ODBC", "Other ODBC", true, false, -1, false, false),
  SQL_SERVER("SQLServer", "SQL Server", false, true, 1433, true, true),
  SQL_SERVER_ODBC("SQLServer ODBC", "SQL Server ODBC", true, false, -1, true, false);

  /**
   * fromCode scans this array in order, so the first constant with an equal code is returned.
   */
  private static DatabaseType[] VALUES = {
    CUSTOM, JDB, MYSQL, ODBC, SQL_SERVER, SQL_SERVER_ODBC
  };
  
  /**
   * Maps an OperatingSystem2 value to a List of DatabaseType; only initPlatformMap writes it, from
   * the static initializer.
   */
  private static Map typesByPlatform;
  private String code;
  private String displayName;
  private boolean dsnBased;
  boolean hostRequired;
  private int defaultPort;
  private boolean windowsAuth;
  private boolean supportsExport;

  
  DatabaseType(String code, String displayName, boolean dsnBased, boolean hostRequired, int defaultPort, boolean windowsAuth, boolean supportsExport) {
    this.code = code;
    this.displayName = displayName;
    this.dsnBased = dsnBased;
    this.hostRequired = hostRequired;
    this.defaultPort = defaultPort;
    this.windowsAuth = windowsAuth;
    this.supportsExport = supportsExport;
  }
  

  public int getDefaultPort() {
    return this.defaultPort;
  }


  public String getCode() {
    return this.code;
  }

  
  public boolean isHostRequired() {
    return this.hostRequired;
  }


  @Override
  public String toString() {
    return this.displayName;
  }
  
  
  public boolean isDsnBased() {
    return this.dsnBased;
  }

  
  public boolean isSupportsExport() {
    return this.supportsExport;
  }
  

  /**
   * Exact, case-sensitive comparison returning null when nothing matches: "MySQL" gives MYSQL but
   * "mysql" gives null, and a null code also gives null.
   */
  public static DatabaseType fromCode(String code) {
    DatabaseType type = null;
    
    for(int i = 0; i < VALUES.length; ++i) {
      if(VALUES[i].getCode().equals(code)) {
        type = VALUES[i];
        break;
      }
    }
    
    return type;
  }
  
  
  /**
   * Returns an empty array, not null, for an OS without an entry; a null os throws
   * NullPointerException from Hashtable.get. With dataConsole true, ODBC and SQL_SERVER_ODBC are
   * dropped, so WINDOWS yields CUSTOM, MYSQL, SQL_SERVER.
   */
  public static DatabaseType[] getTypesForPlatform(OperatingSystem2 os, boolean dataConsole) {
    DatabaseType[] result = new DatabaseType[0];
    List types = (List)typesByPlatform.get(os);
    
    if(types != null) {
      List filtered = new ArrayList();
      Iterator it = types.iterator();
      while(it.hasNext()) {
        DatabaseType dt = (DatabaseType)it.next();
        if(!dataConsole || dt.isSupportsExport()) {
          filtered.add(dt);
        }
      }
      result = (DatabaseType[])filtered.toArray(result);
    }
    
    return result;
  }
  
  
  /**
   * Only WINDOWS includes SQL_SERVER_ODBC, and JDB appears in no list, so getTypesForPlatform
   * never returns JDB.
   */
  private static void initPlatformMap() {
    typesByPlatform = new Hashtable();
    List types;

    types = new ArrayList();
    types.add(CUSTOM);
    types.add(MYSQL);
    types.add(ODBC);
    types.add(SQL_SERVER);
    types.add(SQL_SERVER_ODBC);
    typesByPlatform.put(OperatingSystem2.WINDOWS, types);

    types = new ArrayList();
    types.add(CUSTOM);
    types.add(MYSQL);
    types.add(ODBC);
    types.add(SQL_SERVER);
    typesByPlatform.put(OperatingSystem2.LINUX, types);

    types = new ArrayList();
    types.add(CUSTOM);
    types.add(MYSQL);
    types.add(ODBC);
    types.add(SQL_SERVER);
    typesByPlatform.put(OperatingSystem2.UNIX, types);

    types = new ArrayList();
    types.add(CUSTOM);
    types.add(MYSQL);
    types.add(ODBC);
    types.add(SQL_SERVER);
    typesByPlatform.put(OperatingSystem2.UNKNOWN, types);
}


  static {
    // Runs after the enum constants exist, so the lists can hold them; getTypesForPlatform depends
    // on the map being built here.
    initPlatformMap();
  }
}
