/*
 * Pins down the values DriverUtilities derives for each vendor constant. These are the JDBC URL
 * built from host, optional port and database, the driver class name, the vendor parsed from a
 * name, and the default port. UNKNOWN, or a name matching no vendor, gives null for URLs and
 * drivers, UNKNOWN as the vendor and 8000 as the port.
 */
package org.eltalio.sql;

import static org.eltalio.sql.DriverUtilities.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class DriverUtilitiesTest {

	@Test
	public void makeURLWithDefaultPort() {
		// Each vendor shapes the URL differently: ORACLE joins port and database with a colon and
		// ORACLE11 with a slash. Sybase passes the database as SERVICENAME and SQL Server as
		// databaseName. The port is that vendor's default, e.g. 1521 for both Oracle forms.
		assertEquals("jdbc:oracle:thin:@db:1521:orcl", makeURL("db", "orcl", ORACLE));
		assertEquals("jdbc:oracle:thin:@db:1521/orcl", makeURL("db", "orcl", ORACLE11));
		assertEquals("jdbc:sybase:Tds:db:2048?SERVICENAME=orcl", makeURL("db", "orcl", SYBASE));
		assertEquals("jdbc:mysql://db:3306/orcl?autoReconnect=true", makeURL("db", "orcl", MYSQL));
		assertEquals("jdbc:sqlserver://db:1433;databaseName=orcl;integratedSecurity=false;", makeURL("db", "orcl", MSSQL));
		assertEquals("jdbc:postgresql://db:5432/orcl", makeURL("db", "orcl", POSTGRESQL));
		assertNull(makeURL("db", "orcl", UNKNOWN));
	}

	@Test
	public void makeURLWithPort() {
		// These are the same shapes as above, with the given port 7 in place of the default.
		assertEquals("jdbc:oracle:thin:@db:7:orcl", makeURL("db", 7, "orcl", ORACLE));
		assertEquals("jdbc:oracle:thin:@db:7/orcl", makeURL("db", 7, "orcl", ORACLE11));
		assertEquals("jdbc:sybase:Tds:db:7?SERVICENAME=orcl", makeURL("db", 7, "orcl", SYBASE));
		assertEquals("jdbc:mysql://db:7/orcl?autoReconnect=true", makeURL("db", 7, "orcl", MYSQL));
		assertEquals("jdbc:sqlserver://db:7;databaseName=orcl;integratedSecurity=false;", makeURL("db", 7, "orcl", MSSQL));
		assertEquals("jdbc:postgresql://db:7/orcl", makeURL("db", 7, "orcl", POSTGRESQL));
		assertNull(makeURL("db", 7, "orcl", UNKNOWN));
	}

	@Test
	public void getDriverNamesEachVendorsClass() {
		// ORACLE and ORACLE11 share one driver class, so only their URL shape tells them apart.
		assertEquals("oracle.jdbc.driver.OracleDriver", getDriver(ORACLE));
		assertEquals("oracle.jdbc.driver.OracleDriver", getDriver(ORACLE11));
		assertEquals("com.sybase.jdbc.SybDriver", getDriver(SYBASE));
		assertEquals("org.gjt.mm.mysql.Driver", getDriver(MYSQL));
		assertEquals("com.microsoft.sqlserver.jdbc.SQLServerDriver", getDriver(MSSQL));
		assertEquals("org.postgresql.Driver", getDriver(POSTGRESQL));
		assertNull(getDriver(UNKNOWN));
	}

	@Test
	public void getVendorIgnoresCase() {
		// Mixed-case names map to the same constants, so matching ignores case.
		assertEquals(ORACLE, getVendor("Oracle"));
		assertEquals(ORACLE11, getVendor("ORACLE11"));
		assertEquals(SYBASE, getVendor("sybase"));
		assertEquals(MYSQL, getVendor("MySQL"));
		assertEquals(MSSQL, getVendor("mssql"));
		assertEquals(POSTGRESQL, getVendor("PostgreSQL"));
		assertEquals(UNKNOWN, getVendor("db2"));
	}

	@Test
	public void getDefaultPortFallsBackTo8000() {
		// The default port is looked up by vendor name rather than by constant, and names without
		// a known port fall back to 8000.
		assertEquals(1521, getDefaultPort("oracle"));
		assertEquals(1521, getDefaultPort("oracle11"));
		assertEquals(2048, getDefaultPort("sybase"));
		assertEquals(3306, getDefaultPort("mysql"));
		assertEquals(1433, getDefaultPort("mssql"));
		assertEquals(5432, getDefaultPort("postgresql"));
		assertEquals(8000, getDefaultPort("db2"));
	}
}
