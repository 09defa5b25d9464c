// Stand-in for the graph database's API: a resource, one entity of the database.
package org.daldaren.db;

public interface Resource {
}
