package edu.valvinor.cs.mdd;

import edu.valvinor.cs.algebra.FiniteLattice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Makes and combines reduced, hash-consed MDDs over variables 0..nVars-1 (smaller indices nearer
 * the root). Each variable ranges over nValues values (by default the lattice's elements, child i
 * being element i) and the leaves are elements of the lattice (the algebra).
 */
public class MDDManager {

    private final FiniteLattice algebra;
    private final int nVars;
    private final int nValues;
    private final MDDNode[] constants;
    private final Map<Key, MDDNode> unique = new HashMap<>();
    private final Map<Key, MDDNode> cache = new HashMap<>();
    private int nextId;

    /** Nodes of this manager have one child per lattice element. */
    public MDDManager(FiniteLattice algebra, int nVars) {
        this(algebra, nVars, algebra.size());
    }

    /** Nodes of this manager have nValues children (for example 2 for binary decision variables). */
    public MDDManager(FiniteLattice algebra, int nVars, int nValues) {
        this.algebra = algebra;
        this.nVars = nVars;
        this.nValues = nValues;
        constants = new MDDNode[algebra.size()];
        for (int i = 0; i < constants.length; i++)
            constants[i] = new MDDNode(Integer.MAX_VALUE, i, null, nextId++);
    }

    public FiniteLattice getAlgebra() {
        return algebra;
    }

    public int getNumVars() {
        return nVars;
    }

    /** The leaf holding lattice element elemIdx. */
    public MDDNode getConstant(int elemIdx) {
        return constants[elemIdx];
    }

    /** The bottom leaf. */
    public MDDNode getZero() {
        return constants[algebra.bottom()];
    }

    /** The top leaf. */
    public MDDNode getOne() {
        return constants[algebra.top()];
    }

    /** Top where variable var has value elemIdx, bottom elsewhere. */
    public MDDNode getVarEquals(int var, int elemIdx) {
        MDDNode[] ch = new MDDNode[nValues];
        Arrays.fill(ch, getZero());
        ch[elemIdx] = getOne();
        return makeUnique(var, ch);
    }

    /**
     * The node testing var with these children (child i for value i). Children may test any
     * variable: where one tests a variable at or above var, the result is built as the join over i
     * of (var = i) meet children[i], so it is still the function "if var = i then children[i]".
     */
    public MDDNode makeUnique(int var, MDDNode[] children) {
        if (var < 0 || var >= nVars)
            throw new IllegalArgumentException("variable " + var + " out of range 0.." + (nVars - 1));
        if (children.length != nValues)
            throw new IllegalArgumentException("a node needs " + nValues + " children, not " + children.length);
        boolean ordered = true;
        boolean same = true;
        for (MDDNode c : children) {
            ordered &= c.var > var;
            same &= c == children[0];
        }
        if (same)
            return children[0];
        if (!ordered) {
            MDDNode r = getZero();
            for (int i = 0; i < nValues; i++)
                r = Apply(r, Apply(getVarEquals(var, i), children[i], FiniteLattice.MEET), FiniteLattice.JOIN);
            return r;
        }
        Key k = new Key(var, children.clone());
        MDDNode n = unique.get(k);
        if (n == null) {
            n = new MDDNode(var, -1, k.nodes, nextId++);
            unique.put(k, n);
        }
        return n;
    }

    /** Combines a and b pointwise with binary lattice op (FiniteLattice.MEET, JOIN or PAIR). */
    public MDDNode Apply(MDDNode a, MDDNode b, int op) {
        if (a.isConstant() && b.isConstant())
            return getConstant(algebra.binOp(a.value, b.value, op));
        Key k = new Key(op, new MDDNode[] {a, b});
        MDDNode r = cache.get(k);
        if (r != null)
            return r;
        int var = Math.min(a.var, b.var);
        MDDNode[] ch = new MDDNode[nValues];
        for (int i = 0; i < nValues; i++)
            ch[i] = Apply(a.var == var ? a.children[i] : a, b.var == var ? b.children[i] : b, op);
        r = makeUnique(var, ch);
        remember(k, r);
        return r;
    }

