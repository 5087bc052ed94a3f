package edu.valvinor.cs.keg;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.ctl.CTLNode;
import edu.valvinor.cs.modelchecker.MCManager;
import edu.valvinor.cs.modelchecker.ModelChecker;
import edu.valvinor.cs.modelchecker.PropOrderIf;
import edu.valvinor.cs.mvset.MvSet;
import edu.valvinor.cs.mvset.MvState;
import edu.valvinor.cs.prettygraph.PrettyConstants;
import edu.valvinor.cs.util.dgraph.DGraph;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the evidence for a CTL formula on the loaded model: from each initial state, the states
 * and transitions that make an E-formula hold or an A-formula fail (an A-formula is shown through
 * its E-dual, e.g. AG p fails along a path to a state where p fails). Each state is labelled with
 * its variable values and the value of every sub-formula there. On a lattice with more than two
 * values, a step is shown when it reaches the formula's value there (successor, path or loop);
 * the paths are those of the plain transition relation, without fairness conditions.
 */
public class KEGManager {

    Map options;
    ModelChecker mc;
    FiniteLattice lattice;
    PropOrderIf order;
    int[] swap;

    DGraph graph;
    int nextId;
    Map<String, DGraph.Node> nodes;
    Set<String> explained;
    List<CTLNode> subformulas;
    Map<CTLNode, MvSet> values;
    List<CTLNode> fairness;

    public KEGManager(Map options, MCManager mcman) {
        this.options = options;
        mc = mcman.getMC();
        lattice = mc.getLattice();
        order = mcman.getPropOrder();
        swap = new int[order.size()];
        for (int i = 0; i < swap.length; i++)
            swap[i] = i ^ 1;
    }

    /**
     * The evidence graph of ctl at the initial states: one node per state (initial states have
     * type PrettyConstants.INITIAL), one edge per transition shown.
     */
    public DGraph doCtl(CTLNode ctl) {
        graph = new DGraph();
        nextId = 0;
        nodes = new HashMap<String, DGraph.Node>();
        explained = new HashSet<String>();
        subformulas = new ArrayList<CTLNode>();
        values = new HashMap<CTLNode, MvSet>();
        fairness = ctl.getFairness();
        collect(ctl);

        final MvSet result = value(ctl);
        final List<int[]> initial = new ArrayList<int[]>();
        mc.getInitialStates().forEachCube((cube, init) -> {
                if (init == lattice.bottom())
                    return;
                MvState partial = new MvState(order.size(), lattice);
                for (int i = 0; i < cube.length; i++)
                    partial.setValue(i, cube[i]);
                result.restrict(partial).forEachCube((cube2, v) -> {
                        int[] s = new int[cube.length];
                        for (int i = 0; i < s.length; i++)
                            s[i] = cube[i] >= 0 ? cube[i] : cube2[i];
                        initial.add(s);
                    });
            });
        for (int[] s : initial)
            node(s, PrettyConstants.INITIAL);
        for (int[] s : initial)
            explain(s, ctl);
        return graph;
    }

    // The sub-formulas in pre-order, each once; they label every state.
    void collect(CTLNode f) {
        if (f.getKind() != CTLNode.CONSTANT && !subformulas.contains(f))
            subformulas.add(f);
        if (f.getLeft() != null)
            collect(f.getLeft());
        if (f.getRight() != null)
            collect(f.getRight());
    }

    // The value of f in every state, under the formula's fairness conditions.
    MvSet value(CTLNode f) {
        MvSet v = values.get(f);
        if (v == null) {
            f.setFairness(fairness);
            v = mc.doCTL(f);
            values.put(f, v);
        }
        return v;
    }

    int value(CTLNode f, int[] s) {
        return value(f).evaluate(state(s));
    }

    // The state with the unprimed variables of s set; a variable left free by a cube takes the
    // first value, as every value gives the same result there.
    MvState state(int[] s) {
        MvState st = new MvState(order.size(), lattice);
        int[] unprimed = order.getUnPrimedProps();
        for (int i = 0; i < unprimed.length; i++)
            st.setValue(unprimed[i], Math.max(s[unprimed[i]], 0));
        return st;
    }

    int[] values(int[] s) {
        return state(s).getRestrictions();
    }

    DGraph.Node node(int[] s, String type) {
        int[] full = values(s);
        String key = Arrays.toString(full);
        DGraph.Node n = nodes.get(key);
        if (n == null) {
            StringBuffer label = new StringBuffer();
            int[] unprimed = order.getUnPrimedProps();
            for (int i = 0; i < unprimed.length; i++)
                label.append(i == 0 ? "" : " ").append(order.getPropName(unprimed[i])).append('=')
                    .append(lattice.getElementKey(full[unprimed[i]]));
            for (CTLNode f : subformulas)
                label.append('\n').append(f).append(" : ").append(lattice.getElementKey(value(f, full)));
            // the node ids start with the "prefix" option
            n = graph.addNode(options.get("prefix") + "" + nextId++, type, label.toString());
            nodes.put(key, n);
        }
        return n;
    }

    void edge(int[] from, int[] to) {
        graph.addEdge(node(from, PrettyConstants.STATE), node(to, PrettyConstants.STATE), PrettyConstants.TRANSITION);
    }

