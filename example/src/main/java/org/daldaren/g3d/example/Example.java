package org.daldaren.g3d.example;

import org.daldaren.db.memory.MemorySession;
import org.daldaren.g3d.csg.ontology.CSG;
import org.daldaren.g3d.ontology.G3D;

// Opens a database with the CSG and G3D ontologies that the two modules ship, and prints a few of
// their resources, one line each: the field's name and the resource's URI.
public class Example {

    public static void main(String[] args) throws Exception {
        MemorySession session = new MemorySession(CSG.class.getResource("CSG.txt"), G3D.class.getResource("G3D.txt"));
        CSG csg = CSG.getInstance(session);
        G3D g3d = G3D.getInstance(session);
        System.out.println("CSG.Box " + csg.Box);
        System.out.println("CSG.Union " + csg.Union);
        System.out.println("CSG.hasChildShape " + csg.hasChildShape);
        System.out.println("G3D.Node " + g3d.Node);
        System.out.println("G3D.children " + g3d.children);
    }

}