    /** Applies unary lattice op (FiniteLattice.NEG) to every leaf of a. */
    public MDDNode Apply(MDDNode a, int op) {
        int[] map = new int[algebra.size()];
        for (int i = 0; i < map.length; i++)
            map[i] = algebra.unOp(i, op);
        return mapLeaves(a, map, new HashMap<>());
    }

    /** Replaces every leaf of value by the leaf replacement ("resolution" of an unknown value). */
    public MDDNode reduce(MDDNode n, int value, int replacement) {
        int[] map = new int[algebra.size()];
        for (int i = 0; i < map.length; i++)
            map[i] = i == value ? replacement : i;
        return mapLeaves(n, map, new HashMap<>());
    }

    private MDDNode mapLeaves(MDDNode n, int[] map, Map<MDDNode, MDDNode> memo) {
        if (n.isConstant())
            return getConstant(map[n.value]);
        MDDNode r = memo.get(n);
        if (r == null) {
            MDDNode[] ch = new MDDNode[nValues];
            for (int i = 0; i < nValues; i++)
                ch[i] = mapLeaves(n.children[i], map, memo);
            r = makeUnique(n.var, ch);
            memo.put(n, r);
        }
        return r;
    }

    /**
     * Copies n into dst, mapping leaf values and branch values through map (source element to
     * destination element). A -1 entry drops that branch (and a -1 leaf becomes dst's zero); at
     * the variables n tests, destination values that nothing maps to get dst's zero (a variable n
     * does not test stays free over all of dst's values); branches mapped to one value are joined.
     */
    public MDDNode transfer(MDDManager dst, MDDNode n, int[] map) {
        return transfer(dst, n, map, 1);
    }

    /**
     * As transfer(dst, n, buckets), with variable v of this manager becoming variable k*v of dst.
     */
    public MDDNode transfer(MDDManager dst, MDDNode n, int[] buckets, int k) {
        return transfer(dst, n, buckets, k, new HashMap<>());
    }

    private MDDNode transfer(MDDManager dst, MDDNode n, int[] map, int k, Map<MDDNode, MDDNode> memo) {
        if (n.isConstant())
            return map[n.value] < 0 ? dst.getZero() : dst.getConstant(map[n.value]);
        MDDNode r = memo.get(n);
        if (r == null) {
            MDDNode[] ch = new MDDNode[dst.nValues];
            Arrays.fill(ch, dst.getZero());
            for (int i = 0; i < n.children.length; i++)
                if (map[i] >= 0)
                    ch[map[i]] = dst.Apply(ch[map[i]], transfer(dst, n.children[i], map, k, memo), FiniteLattice.JOIN);
            r = dst.makeUnique(n.var * k, ch);
            memo.put(n, r);
        }
        return r;
    }

    /**
     * Substitutes variable table[i] for every variable i (a composition, so the table need not be
     * injective: where two variables become one, only the assignments that agree on them remain).
     */
    public MDDNode renameVars(MDDNode n, int[] table) {
        return rename(n, table, new HashMap<>());
    }

    private MDDNode rename(MDDNode n, int[] table, Map<MDDNode, MDDNode> memo) {
        if (n.isConstant())
            return n;
        MDDNode r = memo.get(n);
        if (r == null) {
            r = getZero();
            for (int i = 0; i < nValues; i++)
                r = Apply(r, Apply(getVarEquals(table[n.var], i), rename(n.children[i], table, memo), FiniteLattice.MEET),
                          FiniteLattice.JOIN);
            memo.put(n, r);
        }
        return r;
    }

