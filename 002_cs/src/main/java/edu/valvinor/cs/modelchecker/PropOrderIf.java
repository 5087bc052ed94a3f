package edu.valvinor.cs.modelchecker;

/**
 * The variable order of a model: its propositions and their MvSet variable indices. Unprimed
 * (current-state) copy of proposition i is variable 2i, the primed (next-state) copy 2i+1.
 */
public interface PropOrderIf {

    /** The number of variables, primed ones included (twice the number of propositions). */
    int size();

    /** The unprimed variables in order: 0, 2, 4, ... */
    int[] getUnPrimedProps();

    /** The primed variables in order: 1, 3, 5, ... */
    int[] getPrimedProps();

    /** The name of variable idx; a primed variable's name ends in "'". */
    String getPropName(int idx);

    /** The variable whose name is name (x for unprimed, x' for primed), or -1. */
    int getPropIndex(String name);
}
