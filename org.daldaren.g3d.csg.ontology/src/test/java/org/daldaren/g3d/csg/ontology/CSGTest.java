/*
 * Checks by reflection that CSG binds each public instance Resource field to the session's
 * resource for the same-named constant in CSG.URIs, that an entity missing from the ontology nulls
 * only its own field, and that getInstance keeps one CSG per session, whether reached from a read
 * graph or from the session.
 */
package org.daldaren.g3d.csg.ontology;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.daldaren.db.Resource;
import org.daldaren.db.memory.MemorySession;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CSGTest {

    // The ontology file that org.daldaren.g3d.csg.ontology ships beside CSG.
    private static final URL ONTOLOGY = CSG.class.getResource("CSG.txt");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // The Resource fields that the constructor binds.
    private static List<Field> resourceFields() {
        List<Field> fields = new ArrayList<>();
        // getFields lists only public fields, and the static test keeps class-level constants out
        // of the result.
        for(Field field : CSG.class.getFields())
            if(field.getType() == Resource.class && !Modifier.isStatic(field.getModifiers()))
                fields.add(field);
        return fields;
    }

    @Test
    public void bindsEveryFieldToTheResourceOfItsUri() throws Exception {
        MemorySession session = new MemorySession(ONTOLOGY);
        CSG csg = session.syncRequest(graph -> new CSG(graph));
        for(Field field : resourceFields()) {
            // Each bound field needs a public static String of the same name in CSG.URIs; if one
            // lacks it, getField throws NoSuchFieldException and the test fails.
            String uri = (String) CSG.URIs.class.getField(field.getName()).get(null);
            Resource expected = session.syncRequest(graph -> graph.getResource(uri));
            // assertSame holds because MemorySession keeps one resource object per URI, so any
            // lookup of this URI in this session returns the same instance.
            assertSame(field.getName(), expected, field.get(csg));
        }
    }

    @Test
    public void missingEntityLeavesOnlyItsFieldNull() throws Exception {
        // Paths.get needs a file system URI, so CSG.txt must be a plain file on the classpath, not
        // inside a jar.
        List<String> uris = Files.readAllLines(Paths.get(ONTOLOGY.toURI()));
        // remove(Object) drops the first line exactly equal to the Torus URI, so the session built
        // from the copy throws DatabaseException from getResource for Torus, which the constructor
        // must absorb.
        uris.remove(CSG.URIs.Torus);
        File file = folder.newFile("CSG.txt");
        Files.write(file.toPath(), uris);
        CSG csg = new MemorySession(file.toURI().toURL()).syncRequest(graph -> new CSG(graph));
        for(Field field : resourceFields()) {
            if(field.getName().equals("Torus"))
                assertNull(field.get(csg));
            else
                assertNotNull(field.getName(), field.get(csg));
        }
    }

    @Test
    public void getInstanceInAReadIsSharedWithinOneSessionOnly() throws Exception {
        MemorySession session = new MemorySession(ONTOLOGY);
        CSG first = session.syncRequest(graph -> CSG.getInstance(graph));
        assertSame(first, session.syncRequest(graph -> CSG.getInstance(graph)));
        assertNotSame(first, new MemorySession(ONTOLOGY).syncRequest(graph -> CSG.getInstance(graph)));
    }

    @Test
    public void getInstanceOutsideAReadSharesTheSessionInstance() throws Exception {
        MemorySession sessionFirst = new MemorySession(ONTOLOGY);
        CSG outside = CSG.getInstance(sessionFirst);
        assertSame(outside, sessionFirst.syncRequest(graph -> CSG.getInstance(graph)));

        MemorySession readFirst = new MemorySession(ONTOLOGY);
        CSG inside = readFirst.syncRequest(graph -> CSG.getInstance(graph));
        assertSame(inside, CSG.getInstance(readFirst));
    }

}
