/*
 * Opens database access for one vendor in one of two modes. The first mode is a ConnectionPool
 * built from the driver class and URL that DriverUtilities derives from the vendor code and host
 * details. The second is a single DriverManager Connection. A constructor that succeeds fills
 * exactly one of the two public fields and leaves the other null, so callers must know which mode
 * they asked for.
 */
package org.eltalio.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DBConnector {

	/**
	 * Set in pooled mode; stays null in direct mode or when the pool constructor throws.
	 */
	public ConnectionPool connectionPool;
	/**
	 * Set only in direct mode; stays null if the driver cannot be loaded or the login fails.
	 */
	public Connection connection;

	// the logger
	final static Logger logger = LogManager.getLogger(DBConnector.class.getName());

	/**
	 * Constructor
	 */
	public DBConnector(int dbVendor, String dbHost, String dbName, String dbUser, String dbPasswd) {
		try {
			connectionPool = new ConnectionPool(
					DriverUtilities.getDriver(dbVendor),
					DriverUtilities.makeURL(dbHost, dbName, dbVendor),
					dbUser, dbPasswd, 5, 50, true);
			// Taking one connection and returning it at once makes a bad URL, driver or login fail
			// here rather than at first use.
			connectionPool.run();
			connectionPool.free(connectionPool.getConnection());
		} catch (Exception ex) {
			// Errors are logged, not rethrown, so the pool may be null, or may exist even though
			// the check above failed.
			logger.error(ex.toString() + ":" + ex.getLocalizedMessage());
		}
	}

	/**
	 * Constructor with port
	 */
	public DBConnector(int dbVendor, String dbHost, int dbPort, String dbName, String dbUser, String dbPasswd) {
		try {
			connectionPool = new ConnectionPool(
					DriverUtilities.getDriver(dbVendor),
					DriverUtilities.makeURL(dbHost, dbPort, dbName, dbVendor),
					dbUser, dbPasswd, 5, 50, true);
			connectionPool.run();
			connectionPool.free(connectionPool.getConnection());
		} catch (Exception ex) {
			logger.error(ex.toString() + ":" + ex.getLocalizedMessage());
		}
	}

	/**
	 * Constructor with port
	 */
	public DBConnector(int dbVendor, String dbHost, int dbPort, String dbName, String dbUser, String dbPasswd, int useConPool) throws Exception {

		// Same setup as the port constructor above, but failures propagate to the caller instead
		// of being logged.
		connectionPool = new ConnectionPool(
				DriverUtilities.getDriver(dbVendor),
				DriverUtilities.makeURL(dbHost, dbPort, dbName, dbVendor),
				dbUser, dbPasswd, 5, 50, true);
		connectionPool.run();
		connectionPool.free(connectionPool.getConnection());
	}

	/**
	 * Constructor with port - WITHOUT connection Pool.
	 */
	public DBConnector(int dbVendor, String dbHost, int dbPort, String dbName, String dbUser, String dbPasswd, boolean withoutConPool) {
		if (withoutConPool) {
			try {
				try {
					// For an unknown vendor getDriver returns null and this call throws, which the
					// outer catch logs.
					Class.forName(DriverUtilities.getDriver(dbVendor));
					connection = DriverManager.getConnection(
							DriverUtilities.makeURL(dbHost, dbPort, dbName, dbVendor), dbUser, dbPasswd);
				} catch (ClassNotFoundException cnfe) {
					// Rewrapped as SQLException so the outer catch logs it the same way as a
					// connection failure.
					throw new SQLException("Can't find class for driver: " + DriverUtilities.getDriver(dbVendor));
				}
			} catch (Exception ex) {
				logger.error(ex.toString() + ":" + ex.getLocalizedMessage());
			}
		} else {
			// Delegates to the pooled constructor and keeps its pool, which is null if that
			// constructor's setup failed.
			connectionPool = new DBConnector(dbVendor, dbHost, dbPort, dbName, dbUser, dbPasswd).connectionPool;
		}
	}

	/**
	 * Constructor WITHOUT connection Pool.
	 */
	public DBConnector(int dbVendor, String dbHost, String dbName, String dbUser, String dbPasswd, boolean withoutConPool) {
		if (withoutConPool) {
			try {
				try {
					Class.forName(DriverUtilities.getDriver(dbVendor));
					connection = DriverManager.getConnection(
							DriverUtilities.makeURL(dbHost, dbName, dbVendor), dbUser, dbPasswd);
				} catch (ClassNotFoundException cnfe) {
					throw new SQLException("Can't find class for driver: " + DriverUtilities.getDriver(dbVendor));
				}
			} catch (Exception ex) {
				logger.error(ex.toString() + ":" + ex.getLocalizedMessage());
			}
		} else {
			connectionPool = new DBConnector(dbVendor, dbHost, dbName, dbUser, dbPasswd).connectionPool;
		}
	}
}
