/*
 * Checks the JDBC URL that DatabaseSettings builds for each DatabaseType and the types listed per
 * platform. It also checks that AuditTrailSettings maps its SQL fields onto a DatabaseSettings and
 * that its copy constructor keeps its own copy of them.
 */
package diplomat.model;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class DatabaseSettingsTest {

    /**
     * Every case uses the database name audit, so the cases differ only in type, host and port.
     */
    private static DatabaseSettings settings(DatabaseType type, String host, int port) {
        DatabaseSettings s = new DatabaseSettings(type);
        s.setDatabaseName("audit");
        s.setHost(host);
        s.setPort(port);
        return s;
    }

    @Test
    void jdbcUrlPerDatabaseType() {
        assertEquals("jdbc:mysql://db1:3306/audit", settings(DatabaseType.MYSQL, "db1", 3306).getJdbcUrl());
        // An empty host leaves the authority empty, which gives three slashes before the name.
        assertEquals("jdbc:mysql:///audit", settings(DatabaseType.MYSQL, "", 3306).getJdbcUrl());
        // A port of -1 is left out of the SQL Server URL. With 1433 and integrated auth, ":1433"
        // and a trailing "integratedSecurity=true;" are added.
        assertEquals("jdbc:sqlserver://db1;databaseName=audit", settings(DatabaseType.SQL_SERVER, "db1", -1).getJdbcUrl());

        DatabaseSettings integrated = settings(DatabaseType.SQL_SERVER, "db1", 1433);
        integrated.setIntegratedAuth(true);
        assertEquals("jdbc:sqlserver://db1:1433;databaseName=audit;integratedSecurity=true;", integrated.getJdbcUrl());

        // ODBC and Derby URLs use only the database name, ignoring host and port; Derby appends
        // create=true.
        assertEquals("jdbc:odbc:audit", settings(DatabaseType.SQL_SERVER_ODBC, "db1", 1433).getJdbcUrl());
        assertEquals("jdbc:derby:audit;create=true", settings(DatabaseType.JDB, "", -1).getJdbcUrl());

        // Every placeholder is replaced, including the second <DBNAME>, so "<HOST>:<PORT>" becomes
        // "h:5432".
        DatabaseSettings custom = settings(DatabaseType.CUSTOM, "h", 5432);
        custom.setCustomUrl("jdbc:postgresql://<HOST>:<PORT>/<DBNAME>?app=<DBNAME>");
        assertEquals("jdbc:postgresql://h:5432/audit?app=audit", custom.getJdbcUrl());
    }

    @Test
    void typesForPlatform() {
        // On Windows with the flag false, both ODBC kinds are listed; with it true, both drop out.
        // On Linux with it false, plain ODBC is listed but SQL Server ODBC is not.
        assertArrayEquals(new DatabaseType[] { DatabaseType.CUSTOM, DatabaseType.MYSQL, DatabaseType.ODBC,
            DatabaseType.SQL_SERVER, DatabaseType.SQL_SERVER_ODBC },
            DatabaseType.getTypesForPlatform(OperatingSystem2.WINDOWS, false));
        assertArrayEquals(new DatabaseType[] { DatabaseType.CUSTOM, DatabaseType.MYSQL, DatabaseType.SQL_SERVER },
            DatabaseType.getTypesForPlatform(OperatingSystem2.WINDOWS, true));
        assertArrayEquals(new DatabaseType[] { DatabaseType.CUSTOM, DatabaseType.MYSQL, DatabaseType.ODBC,
            DatabaseType.SQL_SERVER }, DatabaseType.getTypesForPlatform(OperatingSystem2.LINUX, false));
    }

    @Test
    void auditTrailSettingsPassThroughToDatabaseSettings() {
        AuditTrailSettings a = new AuditTrailSettings();
        a.setEnabled(true);
        a.setDatabaseType(ConnectionMode.SQL);
        a.setSqlDbType(DatabaseType.SQL_SERVER);
        a.setSqlDbName("audit");
        a.setSqlDbUsername("auditor");
        a.setSqlDbPassword("pw".toCharArray());
        a.setSqlDbHost("db1");
        a.setSqlDbPort(1433);
        a.setSqlDbTrusted(true);
        a.setSqlDbEncrypted(true);
        a.setSqlDbSchema("dbo");
        a.setSqlDbDriver("com.example.Driver");

        // The trusted flag becomes integrated auth in the URL, and the driver name becomes the
        // custom driver.
        DatabaseSettings db = a.getDatabaseSettings();
        assertEquals(ConnectionMode.SQL, db.getConnectionMode());
        assertTrue(db.isSqlServer());
        assertEquals("auditor", db.getUserName());
        assertArrayEquals("pw".toCharArray(), db.getPassword());
        assertEquals("com.example.Driver", db.getCustomDriver());
        assertEquals("jdbc:sqlserver://db1:1433;databaseName=audit;integratedSecurity=true;", db.getJdbcUrl());
        // toString lists the SQL fields one per line in this order; the password is not among the
        // lines checked.
        assertTrue(a.toString().contains("SQL DB Type: SQL Server\nSQL DB Name: audit\nSQL DB Username: auditor\n"
            + "SQL DB Host: db1\nSQL DB Port: 1433\n"));

        // Changing the schema on the source after copying leaves the copy at "dbo", so the copy
        // holds its own fields. Its DatabaseSettings still equals the one built from the source.
        AuditTrailSettings copy = new AuditTrailSettings(a);
        a.setSqlDbSchema("other");
        assertEquals("dbo", copy.getSqlDbSchema());
        assertTrue(copy.isSqlDbEncrypted());
        assertTrue(copy.isSqlDbTrusted());
        assertEquals(ConnectionMode.SQL, copy.getDatabaseType());
        assertEquals(DatabaseType.SQL_SERVER, copy.getSqlDbType());
        assertEquals(db, copy.getDatabaseSettings());
    }
}
