package edu.valvinor.cs.prettygraph;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Display attributes for the graphs written in daVinci term format: for each node or edge type,
 * the attribute names and values that go into its a("NAME","value") list.
 */
public class PrettyConstants {

    public static final String STATE = "state";
    public static final String INITIAL = "initial";
    public static final String TRANSITION = "transition";

    /**
     * Every state drawn as a box of its own: initial states with a double border, transitions as
     * plain directed edges.
     */
    public static final Map<String, Map<String, String>> singletonMap;

    static {
        Map<String, Map<String, String>> m = new LinkedHashMap<String, Map<String, String>>();
        m.put(STATE, attributes(new String[] {"_GO", "box", "COLOR", "white"}));
        m.put(INITIAL, attributes(new String[] {"_GO", "box", "COLOR", "lightblue", "BORDER", "double"}));
        m.put(TRANSITION, attributes(new String[] {"EDGECOLOR", "black", "_DIR", "normal"}));
        singletonMap = Collections.unmodifiableMap(m);
    }

    static Map<String, String> attributes(String[] pairs) {
        Map<String, String> a = new LinkedHashMap<String, String>();
        for (int i = 0; i < pairs.length; i += 2)
            a.put(pairs[i], pairs[i + 1]);
        return Collections.unmodifiableMap(a);
    }
}
