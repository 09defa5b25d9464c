// Stand-in for the graph database's API: a read request.
package org.daldaren.db.request;

import org.daldaren.db.ReadGraph;
import org.daldaren.db.exception.DatabaseException;

public interface Read<T> {

    T perform(ReadGraph graph) throws DatabaseException;

}
