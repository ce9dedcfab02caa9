package org.eltalio.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * A pool of connections to one database. Connections handed out keep counting toward
 * maxConnections until free() takes them back.
 */
public class ConnectionPool {

	private String url;
	private String username;
	private String password;
	private int maxConnections;
	private boolean waitIfBusy;

	// connections opened and not found closed, whether free or handed out
	private int openConnections = 0;
	private List<Connection> availableConnections = new ArrayList<Connection>();

	/**
	 * Loads the driver and opens the first connections. A driver class that can't be found or a
	 * server that refuses throws.
	 */
	public ConnectionPool(String driver, String url, String username, String password, int initialConnections, int maxConnections, boolean waitIfBusy) throws ClassNotFoundException, SQLException {
		this.url = url;
		this.username = username;
		this.password = password;
		this.maxConnections = maxConnections;
		this.waitIfBusy = waitIfBusy;

		Class.forName(driver);
		for (int i = 0; i < initialConnections; i++) {
			availableConnections.add(makeNewConnection());
		}
	}

	/**
	 * Opens one more connection and adds it to the free ones, waking a caller that waits for one.
	 */
	public synchronized void run() throws SQLException {
		availableConnections.add(makeNewConnection());
		notifyAll();
	}

	/**
	 * Hands out a free connection that is still open, else opens a new one while fewer than
	 * maxConnections are open. Beyond that it waits for run() or free() if waitIfBusy, else throws.
	 */
	public synchronized Connection getConnection() throws SQLException, InterruptedException {
		while (!availableConnections.isEmpty()) {
			Connection connection = availableConnections.remove(availableConnections.size() - 1);
			if (!connection.isClosed()) {
				return connection;
			}
			openConnections--;
		}
		if (openConnections < maxConnections) {
			return makeNewConnection();
		} else if (!waitIfBusy) {
			throw new SQLException("Connection limit reached: " + maxConnections);
		}
		wait();
		return getConnection();
	}

	/**
	 * Takes back a connection handed out by getConnection, waking a caller that waits for one.
	 */
	public synchronized void free(Connection connection) {
		availableConnections.add(connection);
		notifyAll();
	}

	private Connection makeNewConnection() throws SQLException {
		Connection connection = DriverManager.getConnection(url, username, password);
		openConnections++;
		return connection;
	}
}
