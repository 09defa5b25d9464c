/*
 * Resolves a fixed set of G3D ontology URI strings into database Resource handles and caches the
 * result per session. The nested URIs class holds the strings, and the constructor turns each one
 * into the public field of the same name through getResourceOrNull, so a URI that cannot be
 * resolved leaves its field null instead of failing construction. Both getInstance overloads first
 * ask the session for an already registered G3D service. Only when none is registered do they
 * build one from the graph returned by QueryControl.getIndependentGraph and register it, so later
 * calls on the same session get the same object.
 */
package org.daldaren.g3d.ontology;

import org.daldaren.db.ReadGraph;
import org.daldaren.db.Resource;

public class G3D {

	/**
	 * Each constant is the lookup key for the Resource field of the same name; the _Inverse
	 * variants are the base URI with "/Inverse" appended, so a renamed relation needs both strings
	 * changed together.
	 */
	public static class URIs {
		public static final String BaseNode = "http://www.daldaren.org/G3D-0.1/BaseNode";
		public static final String Node = "http://www.daldaren.org/G3D-0.1/Node";
		public static final String Orientation = "http://www.daldaren.org/G3D-0.1/Orientation";
		public static final String Position = "http://www.daldaren.org/G3D-0.1/Position";
		public static final String RootNode = "http://www.daldaren.org/G3D-0.1/RootNode";
		public static final String Tuple3D = "http://www.daldaren.org/G3D-0.1/Tuple3D";
		public static final String Tuple4D = "http://www.daldaren.org/G3D-0.1/Tuple4D";
		public static final String children = "http://www.daldaren.org/G3D-0.1/children";
		public static final String geometryDefinition = "http://www.daldaren.org/G3D-0.1/geometryDefinition";
		public static final String geometryDefinitionOf = "http://www.daldaren.org/G3D-0.1/geometryDefinitionOf";
		public static final String hasNodeProperty = "http://www.daldaren.org/G3D-0.1/hasNodeProperty";
		public static final String hasNodeProperty_Inverse = "http://www.daldaren.org/G3D-0.1/hasNodeProperty/Inverse";
		public static final String hasNonTransformation = "http://www.daldaren.org/G3D-0.1/hasNonTransformation";
		public static final String hasNonTransformation_Inverse = "http://www.daldaren.org/G3D-0.1/hasNonTransformation/Inverse";
		public static final String hasOrientation = "http://www.daldaren.org/G3D-0.1/hasOrientation";
		public static final String hasOrientation_Inverse = "http://www.daldaren.org/G3D-0.1/hasOrientation/Inverse";
		public static final String hasPosition = "http://www.daldaren.org/G3D-0.1/hasPosition";
		public static final String hasPosition_Inverse = "http://www.daldaren.org/G3D-0.1/hasPosition/Inverse";
		public static final String hasTransformation = "http://www.daldaren.org/G3D-0.1/hasTransformation";
		public static final String hasTransformation_Inverse = "http://www.daldaren.org/G3D-0.1/hasTransformation/Inverse";
		public static final String hasWorldOrientation = "http://www.daldaren.org/G3D-0.1/hasWorldOrientation";
		public static final String hasWorldOrientation_Inverse = "http://www.daldaren.org/G3D-0.1/hasWorldOrientation/Inverse";
		public static final String hasWorldPosition = "http://www.daldaren.org/G3D-0.1/hasWorldPosition";
		public static final String hasWorldPosition_Inverse = "http://www.daldaren.org/G3D-0.1/hasWorldPosition/Inverse";
		public static final String nodes = "http://www.daldaren.org/G3D-0.1/nodes";
		public static final String parent = "http://www.daldaren.org/G3D-0.1/parent";
		public static final String parentNode = "http://www.daldaren.org/G3D-0.1/parentNode";
		public static final String publishes = "http://www.daldaren.org/G3D-0.1/publishes";
		public static final String publishes_Inverse = "http://www.daldaren.org/G3D-0.1/publishes/Inverse";
	}

	/**
	 * A DatabaseException from the lookup is printed to standard error and turned into null, so
	 * the caller never sees it; any other exception still propagates.
	 */
	public static Resource getResourceOrNull(ReadGraph graph, String uri) {
		try {
			return graph.getResource(uri);
		} catch (org.daldaren.db.exception.DatabaseException e) {
			// Only the message is printed, not the stack trace, so the failing URI is visible only
			// if the database puts it in the message.
			System.err.println(e.getMessage());
			return null;
		}
	}

	/**
	 * Every field may be null when its URI failed to resolve at construction time, so code reading
	 * these fields should check for null before using them as resources.
	 */
	public final Resource BaseNode;
	public final Resource Node;
	public final Resource Orientation;
	public final Resource Position;
	public final Resource RootNode;
	public final Resource Tuple3D;
	public final Resource Tuple4D;
	public final Resource children;
	public final Resource geometryDefinition;
	public final Resource geometryDefinitionOf;
	public final Resource hasNodeProperty;
	public final Resource hasNodeProperty_Inverse;
	public final Resource hasNonTransformation;
	public final Resource hasNonTransformation_Inverse;
	public final Resource hasOrientation;
	public final Resource hasOrientation_Inverse;
	public final Resource hasPosition;
	public final Resource hasPosition_Inverse;
	public final Resource hasTransformation;
	public final Resource hasTransformation_Inverse;
	public final Resource hasWorldOrientation;
	public final Resource hasWorldOrientation_Inverse;
	public final Resource hasWorldPosition;
	public final Resource hasWorldPosition_Inverse;
	public final Resource nodes;
	public final Resource parent;
	public final Resource parentNode;
	public final Resource publishes;
	public final Resource publishes_Inverse;

