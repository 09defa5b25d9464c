/*
 * Resolves a fixed vocabulary of graph-database URIs into Resource handles and shares one resolved
 * set per session. The vocabulary covers constructive-solid-geometry shape types, boolean
 * operations, sizing and child-shape relations, images and browse-context items. The nested URIs
 * class holds the string form of each name. The constructor passes each string through
 * getResourceOrNull and stores the result in the public final field of the same name. The two
 * getInstance methods return the instance already registered as a session service, or build one
 * from the graph that QueryControl.getIndependentGraph returns and register it so later calls
 * reuse it.
 */
package org.daldaren.g3d.csg.ontology;

import org.daldaren.db.ReadGraph;
import org.daldaren.db.RequestProcessor;
import org.daldaren.db.Resource;
import org.daldaren.db.Session;
import org.daldaren.db.exception.DatabaseException;
import org.daldaren.db.request.Read;
import org.daldaren.db.service.QueryControl;

/**
 * Suppresses javadoc warnings for the whole class, which covers the nested URIs class and every
 * undocumented public field and method below.
 */
@SuppressWarnings({"javadoc"})
public class CSG {

    // String constants for each ontology entity, usable without any graph access, unlike the
    // Resource fields. Each constant name matches a Resource field of CSG. Where a URI has a
    // nested path, the name joins the parts with an underscore: CSGBrowseContext_RunLabelRule ends
    // in CSGBrowseContext/RunLabelRule. All constants share one namespace prefix, so a change to
    // that prefix must be made in every entry.
    public static class URIs {
        public static final String Barrel = "http://www.daldaren.org/CSG-0.1/Barrel";
        public static final String BooleanOperation = "http://www.daldaren.org/CSG-0.1/BooleanOperation";
        public static final String Box = "http://www.daldaren.org/CSG-0.1/Box";
        public static final String CSGBrowseContext = "http://www.daldaren.org/CSG-0.1/CSGBrowseContext";
        public static final String CSGBrowseContext_ActiveLabelDecorationRule = "http://www.daldaren.org/CSG-0.1/CSGBrowseContext/ActiveLabelDecorationRule";
        public static final String CSGBrowseContext_RunLabelRule = "http://www.daldaren.org/CSG-0.1/CSGBrowseContext/RunLabelRule";
        public static final String CSGBrowseContext_ShapeTabContribution = "http://www.daldaren.org/CSG-0.1/CSGBrowseContext/ShapeTabContribution";
        public static final String Cone = "http://www.daldaren.org/CSG-0.1/Cone";
        public static final String Cylinder = "http://www.daldaren.org/CSG-0.1/Cylinder";
        public static final String Difference = "http://www.daldaren.org/CSG-0.1/Difference";
        public static final String EllipticCylinder = "http://www.daldaren.org/CSG-0.1/EllipticCylinder";
        public static final String HasBottomRadius = "http://www.daldaren.org/CSG-0.1/HasBottomRadius";
        /**
         * Each relation constant has an _Inverse partner whose URI is the relation's URI with
         * /Inverse appended; for example, HasBottomRadius gains /Inverse to become
         * HasBottomRadius_Inverse. When a relation is renamed, rename both entries together and
         * update the matching fields and constructor lines.
         */
        public static final String HasBottomRadius_Inverse = "http://www.daldaren.org/CSG-0.1/HasBottomRadius/Inverse";
        public static final String HasCorners = "http://www.daldaren.org/CSG-0.1/HasCorners";
        public static final String HasCorners_Inverse = "http://www.daldaren.org/CSG-0.1/HasCorners/Inverse";
        public static final String HasHeight = "http://www.daldaren.org/CSG-0.1/HasHeight";
        public static final String HasHeight_Inverse = "http://www.daldaren.org/CSG-0.1/HasHeight/Inverse";
        public static final String HasMajorRadius = "http://www.daldaren.org/CSG-0.1/HasMajorRadius";
        public static final String HasMajorRadius_Inverse = "http://www.daldaren.org/CSG-0.1/HasMajorRadius/Inverse";
        public static final String HasMinorRadius = "http://www.daldaren.org/CSG-0.1/HasMinorRadius";
        public static final String HasMinorRadius_Inverse = "http://www.daldaren.org/CSG-0.1/HasMinorRadius/Inverse";
        public static final String HasRadius = "http://www.daldaren.org/CSG-0.1/HasRadius";
        public static final String HasRadius_Inverse = "http://www.daldaren.org/CSG-0.1/HasRadius/Inverse";
        public static final String HasSizingProperty = "http://www.daldaren.org/CSG-0.1/HasSizingProperty";
        public static final String HasSizingProperty_Inverse = "http://www.daldaren.org/CSG-0.1/HasSizingProperty/Inverse";
        public static final String HasTopRadius = "http://www.daldaren.org/CSG-0.1/HasTopRadius";
        public static final String HasTopRadius_Inverse = "http://www.daldaren.org/CSG-0.1/HasTopRadius/Inverse";
        public static final String HasXAxisMaximumSize = "http://www.daldaren.org/CSG-0.1/HasXAxisMaximumSize";
        public static final String HasXAxisMaximumSize_Inverse = "http://www.daldaren.org/CSG-0.1/HasXAxisMaximumSize/Inverse";
        public static final String HasXAxisMinimumSize = "http://www.daldaren.org/CSG-0.1/HasXAxisMinimumSize";
        public static final String HasXAxisMinimumSize_Inverse = "http://www.daldaren.org/CSG-0.1/HasXAxisMinimumSize/Inverse";
        public static final String HasXAxisSize = "http://www.daldaren.org/CSG-0.1/HasXAxisSize";
        public static final String HasXAxisSize_Inverse = "http://www.daldaren.org/CSG-0.1/HasXAxisSize/Inverse";
        public static final String HasYAxisSize = "http://www.daldaren.org/CSG-0.1/HasYAxisSize";
        public static final String HasYAxisSize_Inverse = "http://www.daldaren.org/CSG-0.1/HasYAxisSize/Inverse";
        public static final String HasZAxisMaximumSize = "http://www.daldaren.org/CSG-0.1/HasZAxisMaximumSize";
        public static final String HasZAxisMaximumSize_Inverse = "http://www.daldaren.org/CSG-0.1/HasZAxisMaximumSize/Inverse";
        public static final String HasZAxisMinimumSize = "http://www.daldaren.org/CSG-0.1/HasZAxisMinimumSize";
        public static final String HasZAxisMinimumSize_Inverse = "http://www.daldaren.org/CSG-0.1/HasZAxisMinimumSize/Inverse";
        public static final String HasZAxisSize = "http://www.daldaren.org/CSG-0.1/HasZAxisSize";
        public static final String HasZAxisSize_Inverse = "http://www.daldaren.org/CSG-0.1/HasZAxisSize/Inverse";
        /**
         * Images and its four children use the same nesting: each child URI is the Images URI
         * followed by a slash and the child name, as in Images/Ruby.
         */
        public static final String Images = "http://www.daldaren.org/CSG-0.1/Images";
        public static final String Images_Difference = "http://www.daldaren.org/CSG-0.1/Images/Difference";
        public static final String Images_Intersection = "http://www.daldaren.org/CSG-0.1/Images/Intersection";
        public static final String Images_Ruby = "http://www.daldaren.org/CSG-0.1/Images/Ruby";
        public static final String Images_Union = "http://www.daldaren.org/CSG-0.1/Images/Union";
        public static final String Intersection = "http://www.daldaren.org/CSG-0.1/Intersection";
        public static final String Model = "http://www.daldaren.org/CSG-0.1/Model";
        public static final String Primitive = "http://www.daldaren.org/CSG-0.1/Primitive";
        public static final String RectangularSolid = "http://www.daldaren.org/CSG-0.1/RectangularSolid";
        public static final String RegularPrism = "http://www.daldaren.org/CSG-0.1/RegularPrism";
        public static final String Shape = "http://www.daldaren.org/CSG-0.1/Shape";
        public static final String Sphere = "http://www.daldaren.org/CSG-0.1/Sphere";
        public static final String Torus = "http://www.daldaren.org/CSG-0.1/Torus";
        public static final String Union = "http://www.daldaren.org/CSG-0.1/Union";
        /**
         * The child-shape relations start with a lower-case letter, unlike the sizing relations
         * above. The field names copy that exactly, so code must refer to them as hasChildShape,
         * hasPrimaryShape and hasSecondaryShape.
         */
        public static final String hasChildShape = "http://www.daldaren.org/CSG-0.1/hasChildShape";
        public static final String hasChildShape_Inverse = "http://www.daldaren.org/CSG-0.1/hasChildShape/Inverse";
        public static final String hasPrimaryShape = "http://www.daldaren.org/CSG-0.1/hasPrimaryShape";
        public static final String hasPrimaryShape_Inverse = "http://www.daldaren.org/CSG-0.1/hasPrimaryShape/Inverse";
        public static final String hasSecondaryShape = "http://www.daldaren.org/CSG-0.1/hasSecondaryShape";
        public static final String hasSecondaryShape_Inverse = "http://www.daldaren.org/CSG-0.1/hasSecondaryShape/Inverse";
    }

