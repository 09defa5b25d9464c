// Stand-in for the graph database: a small in-memory database whose entities come from ontology
// files, each a plain text file with one entity URI per line.
package org.daldaren.db.memory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.daldaren.db.ReadGraph;
import org.daldaren.db.Resource;
import org.daldaren.db.Session;
import org.daldaren.db.exception.DatabaseException;
import org.daldaren.db.request.Read;
import org.daldaren.db.service.QueryControl;

public class MemorySession implements Session {

    // One resource per entity, its URI being what toString gives.
    private static class MemoryResource implements Resource {
        private final String uri;

        MemoryResource(String uri) {
            this.uri = uri;
        }

        @Override
        public String toString() {
            return uri;
        }
    }

    private class MemoryGraph implements ReadGraph {
        @Override
        public Resource getResource(String uri) throws DatabaseException {
            Resource resource = resources.get(uri);
            if(resource == null)
                throw new DatabaseException("No entity in the database for URI " + uri);
            return resource;
        }

        @Override
        public Session getSession() {
            return MemorySession.this;
        }

        @Override
        public <T> T getService(Class<T> clazz) {
            return peekService(clazz);
        }
    }

    private final Map<String, Resource> resources = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();

    // Installs every entity of the given ontology files; blank lines are skipped.
    public MemorySession(URL... ontologies) throws IOException {
        for(URL ontology : ontologies) {
            try(BufferedReader in = new BufferedReader(new InputStreamReader(ontology.openStream(), StandardCharsets.UTF_8))) {
                for(String line; (line = in.readLine()) != null; ) {
                    String uri = line.trim();
                    if(!uri.isEmpty())
                        resources.putIfAbsent(uri, new MemoryResource(uri));
                }
            }
        }
        registerService(QueryControl.class, graph -> new MemoryGraph());
    }

    @Override
    public <T> T peekService(Class<T> clazz) {
        return clazz.cast(services.get(clazz));
    }

    @Override
    public <T> void registerService(Class<T> clazz, T service) {
        services.put(clazz, service);
    }

    @Override
    public <T> T syncRequest(Read<T> request) throws DatabaseException {
        return request.perform(new MemoryGraph());
    }

}
