package edu.valvinor.cs.mdd;

/**
 * A node of a reduced, hash-consed multi-valued decision diagram, made only by an MDDManager. An
 * internal node tests one variable and has one child per variable value (child i for value i); a
 * constant node (leaf) holds a lattice element index. Two nodes of one manager are equal exactly
 * when they are the same object.
 */
public final class MDDNode {
    final int var;
    final int value;
    final MDDNode[] children;
    final int id;

    MDDNode(int var, int value, MDDNode[] children, int id) {
        this.var = var;
        this.value = value;
        this.children = children;
        this.id = id;
    }

    public boolean isConstant() {
        return children == null;
    }

    /** The variable this node tests; Integer.MAX_VALUE for a constant, which sits below every variable. */
    public int getVarIndex() {
        return var;
    }

    /** The number of children (0 for a constant). */
    public int howManyChildren() {
        return children == null ? 0 : children.length;
    }

    /** The child followed when the variable takes value i. */
    public MDDNode getChild(int i) {
        return children[i];
    }

    /** The lattice element index of a constant node; -1 for an internal node. */
    public int getValue() {
        return value;
    }

    public int hashCode() {
        return id;
    }
}
