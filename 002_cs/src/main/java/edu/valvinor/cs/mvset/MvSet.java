package edu.valvinor.cs.mvset;

import java.util.function.BiConsumer;

/**
 * A multi-valued set: a function from assignments of the factory's variables to lattice elements.
 * Every kind (MDDMvSet, JMvSet, ...) is immutable and compares by value (equals/hashCode) with sets
 * of the same factory.
 */
public interface MvSet {

    /** Pointwise meet. */
    MvSet and(MvSet other);

    /** Pointwise join. */
    MvSet or(MvSet other);

    /** Pointwise negation. */
    MvSet not();

    /** Join over all values of the variables in vars. */
    MvSet existAbstract(int[] vars);

    /** Meet over all values of the variables in vars. */
    MvSet forAllAbstract(int[] vars);

    /** Variable i becomes variable perm[i]; perm is a permutation of 0..nVars-1. */
    MvSet renameVars(int[] perm);

    /** Cofactor: the variables set in s are fixed to their values; the others stay free. */
    MvSet restrict(MvState s);

    /**
     * The value at s, or -1 when it depends on a variable that s leaves unset (so on a constant
     * set, any state, even an empty one, gives its value).
     */
    int evaluate(MvState s);

    /** The number of nodes of the representation. */
    int size();

    MvSetFactory getFactory();

    /**
     * Calls visitor with disjoint partial assignments (-1 = any value; length nVars; the array is
     * the visitor's) covering all assignments, each with the set's value there. This default splits
     * on the variables in index order that the set depends on; a kind may walk its diagram instead.
     */
    default void forEachCube(BiConsumer<int[], Integer> visitor) {
        MvSetFactory f = getFactory();
        cubes(this, new MvState(f.getNumVars(), f.getLattice()), 0, visitor);
    }

    private static void cubes(MvSet set, MvState s, int var, BiConsumer<int[], Integer> visitor) {
        int value = set.evaluate(s);
        if (value >= 0) {
            visitor.accept(s.getRestrictions().clone(), value);
            return;
        }
        int nValues = s.getLattice().size();
        MvSet[] parts = new MvSet[nValues];
        boolean same = true;
        for (int v = 0; v < nValues; v++) {
            s.setValue(var, v);
            parts[v] = set.restrict(s);
            same &= parts[v].equals(parts[0]);
        }
        s.setValue(var, -1);
        // a variable the set does not depend on stays unset
        for (int v = 0; v < (same ? 1 : nValues); v++) {
            s.setValue(var, same ? -1 : v);
            cubes(parts[v], s, var + 1, visitor);
        }
        s.setValue(var, -1);
    }
}