    // Looks up one URI in the given graph and returns whatever getResource returns. A
    // DatabaseException is not propagated: its message goes to standard error and null is
    // returned, so callers see such a failure only as a null handle. Exceptions of other types
    // pass through unchanged.
    public static Resource getResourceOrNull(ReadGraph graph, String uri) {
        try {
            return graph.getResource(uri);
        } catch (DatabaseException e) {
            // Only the exception message is printed; this code adds no stack trace and does not
            // print the URI that was being looked up.
            System.err.println(e.getMessage());
            return null;
        }
    }

    // One resolved handle per URIs constant, under the same name. A field holds null when its
    // lookup threw DatabaseException during construction. Callers that may run against a database
    // lacking part of this ontology should check for null before use. Being final, the fields
    // never change after construction, so a shared instance can be read from any caller.
    public final Resource Barrel;
    public final Resource BooleanOperation;
    public final Resource Box;
    public final Resource CSGBrowseContext;
    public final Resource CSGBrowseContext_ActiveLabelDecorationRule;
    public final Resource CSGBrowseContext_RunLabelRule;
    public final Resource CSGBrowseContext_ShapeTabContribution;
    public final Resource Cone;
    public final Resource Cylinder;
    public final Resource Difference;
    public final Resource EllipticCylinder;
    public final Resource HasBottomRadius;
    public final Resource HasBottomRadius_Inverse;
    public final Resource HasCorners;
    public final Resource HasCorners_Inverse;
    public final Resource HasHeight;
    public final Resource HasHeight_Inverse;
    public final Resource HasMajorRadius;
    public final Resource HasMajorRadius_Inverse;
    public final Resource HasMinorRadius;
    public final Resource HasMinorRadius_Inverse;
    public final Resource HasRadius;
    public final Resource HasRadius_Inverse;
    public final Resource HasSizingProperty;
    public final Resource HasSizingProperty_Inverse;
    public final Resource HasTopRadius;
    public final Resource HasTopRadius_Inverse;
    public final Resource HasXAxisMaximumSize;
    public final Resource HasXAxisMaximumSize_Inverse;
    public final Resource HasXAxisMinimumSize;
    public final Resource HasXAxisMinimumSize_Inverse;
    public final Resource HasXAxisSize;
    public final Resource HasXAxisSize_Inverse;
    public final Resource HasYAxisSize;
    public final Resource HasYAxisSize_Inverse;
    public final Resource HasZAxisMaximumSize;
    public final Resource HasZAxisMaximumSize_Inverse;
    public final Resource HasZAxisMinimumSize;
    public final Resource HasZAxisMinimumSize_Inverse;
    public final Resource HasZAxisSize;
    public final Resource HasZAxisSize_Inverse;
    public final Resource Images;
    public final Resource Images_Difference;
    public final Resource Images_Intersection;
    public final Resource Images_Ruby;
    public final Resource Images_Union;
    public final Resource Intersection;
    public final Resource Model;
    public final Resource Primitive;
    public final Resource RectangularSolid;
    public final Resource RegularPrism;
    public final Resource Shape;
    public final Resource Sphere;
    public final Resource Torus;
    public final Resource Union;
    public final Resource hasChildShape;
    public final Resource hasChildShape_Inverse;
    public final Resource hasPrimaryShape;
    public final Resource hasPrimaryShape_Inverse;
    public final Resource hasSecondaryShape;
    public final Resource hasSecondaryShape_Inverse;

