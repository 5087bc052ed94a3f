package edu.valvinor.cs.modelchecker;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.ctl.CTLMacroManager;
import edu.valvinor.cs.ctl.CTLNode;
import edu.valvinor.cs.ctl.CTLParser;
import edu.valvinor.cs.mvset.MDDMvSet;
import edu.valvinor.cs.mvset.MvSet;
import edu.valvinor.cs.mvset.MvSetFactory;
import edu.valvinor.cs.mvset.MvState;
import edu.valvinor.cs.smv.SMVModule;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads a model as the options say and holds its checker. Options (as XCGui sets them): "smv"
 * (Boolean; true: input.get(0) is an SMVModule class whose static initModule gets the rest of the
 * input list; false: input.get(0) is an XML model file), "input" (List of String), "mvset" (the
 * MvSet kind: "mdd" or "MDDMvSet", or the name X of a class edu.valvinor.cs.mvset.X with a static
 * newMvSetFactory(FiniteLattice, int); null means "mdd").
 */
public class MCManager {

    private final Map options;
    private final ModelChecker mc;
    private final PropOrderIf propOrder;
    private final CTLMacroManager macroManager = new CTLMacroManager();
    /** The XML model's states, or null for an SMV module. */
    private final XMLModel xmlModel;
    private MvSet reachable;

    public MCManager(Map options) {
        this.options = options;
        boolean smv = Boolean.TRUE.equals(options.get("smv"));
        List input = (List) options.get("input");
        String kind = (String) options.get("mvset");
        if (input == null || input.isEmpty())
            throw new IllegalArgumentException("no model given (the option \"input\" is empty)");
        if (smv) {
            xmlModel = null;
            String[] args = new String[input.size() - 1];
            for (int i = 0; i < args.length; i++)
                args[i] = (String) input.get(i + 1);
            SMVModule module = initModule((String) input.get(0), args);
            propOrder = new InterleavedPropOrder(module.getVars());
            module.setVarOrdering(propOrder);
            FiniteLattice lattice = module.getLattice();
            MvSetFactory factory = newMvSetFactory(kind, lattice, propOrder.size());
            module.setMvSetFactory(factory);
            // the initial state comes first: MainLiftRCombined's computeTrans drops the lifts it reads
            MvState s = new MvState(propOrder.size(), lattice);
            MvState init = module.initializeInitState(s);
            MvSet trans = module.computeTrans();
            mc = new ModelChecker(factory, propOrder, trans, factory.createCube(init == null ? s : init), module);
        } else {
            try {
                xmlModel = new XMLModel((String) input.get(0));
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot read the model " + input.get(0) + ": " + e.getMessage(), e);
            }
            propOrder = new InterleavedPropOrder(xmlModel.vars);
            MvSetFactory factory = newMvSetFactory(kind, xmlModel.lattice, propOrder.size());
            MvSet[] states = new MvSet[xmlModel.stateNames.length];
            MvSet[] primedStates = new MvSet[states.length];
            MvSet init = factory.bot();
            for (int s = 0; s < states.length; s++) {
                states[s] = factory.createCube(state(s, 0));
                primedStates[s] = factory.createCube(state(s, 1));
                init = init.or(states[s].and(factory.createConstant(xmlModel.initial[s])));
            }
            MvSet trans = factory.bot();
            for (int[] t : xmlModel.transitions)
                trans = trans.or(states[t[0]].and(primedStates[t[1]]).and(factory.createConstant(t[2])));
            mc = new ModelChecker(factory, propOrder, trans, init, null);
        }
    }

    /** State s of the XML model over the unprimed (offset 0) or primed (offset 1) variables. */
    private MvState state(int s, int offset) {
        MvState st = new MvState(propOrder.size(), xmlModel.lattice);
        for (int i = 0; i < xmlModel.vars.length; i++)
            st.setValue(2 * i + offset, xmlModel.stateValues[s][i]);
        return st;
    }

    private static SMVModule initModule(String className, String[] args) {
        try {
            return (SMVModule) Class.forName(className).getMethod("initModule", String[].class).invoke(null, (Object) args);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("cannot load the SMV module " + className
                                               + " (it needs public static SMVModule initModule(String[])): " + e, e);
        }
    }

    /**
     * The factory of MvSet kind (see the class comment) over lattice and nVars variables. Throws
     * IllegalArgumentException when the kind does not exist.
     */
    public static MvSetFactory newMvSetFactory(String kind, FiniteLattice lattice, int nVars) {
        if (kind == null || kind.equals("mdd") || kind.equals("MDDMvSet"))
            return MDDMvSet.newMvSetFactory(lattice, nVars);
        try {
            return (MvSetFactory) Class.forName("edu.valvinor.cs.mvset." + kind)
                .getMethod("newMvSetFactory", FiniteLattice.class, int.class).invoke(null, lattice, nVars);
        } catch (InvocationTargetException e) {
            throw rethrow(e);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("unknown MvSet kind \"" + kind + "\": no class edu.valvinor.cs.mvset." + kind
                                               + " with a static newMvSetFactory(FiniteLattice, int)", e);
        }
    }

