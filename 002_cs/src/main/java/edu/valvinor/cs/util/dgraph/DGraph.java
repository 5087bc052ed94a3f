package edu.valvinor.cs.util.dgraph;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A directed graph for display. Each node has a unique id, a type and a label; each edge has a
 * type. The types pick the display attributes when the graph is written out.
 */
public class DGraph {

    public static class Node {
        public final String id;
        public final String type;
        public final String label;
        public final List<Edge> out = new ArrayList<Edge>();

        Node(String id, String type, String label) {
            this.id = id;
            this.type = type;
            this.label = label;
        }
    }

    public static class Edge {
        public final Node source;
        public final Node target;
        public final String type;

        Edge(Node source, Node target, String type) {
            this.source = source;
            this.target = target;
            this.type = type;
        }
    }

    Map<String, Node> nodes = new LinkedHashMap<String, Node>();

    // Adds a node, or returns the node already there under this id.
    public Node addNode(String id, String type, String label) {
        Node n = nodes.get(id);
        if (n == null) {
            n = new Node(id, type, label);
            nodes.put(id, n);
        }
        return n;
    }

    // Adds an edge unless the same edge is already there.
    public void addEdge(Node source, Node target, String type) {
        for (Edge e : source.out)
            if (e.target == target && e.type.equals(type))
                return;
        source.out.add(new Edge(source, target, type));
    }

    // The nodes in the order they were added.
    public Collection<Node> getNodes() {
        return nodes.values();
    }
}