	/**
	 * Each lookup catches its own failure, so one missing URI does not prevent the remaining
	 * fields from being assigned, and all final fields are always set.
	 */
	public G3D (ReadGraph graph) {
		BaseNode = getResourceOrNull(graph, URIs.BaseNode);
		Node = getResourceOrNull(graph, URIs.Node);
		Orientation = getResourceOrNull(graph, URIs.Orientation);
		Position = getResourceOrNull(graph, URIs.Position);
		RootNode = getResourceOrNull(graph, URIs.RootNode);
		Tuple3D = getResourceOrNull(graph, URIs.Tuple3D);
		Tuple4D = getResourceOrNull(graph, URIs.Tuple4D);
		children = getResourceOrNull(graph, URIs.children);
		geometryDefinition = getResourceOrNull(graph, URIs.geometryDefinition);
		geometryDefinitionOf = getResourceOrNull(graph, URIs.geometryDefinitionOf);
		hasNodeProperty = getResourceOrNull(graph, URIs.hasNodeProperty);
		hasNodeProperty_Inverse = getResourceOrNull(graph, URIs.hasNodeProperty_Inverse);
		hasNonTransformation = getResourceOrNull(graph, URIs.hasNonTransformation);
		hasNonTransformation_Inverse = getResourceOrNull(graph, URIs.hasNonTransformation_Inverse);
		hasOrientation = getResourceOrNull(graph, URIs.hasOrientation);
		hasOrientation_Inverse = getResourceOrNull(graph, URIs.hasOrientation_Inverse);
		hasPosition = getResourceOrNull(graph, URIs.hasPosition);
		hasPosition_Inverse = getResourceOrNull(graph, URIs.hasPosition_Inverse);
		hasTransformation = getResourceOrNull(graph, URIs.hasTransformation);
		hasTransformation_Inverse = getResourceOrNull(graph, URIs.hasTransformation_Inverse);
		hasWorldOrientation = getResourceOrNull(graph, URIs.hasWorldOrientation);
		hasWorldOrientation_Inverse = getResourceOrNull(graph, URIs.hasWorldOrientation_Inverse);
		hasWorldPosition = getResourceOrNull(graph, URIs.hasWorldPosition);
		hasWorldPosition_Inverse = getResourceOrNull(graph, URIs.hasWorldPosition_Inverse);
		nodes = getResourceOrNull(graph, URIs.nodes);
		parent = getResourceOrNull(graph, URIs.parent);
		parentNode = getResourceOrNull(graph, URIs.parentNode);
		publishes = getResourceOrNull(graph, URIs.publishes);
		publishes_Inverse = getResourceOrNull(graph, URIs.publishes_Inverse);
	}

	public static G3D getInstance(ReadGraph graph) {
		// The session owns the cache, so the service registry is reached through the graph's
		// session rather than the graph itself.
		org.daldaren.db.Session s = graph.getSession();
		G3D ret = s.peekService(G3D.class);
		// A fresh instance is built only on the first call for a session; every later call returns
		// the registered object without touching the database.
		if(ret == null) {
			org.daldaren.db.service.QueryControl qc = graph.getService(org.daldaren.db.service.QueryControl.class);
			// The constructor reads through the graph returned by getIndependentGraph, not
			// directly through the caller's graph.
			ret = new G3D(qc.getIndependentGraph(graph));
			// Registering under G3D.class is what makes the peekService check above succeed on the
			// next call.
			s.registerService(G3D.class, ret);
		}
		return ret;
	}

	/**
	 * Unlike the ReadGraph overload, this one has no graph in hand, so it runs a synchronous read
	 * request to get one and declares DatabaseException for failures of that request.
	 */
	public static G3D getInstance(org.daldaren.db.RequestProcessor session) throws org.daldaren.db.exception.DatabaseException {
		G3D ret = session.peekService(G3D.class);
		if (ret == null) {
			// syncRequest blocks until perform returns, so ret is either the new instance or the
			// method exits with the request's exception before registration.
			ret = session.syncRequest(new org.daldaren.db.request.Read<G3D>() {
				@Override
				public G3D perform(ReadGraph graph) throws org.daldaren.db.exception.DatabaseException
				{
					org.daldaren.db.service.QueryControl qc = graph.getService(org.daldaren.db.service.QueryControl.class);
					return new G3D(qc.getIndependentGraph(graph));
				} 
			});
			// Registration happens after the request completes, on the same processor that was
			// peeked, so the next call on it finds this instance.
			session.registerService(G3D.class, ret);
		}
		return ret;
	}

}