    /** Joins (exists) or meets (forAll) n over all values of the variables in vars. */
    public MDDNode abstractVars(MDDNode n, int[] vars, boolean exists) {
        boolean[] mask = new boolean[nVars];
        for (int v : vars)
            mask[v] = true;
        return abstractVars(n, mask, exists ? FiniteLattice.JOIN : FiniteLattice.MEET, new HashMap<>());
    }

    private MDDNode abstractVars(MDDNode n, boolean[] mask, int op, Map<MDDNode, MDDNode> memo) {
        if (n.isConstant())
            return n;
        MDDNode r = memo.get(n);
        if (r == null) {
            MDDNode[] ch = new MDDNode[nValues];
            for (int i = 0; i < nValues; i++)
                ch[i] = abstractVars(n.children[i], mask, op, memo);
            if (mask[n.var]) {
                r = ch[0];
                for (int i = 1; i < nValues; i++)
                    r = Apply(r, ch[i], op);
            } else
                r = makeUnique(n.var, ch);
            memo.put(n, r);
        }
        return r;
    }

    /** Cofactor: fixes each variable i with assignment[i] >= 0 to that value; -1 leaves it free. */
    public MDDNode restrict(MDDNode n, int[] assignment) {
        return restrict(n, assignment, new HashMap<>());
    }

    private MDDNode restrict(MDDNode n, int[] a, Map<MDDNode, MDDNode> memo) {
        if (n.isConstant())
            return n;
        MDDNode r = memo.get(n);
        if (r == null) {
            if (n.var < a.length && a[n.var] >= 0)
                r = restrict(n.children[a[n.var]], a, memo);
            else {
                MDDNode[] ch = new MDDNode[nValues];
                for (int i = 0; i < nValues; i++)
                    ch[i] = restrict(n.children[i], a, memo);
                r = makeUnique(n.var, ch);
            }
            memo.put(n, r);
        }
        return r;
    }

    /** The leaf value of n under assignment (-1 = unset), or -1 when it depends on an unset variable. */
    public int evaluate(MDDNode n, int[] assignment) {
        while (!n.isConstant()) {
            if (n.var >= assignment.length || assignment[n.var] < 0)
                return -1;
            n = n.children[assignment[n.var]];
        }
        return n.value;
    }

    /**
     * Calls visitor once per path of n with the partial assignment on that path (length nVars, -1
     * for variables the path does not test) and the leaf value. The paths cover every assignment
     * exactly once.
     */
    public void forEachPath(MDDNode n, BiConsumer<int[], Integer> visitor) {
        int[] a = new int[nVars];
        Arrays.fill(a, -1);
        paths(n, a, visitor);
    }

    private void paths(MDDNode n, int[] a, BiConsumer<int[], Integer> visitor) {
        if (n.isConstant()) {
            visitor.accept(a.clone(), n.value);
            return;
        }
        for (int i = 0; i < nValues; i++) {
            a[n.var] = i;
            paths(n.children[i], a, visitor);
        }
        a[n.var] = -1;
    }

    /** The number of distinct nodes in n, leaves included. */
    public int size(MDDNode n) {
        return count(n, new java.util.HashSet<>());
    }

    private int count(MDDNode n, java.util.Set<MDDNode> seen) {
        if (!seen.add(n))
            return 0;
        int c = 1;
        for (int i = 0; i < n.howManyChildren(); i++)
            c += count(n.children[i], seen);
        return c;
    }

    private void remember(Key k, MDDNode r) {
        if (cache.size() > 1 << 20)
            cache.clear();
        cache.put(k, r);
    }

    private static final class Key {
        final int tag;
        final MDDNode[] nodes;
        final int hash;

        Key(int tag, MDDNode[] nodes) {
            this.tag = tag;
            this.nodes = nodes;
            this.hash = 31 * tag + Arrays.hashCode(nodes);
        }

        public boolean equals(Object o) {
            return o instanceof Key && ((Key) o).tag == tag && Arrays.equals(((Key) o).nodes, nodes);
        }

        public int hashCode() {
            return hash;
        }
    }
}
