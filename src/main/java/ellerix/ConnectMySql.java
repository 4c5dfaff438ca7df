package ellerix;

import com.mysql.jdbc.Connection;

import java.sql.DriverManager;
import java.sql.SQLException;

/**
 *
 * @summary opens a connection to a schema on a MySQL/MariaDB server
 */
public class ConnectMySql {

    private String url;
    private String userName;
    private String password;

    public ConnectMySql(String hostName, String schema, int portnumber, String userName, String password) {
        this.url = "jdbc:mysql://" + hostName + ":" + portnumber + "/" + schema;
        this.userName = userName;
        this.password = password;
    }

    /**
     * gets a connection to the schema given
     *
     * @return Connection
     * @throws SQLException
     */
    public Connection getConnection() throws SQLException {
        return (Connection) DriverManager.getConnection(url, userName, password);
    }
}
