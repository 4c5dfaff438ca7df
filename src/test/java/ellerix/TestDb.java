package ellerix;

import com.mysql.jdbc.Connection;

import java.sql.SQLException;

/**
 * The database fixture that all tests share: the local server with the
 * ellerix user, and a database ellerix_test made afresh for each run and
 * dropped when the run ends, with any other database made through
 * {@link #create}.
 */
class TestDb {

    static final String HOST = "localhost";
    static final int PORT = 3306;
    static final String USER = "ellerix";
    static final String PASSWORD = "ellerix";
    static final String NAME = "ellerix_test";

    private static boolean made;

    static Connection connect(String schema) throws SQLException {
        return new ConnectMySql(HOST, schema, PORT, USER, PASSWORD).getConnection();
    }

    /** a new connection to the shared test database */
    static synchronized Connection con() throws SQLException {
        if (!made) {
            // no dialog that a test meets unawares blocks the run
            Dialogs.answer();
            create(NAME);
            made = true;
        }
        return connect(NAME);
    }

    /** makes an empty database that is dropped when the run ends */
    static void create(final String schema) throws SQLException {
        Connection root = connect("");
        root.createStatement().execute("DROP DATABASE IF EXISTS `" + schema + "`");
        root.createStatement().execute("CREATE DATABASE `" + schema + "`");
        root.close();
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                try {
                    connect("").createStatement().execute("DROP DATABASE IF EXISTS `" + schema + "`");
                } catch (SQLException ex) {
                }
            }
        });
    }

    /**
     * makes a table items(code, name, price) of four rows in the shared test
     * database, and returns a connection to it
     */
    static Connection items(String table) throws SQLException {
        Connection con = con();
        run(con, "CREATE TABLE " + table + " (code VARCHAR(10) PRIMARY KEY, name VARCHAR(20), price DECIMAL(6,2))",
                "INSERT INTO " + table + " VALUES ('A1', 'apple', 1.50), ('B2', 'banana', 0.75), ('C3', 'cherry', 3.00), ('A4', 'avocado', 2.25)");
        return con;
    }

    /** runs each statement on the connection */
    static void run(Connection con, String... sql) throws SQLException {
        for (String s : sql) {
            con.createStatement().execute(s);
        }
    }
}
