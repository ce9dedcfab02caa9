import java.sql.ResultSet;

import org.eltalio.sql.DBConnector;
import org.eltalio.sql.DriverUtilities;

/**
 * Runs one SQL statement through a pooled DBConnector and prints each row, columns separated by
 * tabs. Arguments: vendor host port database user password statement
 */
public class Query {

	public static void main(String[] args) throws Exception {
		DBConnector connector = new DBConnector(DriverUtilities.getVendor(args[0]), args[1], Integer.parseInt(args[2]), args[3], args[4], args[5]);
		if (connector.connectionPool == null) {
			// DBConnector has logged why
			System.err.println("No connection pool for " + args[0] + " at " + args[1] + ":" + args[2]);
			System.exit(1);
		}
		ResultSet rs = connector.connectionPool.getConnection().createStatement().executeQuery(args[6]);
		int columns = rs.getMetaData().getColumnCount();
		while (rs.next()) {
			StringBuilder row = new StringBuilder();
			for (int i = 1; i <= columns; i++) {
				row.append(i > 1 ? "\t" : "").append(rs.getString(i));
			}
			System.out.println(row);
		}
	}
}