    private static RuntimeException rethrow(InvocationTargetException e) {
        Throwable c = e.getCause();
        if (c instanceof RuntimeException)
            return (RuntimeException) c;
        if (c instanceof Error)
            throw (Error) c;
        return new IllegalStateException(c.toString(), c);
    }

    public ModelChecker getMC() {
        return mc;
    }

    public PropOrderIf getPropOrder() {
        return propOrder;
    }

    public CTLMacroManager getCTLMacroManager() {
        return macroManager;
    }

    public Map getOptions() {
        return options;
    }

    /**
     * The states reported in results: the XML model's states, or else the states reachable from the
     * initial states (with a value above bottom), as an MvSet over the unprimed variables.
     */
    public MvSet getReachableStates() {
        if (reachable == null) {
            MvSetFactory f = mc.getFactory();
            if (xmlModel != null) {
                reachable = f.bot();
                for (int s = 0; s < xmlModel.stateNames.length; s++)
                    reachable = reachable.or(f.createCube(state(s, 0)));
            } else {
                MvSet z = mc.getInitialStates();
                MvSet next;
                while (!(next = z.or(mc.image(z))).equals(z))
                    z = next;
                reachable = z;
            }
        }
        return reachable;
    }

    /**
     * The value of result in the initial states (the meet, over all states, of "not initial, or
     * result") and, for each lattice value, the states that take it: state names for an XML model,
     * else the reachable states as partial assignments [x=v ...] (unlisted variables take any
     * value; [any] for all states). Ends with a newline.
     */
    public String resultToString(MvSet result) {
        FiniteLattice l = mc.getLattice();
        MvState empty = new MvState(propOrder.size(), l);
        int value = mc.getInitialStates().not().or(result).forAllAbstract(propOrder.getUnPrimedProps()).evaluate(empty);
        Map<Integer, List<String>> byValue = new LinkedHashMap<>();
        if (xmlModel != null) {
            for (int s = 0; s < xmlModel.stateNames.length; s++)
                group(byValue, result.evaluate(state(s, 0)), xmlModel.stateNames[s]);
        } else {
            getReachableStates().forEachCube((cube, reach) -> {
                if (reach == l.bottom())
                    return;
                MvState st = new MvState(propOrder.size(), l);
                for (int i = 0; i < cube.length; i++)
                    st.setValue(i, cube[i]);
                result.restrict(st).forEachCube((c2, v) -> {
                    StringBuilder b = new StringBuilder("[");
                    for (int i : propOrder.getUnPrimedProps()) {
                        int x = cube[i] >= 0 ? cube[i] : c2[i];
                        if (x >= 0)
                            b.append(b.length() > 1 ? " " : "").append(propOrder.getPropName(i)).append('=').append(l.getElementKey(x));
                    }
                    group(byValue, v, b.append(b.length() > 1 ? "]" : "any]").toString());
                });
            });
        }
        StringBuilder b = new StringBuilder("Value in the initial states: " + l.getElementKey(value) + "\n");
        for (int v = 0; v < l.size(); v++)
            if (byValue.containsKey(v))
                b.append("  ").append(l.getElementKey(v)).append(": ").append(String.join(", ", byValue.get(v))).append('\n');
        return b.toString();
    }

    private static void group(Map<Integer, List<String>> byValue, int value, String item) {
        byValue.computeIfAbsent(value, k -> new ArrayList<>()).add(item);
    }

    /**
     * Checks formulas on a model from the command line:
     * MCManager [-mvset KIND] [-smv] INPUT... -- FORMULA...
     * where INPUT is an XML model file, or with -smv an SMVModule class name and its arguments.
     */
    public static void main(String[] args) {
        Map<String, Object> options = new HashMap<>();
        options.put("smv", Boolean.FALSE);
        options.put("mvset", "mdd");
        int i = 0;
        for (; i < args.length && args[i].startsWith("-") && !args[i].equals("--"); i++) {
            if (args[i].equals("-smv"))
                options.put("smv", Boolean.TRUE);
            else if (args[i].equals("-mvset") && i + 1 < args.length)
                options.put("mvset", args[++i]);
            else
                usage("unknown option " + args[i]);
        }
        int dashes = Arrays.asList(args).indexOf("--");
        if (dashes < i)
            usage("no \"--\" before the formulas");
        options.put("input", Arrays.asList(Arrays.copyOfRange(args, i, dashes)));
        MCManager mcman;
        try {
            mcman = new MCManager(options);
        } catch (RuntimeException e) {
            System.err.println("Cannot load the model: " + e.getMessage());
            System.exit(1);
            return;
        }
        for (int f = dashes + 1; f < args.length; f++) {
            try {
                CTLNode ctl = CTLParser.parse(args[f], mcman.getMC().getLattice());
                System.out.println("Processing : " + ctl);
                System.out.print(mcman.resultToString(mcman.getMC().doCTL(ctl)));
            } catch (IllegalArgumentException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
    }

    private static void usage(String message) {
        System.err.println(message);
        System.err.println("usage: MCManager [-mvset KIND] [-smv] INPUT... -- FORMULA...");
        System.exit(2);
    }
}
