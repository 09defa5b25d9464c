// Stand-in for the graph database's API: the checked exception of a failed database operation.
package org.daldaren.db.exception;

public class DatabaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public DatabaseException(String message) {
        super(message);
    }

}
