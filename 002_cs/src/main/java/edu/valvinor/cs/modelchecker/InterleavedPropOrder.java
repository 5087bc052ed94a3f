/*
 * Maps proposition names to interleaved indices, so each name's unprimed and primed copies sit
 * side by side. An index's low bit tells primed from unprimed, and halving it gives the name's
 * position.
 */
package edu.valvinor.cs.modelchecker;

/**
 * The PropOrderIf of a list of proposition names: name i unprimed at 2i, primed (name + "'") at
 * 2i+1.
 */
public class InterleavedPropOrder implements PropOrderIf {
    private final String[] names;

    public InterleavedPropOrder(String[] names) {
        // The copy keeps indices fixed if the caller later changes its array.
        this.names = names.clone();
    }

    public int size() {
        return names.length * 2;
    }

    public int[] getUnPrimedProps() {
        int[] r = new int[names.length];
        for (int i = 0; i < r.length; i++)
            r[i] = 2 * i;
        return r;
    }

    public int[] getPrimedProps() {
        int[] r = new int[names.length];
        for (int i = 0; i < r.length; i++)
            r[i] = 2 * i + 1;
        return r;
    }

    public String getPropName(int idx) {
        // For example, index 5 is odd and 5 >> 1 = 2, giving names[2] + "'".
        return (idx & 1) == 0 ? names[idx >> 1] : names[idx >> 1] + "'";
    }

    public int getPropIndex(String name) {
        // One trailing quote marks a primed name, so with names {b, a}, "a'" gives 3; an unknown
        // base name gives -1.
        boolean primed = name.endsWith("'");
        String base = primed ? name.substring(0, name.length() - 1) : name;
        for (int i = 0; i < names.length; i++)
            if (names[i].equals(base))
                return 2 * i + (primed ? 1 : 0);
        return -1;
    }
}
