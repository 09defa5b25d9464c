// Stand-in for the graph database's API: the session service that controls queries.
package org.daldaren.db.service;

import org.daldaren.db.ReadGraph;

public interface QueryControl {

    // Returns a graph of the same session whose reads do not depend on the given graph's request.
    ReadGraph getIndependentGraph(ReadGraph graph);

}