    // Adds the evidence of f at state s (once per state and formula).
    void explain(int[] s, CTLNode f) {
        if (!explained.add(Arrays.toString(values(s)) + f))
            return;
        int v = value(f, s);
        int nv = lattice.neg(v);
        CTLNode a = f.getLeft();
        CTLNode b = f.getRight();
        switch (f.getKind()) {
        case CTLNode.NOT:
            explain(s, a);
            return;
        case CTLNode.AND:
        case CTLNode.OR:
        case CTLNode.IMPLIES:
            // a false conjunction or a true disjunction is accounted for by an operand with its value
            int va = f.getKind() == CTLNode.IMPLIES ? lattice.neg(value(a, s)) : value(a, s);
            boolean one = v != (f.getKind() == CTLNode.AND ? lattice.top() : lattice.bottom());
            if (one && va == v) {
                explain(s, a);
            } else if (one && value(b, s) == v) {
                explain(s, b);
            } else {
                explain(s, a);
                explain(s, b);
            }
            return;
        case CTLNode.EX:
            if (v != lattice.bottom())
                step(s, value(a), v, a);
            return;
        case CTLNode.AX:
            if (v != lattice.top())
                step(s, value(a).not(), nv, a);
            return;
        case CTLNode.EF:
            if (v != lattice.bottom())
                path(s, mc.getFactory().top(), value(a), v, null, a);
            return;
        case CTLNode.AG:
            if (v != lattice.top())
                path(s, mc.getFactory().top(), value(a).not(), nv, null, a);
            return;
        case CTLNode.EU:
            if (v != lattice.bottom())
                path(s, value(a), value(b), v, a, b);
            return;
        case CTLNode.AU:
            if (v == lattice.top())
                return;
            // A[a U b] fails along a path where b fails until a fails too, or b fails forever
            MvSet notB = value(b).not();
            if (!path(s, notB, value(a).not().and(notB), nv, b, a))
                loop(s, mc.EG(notB), nv, b);
            return;
        case CTLNode.EG:
            if (v != lattice.bottom())
                loop(s, value(f), v, a);
            return;
        case CTLNode.AF:
            if (v != lattice.top())
                loop(s, mc.EG(value(a).not()), nv, a);
            return;
        default:
            return;
        }
    }

    // A successor t of s where (R(s,t) meet target(t)) >= v, or null.
    int[] successor(int[] s, MvSet target, final int v) {
        MvSet next = mc.getMvTransRelation().restrict(state(s)).renameVars(swap).and(target);
        final int[][] found = new int[1][];
        next.forEachCube((cube, value) -> {
                if (found[0] == null && lattice.leq(v, value))
                    found[0] = values(cube);
            });
        return found[0];
    }

    // Shows one step to a successor where sub has the needed value.
    void step(int[] s, MvSet target, int v, CTLNode sub) {
        int[] t = successor(s, target, v);
        if (t != null) {
            edge(s, t);
            explain(t, sub);
        }
    }

    /**
     * Shows a shortest path for E[a U b] >= v from s, explaining along at the passed states and
     * last at the final one; false when there is none. The i-th approximation of the least
     * fixpoint ranks the states, so each step gets closer to b.
     */
    boolean path(int[] s, MvSet a, MvSet b, int v, CTLNode along, CTLNode last) {
        List<MvSet> ranks = new ArrayList<MvSet>();
        MvSet z = b;
        ranks.add(z);
        int k = 0;
        while (!lattice.leq(v, z.evaluate(state(s)))) {
            MvSet next = b.or(a.and(mc.EX(z)));
            if (next.equals(z))
                return false;
            z = next;
            ranks.add(z);
            k++;
        }
        int[] cur = s;
        while (k > 0 && !lattice.leq(v, b.evaluate(state(cur)))) {
            int[] t = successor(cur, ranks.get(k - 1), v);
            if (t == null)
                break;
            if (along != null)
                explain(cur, along);
            edge(cur, t);
            cur = t;
            k--;
        }
        explain(cur, last);
        return true;
    }

    // Shows a path that stays where eg >= v until it closes a loop, explaining sub at each state.
    void loop(int[] s, MvSet eg, int v, CTLNode sub) {
        if (!lattice.leq(v, eg.evaluate(state(s))))
            return;
        Set<String> seen = new HashSet<String>();
        int[] cur = s;
        while (seen.add(Arrays.toString(values(cur)))) {
            explain(cur, sub);
            int[] t = successor(cur, eg, v);
            if (t == null)
                return;
            edge(cur, t);
            cur = t;
        }
    }

    /**
     * Writes graph in daVinci term format. attributes maps each node and edge type to the display
     * attributes it gets (PrettyConstants.singletonMap); a node's label is its OBJECT.
     */
    public void saveKegToFile(DGraph graph, String file, Map attributes) {
        StringBuffer sb = new StringBuffer("[");
        for (Iterator it = graph.getNodes().iterator(); it.hasNext();) {
            DGraph.Node n = (DGraph.Node)it.next();
            sb.append("l(").append(quote(n.id)).append(",n(").append(quote(n.type)).append(",[a(\"OBJECT\",")
                .append(quote(n.label)).append(')');
            appendAttributes(sb, (Map)attributes.get(n.type), true);
            sb.append("],[");
            for (int i = 0; i < n.out.size(); i++) {
                DGraph.Edge e = n.out.get(i);
                sb.append(i == 0 ? "" : ",").append("l(").append(quote(n.id + "->" + e.target.id)).append(",e(")
                    .append(quote(e.type)).append(",[");
                appendAttributes(sb, (Map)attributes.get(e.type), false);
                sb.append("],r(").append(quote(e.target.id)).append(")))");
            }
            sb.append("]))").append(it.hasNext() ? ",\n" : "");
        }
        sb.append("]\n");
        try (Writer out = new FileWriter(file)) {
            out.write(sb.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void appendAttributes(StringBuffer sb, Map attributes, boolean comma) {
        if (attributes == null)
            return;
        for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
            Map.Entry a = (Map.Entry)it.next();
            sb.append(comma ? "," : "").append("a(").append(quote(a.getKey().toString())).append(',')
                .append(quote(a.getValue().toString())).append(')');
            comma = true;
        }
    }

    static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + '"';
    }
}
