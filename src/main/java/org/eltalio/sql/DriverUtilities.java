/*
 * Maps database vendor codes to JDBC driver class names, connection URLs and default ports, and
 * maps vendor names to codes. Each lookup is an if-else chain over the same six vendors. An
 * unrecognized code yields null, and an unrecognized name yields UNKNOWN or a fallback port.
 * DBConnector combines getDriver and makeURL for the same code, so adding a vendor means extending
 * every chain.
 */
package org.eltalio.sql;

/** A class that takes JDBC driver and URL configuration info.
 */

public class DriverUtilities {

	/**
	 * Vendor codes; ORACLE and ORACLE11 share a driver and a port and differ only in URL form.
	 */
	public static final int ORACLE = 1;
	public static final int ORACLE11 = 6;
	public static final int SYBASE = 2;
	public static final int MYSQL = 3;
	public static final int MSSQL = 4;
	public static final int POSTGRESQL = 5;
	/**
	 * Returned by getVendor for names it does not recognize; passing it to makeURL or getDriver
	 * yields null.
	 */
	public static final int UNKNOWN = -1;

	public static final int ORACLE_PORT = 1521;
	public static final int SYBASE_PORT = 2048;
	public static final int MYSQL_PORT = 3306;
	public static final int MSSQL_PORT = 1433;
	public static final int POSTGRESQL_PORT = 5432;

	public static String makeURL(String host, String dbName, int VENDOR) {
		if (VENDOR == ORACLE) {
			// ORACLE puts a colon before dbName and ORACLE11 a slash; in the Oracle thin syntax
			// the colon form names an SID and the slash form a service name.
			return ("jdbc:oracle:thin:@" + host + ":" + ORACLE_PORT + ":" + dbName);
		} else if (VENDOR == ORACLE11) {
			return ("jdbc:oracle:thin:@" + host + ":" + ORACLE_PORT + "/" + dbName);
		} else if (VENDOR == SYBASE) {
			return ("jdbc:sybase:Tds:" + host + ":" + SYBASE_PORT + "?SERVICENAME=" + dbName);
		} else if (VENDOR == MYSQL) {
			return ("jdbc:mysql://" + host + ":" + MYSQL_PORT + "/" + dbName + "?autoReconnect=true");
		} else if (VENDOR == MSSQL) {
			return ("jdbc:sqlserver://" + host + ":" + MSSQL_PORT + ";" + "databaseName=" + dbName + ";integratedSecurity=false;");
		} else if (VENDOR == POSTGRESQL) {
			return ("jdbc:postgresql://" + host + ":" + POSTGRESQL_PORT + "/" + dbName);
		}

		return (null);
	}

	public static String makeURL(String host, int iport, String dbName, int VENDOR) {
		if (VENDOR == ORACLE) {
			return ("jdbc:oracle:thin:@" + host + ":" + iport + ":" + dbName);
		} else if (VENDOR == ORACLE11) {
			return ("jdbc:oracle:thin:@" + host + ":" + iport + "/" + dbName);
		} else if (VENDOR == SYBASE) {
			return ("jdbc:sybase:Tds:" + host + ":" + iport + "?SERVICENAME=" + dbName);
		} else if (VENDOR == MYSQL) {
			return ("jdbc:mysql://" + host + ":" + iport + "/" + dbName + "?autoReconnect=true");
		} else if (VENDOR == MSSQL) {
			return ("jdbc:sqlserver://" + host + ":" + iport + ";" + "databaseName=" + dbName + ";integratedSecurity=false;");
		} else if (VENDOR == POSTGRESQL) {
			return ("jdbc:postgresql://" + host + ":" + iport + "/" + dbName);
		}
		return (null);
	}

	/**
	 * Returns the class name that DBConnector loads or hands to ConnectionPool; null for any code
	 * outside the six vendors.
	 */
	public static String getDriver(int VENDOR) {
		if (VENDOR == ORACLE) {
			return ("oracle.jdbc.driver.OracleDriver");
		} else if (VENDOR == ORACLE11) {
			return ("oracle.jdbc.driver.OracleDriver");
		} else if (VENDOR == SYBASE) {
			return ("com.sybase.jdbc.SybDriver");
		} else if (VENDOR == MYSQL) {
			return ("org.gjt.mm.mysql.Driver");
		} else if (VENDOR == MSSQL) {
			return ("com.microsoft.sqlserver.jdbc.SQLServerDriver");
		} else if (VENDOR == POSTGRESQL) {
			return ("org.postgresql.Driver");
		}
		return (null);
	}

	public static int getVendor(String vendorName) {
		// Matching ignores case, so "MySQL" maps to MYSQL; a null name throws
		// NullPointerException.
		if (vendorName.equalsIgnoreCase("oracle")) {
			return ORACLE;
		} else if (vendorName.equalsIgnoreCase("oracle11")) {
			return ORACLE11;
		} else if (vendorName.equalsIgnoreCase("sybase")) {
			return SYBASE;
		} else if (vendorName.equalsIgnoreCase("mysql")) {
			return MYSQL;
		} else if (vendorName.equalsIgnoreCase("mssql")) {
			return MSSQL;
		} else if (vendorName.equalsIgnoreCase("postgresql")) {
			return POSTGRESQL;
		}
		return (UNKNOWN);
	}

	public static int getDefaultPort(String vendorName) {
		if (vendorName.equalsIgnoreCase("oracle")) {
			return ORACLE_PORT;
		} else if (vendorName.equalsIgnoreCase("oracle11")) {
			return ORACLE_PORT;
		} else if (vendorName.equalsIgnoreCase("sybase")) {
			return SYBASE_PORT;
		} else if (vendorName.equalsIgnoreCase("mysql")) {
			return MYSQL_PORT;
		} else if (vendorName.equalsIgnoreCase("mssql")) {
			return MSSQL_PORT;
		} else if (vendorName.equalsIgnoreCase("postgresql")) {
			return POSTGRESQL_PORT;
		}
		// Names outside the six vendors fall back to port 8000, which no vendor constant uses.
		return 8000;
	}
}
