package edu.valvinor.cs.util.dgraph;

import java.util.ArrayList;
import java.util.List;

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
        public final Node target;
        public final String type;

        Edge(Node target, String type) {
            this.target = target;
            this.type = type;
        }
    }

    List<Node> nodes = new ArrayList<Node>();

    // Adds a node; the caller gives each node an id of its own.
    public Node addNode(String id, String type, String label) {
        Node n = new Node(id, type, label);
        nodes.add(n);
        return n;
    }

    // Adds an edge unless the same edge is already there.
    public void addEdge(Node source, Node target, String type) {
        for (Edge e : source.out)
            if (e.target == target && e.type.equals(type))
                return;
        source.out.add(new Edge(target, type));
    }

    // The nodes in the order they were added.
    public List<Node> getNodes() {
        return nodes;
    }
}
