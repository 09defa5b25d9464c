// Stand-in for the graph database's API: a session with the database.
package org.daldaren.db;

public interface Session extends RequestProcessor {
}