    // Resolves every field from graph, one lookup per field, in declaration order. A failed lookup
    // leaves only that field null and does not stop the remaining lookups. Adding an entity needs
    // three edits: a URIs constant, a field, and an assignment here. Java rejects a blank final
    // field that the constructor never assigns, so a forgotten assignment fails to compile.
    public CSG(ReadGraph graph) {
        Barrel = getResourceOrNull(graph, URIs.Barrel);
        BooleanOperation = getResourceOrNull(graph, URIs.BooleanOperation);
        Box = getResourceOrNull(graph, URIs.Box);
        CSGBrowseContext = getResourceOrNull(graph, URIs.CSGBrowseContext);
        CSGBrowseContext_ActiveLabelDecorationRule = getResourceOrNull(graph, URIs.CSGBrowseContext_ActiveLabelDecorationRule);
        CSGBrowseContext_RunLabelRule = getResourceOrNull(graph, URIs.CSGBrowseContext_RunLabelRule);
        CSGBrowseContext_ShapeTabContribution = getResourceOrNull(graph, URIs.CSGBrowseContext_ShapeTabContribution);
        Cone = getResourceOrNull(graph, URIs.Cone);
        Cylinder = getResourceOrNull(graph, URIs.Cylinder);
        Difference = getResourceOrNull(graph, URIs.Difference);
        EllipticCylinder = getResourceOrNull(graph, URIs.EllipticCylinder);
        HasBottomRadius = getResourceOrNull(graph, URIs.HasBottomRadius);
        HasBottomRadius_Inverse = getResourceOrNull(graph, URIs.HasBottomRadius_Inverse);
        HasCorners = getResourceOrNull(graph, URIs.HasCorners);
        HasCorners_Inverse = getResourceOrNull(graph, URIs.HasCorners_Inverse);
        HasHeight = getResourceOrNull(graph, URIs.HasHeight);
        HasHeight_Inverse = getResourceOrNull(graph, URIs.HasHeight_Inverse);
        HasMajorRadius = getResourceOrNull(graph, URIs.HasMajorRadius);
        HasMajorRadius_Inverse = getResourceOrNull(graph, URIs.HasMajorRadius_Inverse);
        HasMinorRadius = getResourceOrNull(graph, URIs.HasMinorRadius);
        HasMinorRadius_Inverse = getResourceOrNull(graph, URIs.HasMinorRadius_Inverse);
        HasRadius = getResourceOrNull(graph, URIs.HasRadius);
        HasRadius_Inverse = getResourceOrNull(graph, URIs.HasRadius_Inverse);
        HasSizingProperty = getResourceOrNull(graph, URIs.HasSizingProperty);
        HasSizingProperty_Inverse = getResourceOrNull(graph, URIs.HasSizingProperty_Inverse);
        HasTopRadius = getResourceOrNull(graph, URIs.HasTopRadius);
        HasTopRadius_Inverse = getResourceOrNull(graph, URIs.HasTopRadius_Inverse);
        HasXAxisMaximumSize = getResourceOrNull(graph, URIs.HasXAxisMaximumSize);
        HasXAxisMaximumSize_Inverse = getResourceOrNull(graph, URIs.HasXAxisMaximumSize_Inverse);
        HasXAxisMinimumSize = getResourceOrNull(graph, URIs.HasXAxisMinimumSize);
        HasXAxisMinimumSize_Inverse = getResourceOrNull(graph, URIs.HasXAxisMinimumSize_Inverse);
        HasXAxisSize = getResourceOrNull(graph, URIs.HasXAxisSize);
        HasXAxisSize_Inverse = getResourceOrNull(graph, URIs.HasXAxisSize_Inverse);
        HasYAxisSize = getResourceOrNull(graph, URIs.HasYAxisSize);
        HasYAxisSize_Inverse = getResourceOrNull(graph, URIs.HasYAxisSize_Inverse);
        HasZAxisMaximumSize = getResourceOrNull(graph, URIs.HasZAxisMaximumSize);
        HasZAxisMaximumSize_Inverse = getResourceOrNull(graph, URIs.HasZAxisMaximumSize_Inverse);
        HasZAxisMinimumSize = getResourceOrNull(graph, URIs.HasZAxisMinimumSize);
        HasZAxisMinimumSize_Inverse = getResourceOrNull(graph, URIs.HasZAxisMinimumSize_Inverse);
        HasZAxisSize = getResourceOrNull(graph, URIs.HasZAxisSize);
        HasZAxisSize_Inverse = getResourceOrNull(graph, URIs.HasZAxisSize_Inverse);
        Images = getResourceOrNull(graph, URIs.Images);
        Images_Difference = getResourceOrNull(graph, URIs.Images_Difference);
        Images_Intersection = getResourceOrNull(graph, URIs.Images_Intersection);
        Images_Ruby = getResourceOrNull(graph, URIs.Images_Ruby);
        Images_Union = getResourceOrNull(graph, URIs.Images_Union);
        Intersection = getResourceOrNull(graph, URIs.Intersection);
        Model = getResourceOrNull(graph, URIs.Model);
        Primitive = getResourceOrNull(graph, URIs.Primitive);
        RectangularSolid = getResourceOrNull(graph, URIs.RectangularSolid);
        RegularPrism = getResourceOrNull(graph, URIs.RegularPrism);
        Shape = getResourceOrNull(graph, URIs.Shape);
        Sphere = getResourceOrNull(graph, URIs.Sphere);
        Torus = getResourceOrNull(graph, URIs.Torus);
        Union = getResourceOrNull(graph, URIs.Union);
        hasChildShape = getResourceOrNull(graph, URIs.hasChildShape);
        hasChildShape_Inverse = getResourceOrNull(graph, URIs.hasChildShape_Inverse);
        hasPrimaryShape = getResourceOrNull(graph, URIs.hasPrimaryShape);
        hasPrimaryShape_Inverse = getResourceOrNull(graph, URIs.hasPrimaryShape_Inverse);
        hasSecondaryShape = getResourceOrNull(graph, URIs.hasSecondaryShape);
        hasSecondaryShape_Inverse = getResourceOrNull(graph, URIs.hasSecondaryShape_Inverse);
    }

