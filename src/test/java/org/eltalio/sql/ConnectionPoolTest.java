/*
 * Checks that a pool which may not wait throws once its connection limit is handed out.
 */
package org.eltalio.sql;

import static org.eltalio.sql.DriverUtilities.*;
import static org.junit.Assert.*;

import java.sql.SQLException;

import org.junit.Test;

public class ConnectionPoolTest {

	@Test
	public void poolThatMayNotWaitRefusesBeyondItsMost() throws Exception {
		ConnectionPool pool = new ConnectionPool(getDriver(POSTGRESQL), makeURL("127.0.0.1", "test", POSTGRESQL), "postgres", "", 1, 2, false);
		pool.getConnection();
		pool.getConnection();
		// The first call takes the one initial connection and the second opens another, so with 2
		// of 2 open the third throws.
		assertThrows(SQLException.class, pool::getConnection);
	}
}
