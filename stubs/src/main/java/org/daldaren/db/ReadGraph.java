// Stand-in for the graph database's API: the graph that a read request sees.
package org.daldaren.db;

import org.daldaren.db.exception.DatabaseException;

public interface ReadGraph {

    // Returns the resource of the entity with this URI, or throws when the database holds none.
    Resource getResource(String uri) throws DatabaseException;

    Session getSession();

    // Returns the session's service registered for this class, or null.
    <T> T getService(Class<T> clazz);

}