    // Returns the session-wide instance, building it on first use from the caller's read graph.
    // For example, the first call in a session finds nothing registered, builds a CSG and
    // registers it. A second call then returns that same object without repeating any URI lookups.
    public static CSG getInstance(ReadGraph graph) {
        // The cache lives on the Session rather than in a static field, so each session keeps its
        // own instance resolved against its own database.
        Session session = graph.getSession();
        CSG ret = session.peekService(CSG.class);
        // A null result from peekService is treated as "not yet registered" and triggers the
        // one-time build below.
        if(ret == null) {
            QueryControl qc = graph.getService(QueryControl.class);
            // The constructor reads through the graph returned by QueryControl.getIndependentGraph
            // rather than through the caller's graph directly.
            ret = new CSG(qc.getIndependentGraph(graph));
            // Registering under the CSG.class key is what lets later peekService calls on this
            // session return this instance instead of building another.
            session.registerService(CSG.class, ret);
        }

        return ret;
    }

    // Overload for callers that hold a RequestProcessor rather than a read graph. It performs the
    // lookups inside a synchronous read request and follows the same peek, build, register pattern
    // as the overload above. Unlike that overload, it declares DatabaseException, because the
    // request it issues may throw it.
    public static CSG getInstance(RequestProcessor session) throws DatabaseException {
        // Checks the RequestProcessor's own service registry first, so the read request below runs
        // only when no instance is registered there yet.
        CSG ret = session.peekService(CSG.class);
        if(ret == null) {
            // The anonymous Read builds a new CSG and never returns null, so ret is set here
            // unless syncRequest throws, in which case nothing is registered.
            ret = session.syncRequest(new Read<CSG>() {
                @Override
                public CSG perform(ReadGraph graph) throws DatabaseException {
                    // The lookups run inside the request, on the graph the request supplies,
                    // because this overload has no graph of its own.
                    QueryControl qc = graph.getService(QueryControl.class);
                    // Same construction as in the ReadGraph overload, going through
                    // QueryControl.getIndependentGraph.
                    return new CSG(qc.getIndependentGraph(graph));
                }
            });
            // Registers the built instance on the same RequestProcessor, so its next peekService
            // call returns it.
            session.registerService(CSG.class, ret);
        }
        // Returns either the instance found by peekService or the one just built and registered.
        return ret;
    }

}
