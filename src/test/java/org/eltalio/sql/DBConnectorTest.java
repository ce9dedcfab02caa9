/*
 * Checks each DBConnector constructor against live local databases. A connection taken from a
 * pool, or a direct one, must answer a query, and a database that is missing must leave a null
 * field or throw. assertAnswers is the shared probe, and the tests differ only in overload and
 * vendor.
 */
package org.eltalio.sql;

import static org.eltalio.sql.DriverUtilities.*;
import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Test;

/**
 * Needs MariaDB (vendor MYSQL) and PostgreSQL on 127.0.0.1, each with a database "test".
 */
public class DBConnectorTest {

	/**
	 * Fails unless the first row's first column is 42; rs.next() must run first because the cursor
	 * starts before the first row.
	 */
	static void assertAnswers(Connection connection) throws SQLException {
		ResultSet rs = connection.createStatement().executeQuery("SELECT 41 + 1");
		assertTrue(rs.next());
		assertEquals(42, rs.getInt(1));
	}

	@Test
	public void pooledConstructorsGiveAWorkingPool() throws Exception {
		// The overloads without a port, with a port, and with a trailing int must each give a pool
		// whose connection works.
		assertAnswers(new DBConnector(POSTGRESQL, "127.0.0.1", "test", "postgres", "").connectionPool.getConnection());
		assertAnswers(new DBConnector(POSTGRESQL, "127.0.0.1", 5432, "test", "postgres", "").connectionPool.getConnection());
		assertAnswers(new DBConnector(MYSQL, "127.0.0.1", 3306, "test", "root", "", 1).connectionPool.getConnection());
	}

	@Test
	public void booleanConstructorsGiveAConnectionOrAPool() throws Exception {
		// The boolean picks the mode: true fills connection and leaves connectionPool null, and
		// false does the reverse.
		DBConnector direct = new DBConnector(MYSQL, "127.0.0.1", 3306, "test", "root", "", true);
		assertAnswers(direct.connection);
		assertNull(direct.connectionPool);
		direct = new DBConnector(POSTGRESQL, "127.0.0.1", "test", "postgres", "", true);
		assertAnswers(direct.connection);
		assertNull(direct.connectionPool);

		DBConnector pooled = new DBConnector(POSTGRESQL, "127.0.0.1", 5432, "test", "postgres", "", false);
		assertAnswers(pooled.connectionPool.getConnection());
		assertNull(pooled.connection);
		pooled = new DBConnector(MYSQL, "127.0.0.1", "test", "root", "", false);
		assertAnswers(pooled.connectionPool.getConnection());
		assertNull(pooled.connection);
	}

	@Test
	public void failuresAreLoggedOrThrown() {
		// These overloads are expected to report a missing database by leaving connectionPool null
		// rather than throwing.
		assertNull(new DBConnector(POSTGRESQL, "127.0.0.1", "no_such_db", "postgres", "").connectionPool);
		assertNull(new DBConnector(POSTGRESQL, "127.0.0.1", 5432, "no_such_db", "postgres", "").connectionPool);
		// Unlike the two above, the overload with a trailing int must throw SQLException.
		assertThrows(SQLException.class, () -> new DBConnector(POSTGRESQL, "127.0.0.1", 5432, "no_such_db", "postgres", "", 1));
		// A failing direct connection is expected to leave connection null rather than throw.
		assertNull(new DBConnector(SYBASE, "127.0.0.1", 2048, "test", "sa", "", true).connection);
	}
}
