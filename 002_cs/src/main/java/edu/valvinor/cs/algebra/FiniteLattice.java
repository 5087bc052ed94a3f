package edu.valvinor.cs.algebra;

import java.util.ArrayList;
import java.util.List;

/**
 * A finite De Morgan lattice. Elements are numbered 0..size()-1 in the order they were given, and
 * that index is what MDD leaves and branches, MvState values and the op tables use.
 */
public class FiniteLattice {

    /** Binary op: meet (greatest lower bound). */
    public static final int MEET = 0;
    /** Binary op: join (least upper bound). */
    public static final int JOIN = 1;
    /**
     * Binary op on a product lattice whose keys are pairs of component keys of equal length (TT,
     * TF, FT, FF): the first half of a's key followed by the second half of b's key, so
     * binOp(TT, FF, PAIR) is TF.
     */
    public static final int PAIR = 6;

    /** Unary op: negation. */
    public static final int NEG = 2;

    private final String name;
    private final String[] keys;
    private final boolean[][] leq;
    private final int[][] meet;
    private final int[][] join;
    private final int[] neg;
    private final int top;
    private final int bottom;
    private final int[] joinIrreducibles;

    /**
     * Builds the lattice from its keys, an order (leq[a][b] says a <= b; the reflexive and
     * transitive closure is taken) and the negation of each element. Throws
     * IllegalArgumentException when the order is not a lattice or the negation is not a De Morgan
     * complement (an order-reversing involution).
     */
    public FiniteLattice(String name, String[] keys, boolean[][] order, int[] neg) {
        int n = keys.length;
        this.name = name;
        this.keys = keys.clone();
        this.neg = neg.clone();
        if (n == 0)
            throw new IllegalArgumentException("lattice " + name + " has no elements");
        for (int a = 0; a < n; a++)
            for (int b = a + 1; b < n; b++)
                if (keys[a].equals(keys[b]))
                    throw new IllegalArgumentException("lattice " + name + ": element " + keys[a] + " given twice");
        leq = new boolean[n][n];
        for (int a = 0; a < n; a++)
            for (int b = 0; b < n; b++)
                leq[a][b] = a == b || order[a][b];
        for (int k = 0; k < n; k++)
            for (int a = 0; a < n; a++)
                for (int b = 0; b < n; b++)
                    if (leq[a][k] && leq[k][b])
                        leq[a][b] = true;
        for (int a = 0; a < n; a++)
            for (int b = 0; b < n; b++)
                if (a != b && leq[a][b] && leq[b][a])
                    throw new IllegalArgumentException("lattice " + name + ": the order has a cycle through "
                                                       + keys[a] + " and " + keys[b]);
        meet = new int[n][n];
        join = new int[n][n];
        for (int a = 0; a < n; a++)
            for (int b = 0; b < n; b++) {
                meet[a][b] = bound(a, b, false);
                join[a][b] = bound(a, b, true);
            }
        top = joinAll();
        bottom = meetAll();
        for (int a = 0; a < n; a++) {
            if (neg[a] < 0 || neg[a] >= n || neg[neg[a]] != a)
                throw new IllegalArgumentException("lattice " + name + ": the negation of " + keys[a]
                                                   + " is not an involution");
            for (int b = 0; b < n; b++)
                if (leq[a][b] && !leq[neg[b]][neg[a]])
                    throw new IllegalArgumentException("lattice " + name + ": the negation does not reverse "
                                                       + keys[a] + " <= " + keys[b]);
        }
        List<Integer> ji = new ArrayList<>();
        for (int j = 0; j < n; j++) {
            if (j == bottom)
                continue;
            // j is join-irreducible when the join of the elements strictly below it is not j
            int below = bottom;
            for (int a = 0; a < n; a++)
                if (a != j && leq[a][j])
                    below = join[below][a];
            if (below != j)
                ji.add(j);
        }
        joinIrreducibles = ji.stream().mapToInt(Integer::intValue).toArray();
    }

    private int bound(int a, int b, boolean upper) {
        int n = keys.length;
        int best = -1;
        for (int c = 0; c < n; c++) {
            boolean isBound = upper ? leq[a][c] && leq[b][c] : leq[c][a] && leq[c][b];
            if (isBound && (best < 0 || (upper ? leq[c][best] : leq[best][c])))
                best = c;
        }
        for (int c = 0; c < n; c++) {
            boolean isBound = upper ? leq[a][c] && leq[b][c] : leq[c][a] && leq[c][b];
            if (best < 0 || (isBound && !(upper ? leq[best][c] : leq[c][best])))
                throw new IllegalArgumentException("lattice " + name + ": " + keys[a] + " and " + keys[b]
                                                   + " have no " + (upper ? "least upper" : "greatest lower")
                                                   + " bound");
        }
        return best;
    }

    private int joinAll() {
        int r = 0;
        for (int a = 1; a < keys.length; a++)
            r = join[r][a];
        return r;
    }

    private int meetAll() {
        int r = 0;
        for (int a = 1; a < keys.length; a++)
            r = meet[r][a];
        return r;
    }

    public String getName() {
        return name;
    }

    /** The number of elements. */
    public int size() {
        return keys.length;
    }

    /** The index of the element with this key, or -1 when there is none. */
    public int getElementIdxByKey(String key) {
        for (int i = 0; i < keys.length; i++)
            if (keys[i].equals(key))
                return i;
        return -1;
    }

    /** The key (name) of element idx. */
    public String getElementKey(int idx) {
        return keys[idx];
    }

    public int top() {
        return top;
    }

    public int bottom() {
        return bottom;
    }

    public boolean leq(int a, int b) {
        return leq[a][b];
    }

    public int meet(int a, int b) {
        return meet[a][b];
    }

    public int join(int a, int b) {
        return join[a][b];
    }

    public int neg(int a) {
        return neg[a];
    }

    /** The join-irreducible elements, in increasing element index. */
    public int[] getJoinIrreducibles() {
        return joinIrreducibles.clone();
    }

    /** Applies unary op (NEG) to elem. */
    public int unOp(int elem, int op) {
        switch (op) {
        case NEG:
            return neg[elem];
        default:
            throw new IllegalArgumentException("unknown unary lattice op " + op);
        }
    }

    /** Applies binary op (MEET, JOIN or PAIR) to a and b. */
    public int binOp(int a, int b, int op) {
        switch (op) {
        case MEET:
            return meet[a][b];
        case JOIN:
            return join[a][b];
        case PAIR: {
            String ka = keys[a];
            String kb = keys[b];
            int r = ka.length() == kb.length() && ka.length() % 2 == 0
                ? getElementIdxByKey(ka.substring(0, ka.length() / 2) + kb.substring(kb.length() / 2)) : -1;
            if (r < 0)
                throw new IllegalArgumentException("lattice " + name + " is not a product of two lattices: no pair of "
                                                   + ka + " and " + kb);
            return r;
        }
        default:
            throw new IllegalArgumentException("unknown binary lattice op " + op);
        }
    }

    public String toString() {
        return name;
    }
}
