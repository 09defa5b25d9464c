/*
 * Verifies by reflection that each public instance Resource field of G3D holds the resource whose
 * URI is the like-named String in G3D.URIs, that dropping one entity from the ontology nulls just
 * that field, and that getInstance shares one G3D per session in either call order.
 */
package org.daldaren.g3d.ontology;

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

public class G3DTest {

	// The ontology file that org.daldaren.g3d.ontology ships beside G3D.
	private static final URL ONTOLOGY = G3D.class.getResource("G3D.txt");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// The Resource fields that the constructor binds.
	private static List<Field> resourceFields() {
		List<Field> fields = new ArrayList<>();
		// Only public fields come back from getFields, and static members of G3D are skipped so
		// that only per-instance bindings are checked.
		for(Field field : G3D.class.getFields())
			if(field.getType() == Resource.class && !Modifier.isStatic(field.getModifiers()))
				fields.add(field);
		return fields;
	}

	@Test
	public void bindsEveryFieldToTheResourceOfItsUri() throws Exception {
		MemorySession session = new MemorySession(ONTOLOGY);
		G3D g3d = session.syncRequest(graph -> new G3D(graph));
		for(Field field : resourceFields()) {
			// A bound field with no matching constant in G3D.URIs makes getField throw, so every
			// bound field must have a constant there.
			String uri = (String) G3D.URIs.class.getField(field.getName()).get(null);
			Resource expected = session.syncRequest(graph -> graph.getResource(uri));
			// Identity, not equality, is asserted: MemorySession hands out one resource object per
			// URI, so the field must hold that very object.
			assertSame(field.getName(), expected, field.get(g3d));
		}
	}

	@Test
	public void missingEntityLeavesOnlyItsFieldNull() throws Exception {
		List<String> uris = Files.readAllLines(Paths.get(ONTOLOGY.toURI()));
		// The copy keeps every line but the first one equal to the children URI, so the fresh
		// session has no entity for it and its getResource throws for that URI only.
		uris.remove(G3D.URIs.children);
		File file = folder.newFile("G3D.txt");
		Files.write(file.toPath(), uris);
		G3D g3d = new MemorySession(file.toURI().toURL()).syncRequest(graph -> new G3D(graph));
		for(Field field : resourceFields()) {
			if(field.getName().equals("children"))
				assertNull(field.get(g3d));
			else
				assertNotNull(field.getName(), field.get(g3d));
		}
	}

	@Test
	public void getInstanceInAReadIsSharedWithinOneSessionOnly() throws Exception {
		MemorySession session = new MemorySession(ONTOLOGY);
		G3D first = session.syncRequest(graph -> G3D.getInstance(graph));
		assertSame(first, session.syncRequest(graph -> G3D.getInstance(graph)));
		assertNotSame(first, new MemorySession(ONTOLOGY).syncRequest(graph -> G3D.getInstance(graph)));
	}

	@Test
	public void getInstanceOutsideAReadSharesTheSessionInstance() throws Exception {
		MemorySession sessionFirst = new MemorySession(ONTOLOGY);
		G3D outside = G3D.getInstance(sessionFirst);
		assertSame(outside, sessionFirst.syncRequest(graph -> G3D.getInstance(graph)));

		MemorySession readFirst = new MemorySession(ONTOLOGY);
		G3D inside = readFirst.syncRequest(graph -> G3D.getInstance(graph));
		assertSame(inside, G3D.getInstance(readFirst));
	}

}
