package edu.valvinor.cs.ctl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A CTL formula. Atoms are names (a proposition, a macro, or a lattice key) or "name = value"
 * comparisons; constants are lattice keys. Fairness conditions, when attached, restrict the path
 * quantifiers of the whole formula to fair paths. toString() prints text that CTLParser reads back.
 */
public class CTLNode {

    public static final int ATOM = 0;
    public static final int EQUALS = 1;
    public static final int CONSTANT = 2;
    public static final int NOT = 3;
    public static final int AND = 4;
    public static final int OR = 5;
    public static final int IMPLIES = 6;
    public static final int EX = 7;
    public static final int AX = 8;
    public static final int EF = 9;
    public static final int AF = 10;
    public static final int EG = 11;
    public static final int AG = 12;
    public static final int EU = 13;
    public static final int AU = 14;

    private static final String[] UNARY = {null, null, null, "!", null, null, null, "EX", "AX", "EF", "AF", "EG", "AG"};

    private final int kind;
    private final String name;
    private final String value;
    private final CTLNode left;
    private final CTLNode right;
    private List<CTLNode> fairness = Collections.emptyList();

    private CTLNode(int kind, String name, String value, CTLNode left, CTLNode right) {
        this.kind = kind;
        this.name = name;
        this.value = value;
        this.left = left;
        this.right = right;
    }

    /** A name: a proposition, a macro, or a lattice key (resolved when the formula is checked). */
    public static CTLNode atom(String name) {
        return new CTLNode(ATOM, name, null, null, null);
    }

    /** "var = value", value being a lattice key or an enumerated value. */
    public static CTLNode equals(String var, String value) {
        return new CTLNode(EQUALS, var, value, null, null);
    }

    /** The lattice constant with this key. */
    public static CTLNode constant(String key) {
        return new CTLNode(CONSTANT, key, null, null, null);
    }

    /** A unary node: kind is NOT, EX, AX, EF, AF, EG or AG. */
    public static CTLNode unary(int kind, CTLNode arg) {
        return new CTLNode(kind, null, null, arg, null);
    }

    /** A binary node: kind is AND, OR, IMPLIES, EU or AU. */
    public static CTLNode binary(int kind, CTLNode left, CTLNode right) {
        return new CTLNode(kind, null, null, left, right);
    }

    public int getKind() {
        return kind;
    }

    /** The name of an ATOM, EQUALS or CONSTANT node. */
    public String getName() {
        return name;
    }

    /** The value of an EQUALS node. */
    public String getValue() {
        return value;
    }

    /** The (first) argument. */
    public CTLNode getLeft() {
        return left;
    }

    /** The second argument of a binary node. */
    public CTLNode getRight() {
        return right;
    }

    /** The fairness conditions attached to this formula (never null). */
    public List<CTLNode> getFairness() {
        return fairness;
    }

    /** Attaches fairness conditions (null or empty = none). */
    public void setFairness(List<CTLNode> fairness) {
        this.fairness = fairness == null ? Collections.emptyList() : new ArrayList<>(fairness);
    }

    public String toString() {
        switch (kind) {
        case ATOM:
        case CONSTANT:
            return name;
        case EQUALS:
            return name + " = " + value;
        case AND:
            return "(" + left + " & " + right + ")";
        case OR:
            return "(" + left + " | " + right + ")";
        case IMPLIES:
            return "(" + left + " -> " + right + ")";
        case EU:
            return "E[" + left + " U " + right + "]";
        case AU:
            return "A[" + left + " U " + right + "]";
        default:
            return UNARY[kind] + (kind == NOT ? "" : " ") + left;
        }
    }

    public boolean equals(Object o) {
        if (!(o instanceof CTLNode))
            return false;
        CTLNode n = (CTLNode) o;
        return n.kind == kind && java.util.Objects.equals(n.name, name) && java.util.Objects.equals(n.value, value)
            && java.util.Objects.equals(n.left, left) && java.util.Objects.equals(n.right, right);
    }

    public int hashCode() {
        return java.util.Objects.hash(kind, name, value, left, right);
    }
}
