// Stand-in for the graph database's API: what runs requests and holds the session's services.
package org.daldaren.db;

import org.daldaren.db.exception.DatabaseException;
import org.daldaren.db.request.Read;

public interface RequestProcessor {

    // Returns the service registered for this class, or null when there is none.
    <T> T peekService(Class<T> clazz);

    // Registers the service for this class, in place of any earlier one.
    <T> void registerService(Class<T> clazz, T service);

    // Runs the read and returns its result once it has finished.
    <T> T syncRequest(Read<T> request) throws DatabaseException;

}
