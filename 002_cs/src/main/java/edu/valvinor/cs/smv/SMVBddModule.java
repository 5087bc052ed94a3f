package edu.valvinor.cs.smv;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.mvset.MvSet;
import edu.valvinor.cs.mvset.MvState;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A boolean model given as four files (XCGui's "Open BDD model"): the proposition ordering (.ord),
 * the transition relation as a BDD node table (.bdd), the initial state (.init) and the enumerated
 * variables (.evars). In each file blank lines and lines starting with "#" are skipped, and a
 * malformed line throws IllegalArgumentException naming the file and line.
 */
public class SMVBddModule extends SMVModule {

    static final FiniteLattice BOOLEAN = new FiniteLattice("boolean", new String[] {"T", "F"},
                                                           new boolean[][] {{true, false}, {true, true}},
                                                           new int[] {1, 0});

    List<String> props = new ArrayList<>();
    /** The .bdd lines in order: variable name (x or x'), low id, high id. */
    List<String[]> nodes = new ArrayList<>();
    Map<String, Boolean> init = new HashMap<>();
    EnumeratedTypes types = EnumeratedTypes.EMPTY_TYPES;

    /** args: the .ord, .bdd, .init and .evars files, in that order. */
    public static SMVModule initModule(String[] args) {
        if (args.length != 4)
            throw new IllegalArgumentException("SMVBddModule needs four files: .ord .bdd .init .evars");
        SMVBddModule m = new SMVBddModule(args[1]);
        try {
            for (String[] t : lines(args[0], 1))
                if (m.props.contains(t[0]) || t[0].contains("'"))
                    throw new IllegalArgumentException(args[0] + ":" + t[1] + ": duplicate or primed name " + t[0]);
                else
                    m.props.add(t[0]);
            for (String[] t : lines(args[1], 4)) {
                int id = Integer.parseInt(t[0]), low = Integer.parseInt(t[2]), high = Integer.parseInt(t[3]);
                if (id != m.nodes.size() + 2 || low >= id || high >= id || low < 0 || high < 0
                    || !m.props.contains(t[1].endsWith("'") ? t[1].substring(0, t[1].length() - 1) : t[1]))
                    throw new IllegalArgumentException(args[1] + ":" + t[4] + ": expected \"" + (m.nodes.size() + 2)
                                                       + " var low high\" with a variable of the ordering and earlier ids");
                m.nodes.add(new String[] {t[1], t[2], t[3]});
            }
            for (String[] t : lines(args[2], 2))
                if (!m.props.contains(t[0]) || !t[1].matches("[01]"))
                    throw new IllegalArgumentException(args[2] + ":" + t[2] + ": expected \"proposition 0|1\"");
                else
                    m.init.put(t[0], t[1].equals("1"));
            m.types = EnumeratedTypes.read(args[3], m.props);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot read " + e.getMessage(), e);
        }
        return m;
    }

    /**
     * The lines of file split at blanks, each with its line number appended; a line without exactly
     * n fields (for the .bdd, n = 4: a number, a name and two numbers) throws IllegalArgumentException.
     */
    static List<String[]> lines(String file, int n) throws IOException {
        List<String[]> r = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new FileReader(file))) {
            String line;
            for (int i = 1; (line = in.readLine()) != null; i++) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                String[] t = line.split("\\s+");
                if (t.length != n || n == 4 && !line.matches("\\d+\\s+\\S+\\s+\\d+\\s+\\d+"))
                    throw new IllegalArgumentException(file + ":" + i + ": expected " + n + " fields: " + line);
                String[] u = Arrays.copyOf(t, n + 1);
                u[n] = String.valueOf(i);
                r.add(u);
            }
        }
        return r;
    }

    public SMVBddModule(String name) {
        super(name);
        setLattice(BOOLEAN);
    }

    public String[] getVars() {
        return props.toArray(new String[0]);
    }

    /** The last node of the .bdd file; ids 0 and 1 are the constants false and true. */
    public MvSet computeTrans() {
        List<MvSet> sets = new ArrayList<>();
        sets.add(ddManager.bot());
        sets.add(ddManager.top());
        for (String[] node : nodes) {
            int var = ordering.getPropIndex(node[0]);
            sets.add(ddManager.createVarEquals(var, bot).and(sets.get(Integer.parseInt(node[1])))
                     .or(ddManager.createVarEquals(var, top).and(sets.get(Integer.parseInt(node[2])))));
        }
        return sets.get(sets.size() - 1);
    }

    public MvState initializeInitState(MvState s) {
        for (Map.Entry<String, Boolean> e : init.entrySet())
            s.setValue(ordering.getPropIndex(e.getKey()), e.getValue() ? top : bot);
        return s;
    }

    /** An enumerated variable compared with one of its values: its bits set to the value's code. */
    public MvSet getVarEquals(String var, String value) {
        String[] bits = types.getBits(var);
        if (bits == null || value == null)
            return null;
        boolean[] code = types.getCode(var, value);
        MvSet r = ddManager.top();
        for (int q = 0; q < bits.length; q++)
            r = r.and(ddManager.createVarEquals(ordering.getPropIndex(bits[q]), code[q] ? top : bot));
        return r;
    }
}
