package edu.valvinor.cs.modelchecker;

import edu.valvinor.cs.algebra.FiniteLattice;
import edu.valvinor.cs.algebra.LatticeFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * An explicit-state model read from XML:
 * <pre>
 * &lt;model lattice="../gxl/3val-logic.xml"&gt;
 *   &lt;variable name="p"/&gt;
 *   &lt;state name="s0" initial="T" p="T"/&gt;
 *   &lt;state name="s1" p="M"/&gt;
 *   &lt;transition from="s0" to="s1" value="T"/&gt;
 * &lt;/model&gt;
 * </pre>
 * The lattice path is relative to the model file (or absolute). Each state gives every variable a lattice value
 * (an attribute named after the variable) and may be initial with a lattice value (bottom when
 * absent); each transition has a lattice value (top when absent). Pairs of states with no
 * transition get bottom.
 */
public class XMLModel {

    public final FiniteLattice lattice;
    public final String[] vars;
    public final String[] stateNames;
    /** stateValues[s][i]: the element index of variable i in state s. */
    public final int[][] stateValues;
    public final int[] initial;
    /** Each transition as {from state, to state, element index}. */
    public final List<int[]> transitions = new ArrayList<>();

    private final String path;

    /** Reads the model; throws IllegalArgumentException naming the file and the fault. */
    public XMLModel(String path) throws Exception {
        this.path = path;
        File file = new File(path);
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
        if (!root.getTagName().equals("model"))
            throw error("the root element must be <model>, not <" + root.getTagName() + ">");
        File latticeFile = new File(required(root, "lattice"));
        if (!latticeFile.isAbsolute())
            latticeFile = new File(file.getAbsoluteFile().getParentFile(), latticeFile.getPath());
        lattice = LatticeFactory.parse(latticeFile.getPath());
        NodeList vl = root.getElementsByTagName("variable");
        vars = new String[vl.getLength()];
        for (int i = 0; i < vars.length; i++) {
            vars[i] = required((Element) vl.item(i), "name");
            if (vars[i].equals("name") || vars[i].equals("initial"))
                throw error("a variable cannot be called \"" + vars[i] + "\"");
        }
        NodeList sl = root.getElementsByTagName("state");
        stateNames = new String[sl.getLength()];
        stateValues = new int[stateNames.length][vars.length];
        initial = new int[stateNames.length];
        for (int s = 0; s < stateNames.length; s++) {
            Element e = (Element) sl.item(s);
            stateNames[s] = required(e, "name");
            for (int i = 0; i < vars.length; i++)
                stateValues[s][i] = value(e, required(e, vars[i]));
            initial[s] = e.hasAttribute("initial") ? value(e, e.getAttribute("initial")) : lattice.bottom();
            for (int t = 0; t < s; t++) {
                if (stateNames[t].equals(stateNames[s]))
                    throw error("two states are called " + stateNames[s]);
                if (java.util.Arrays.equals(stateValues[t], stateValues[s]))
                    throw error("states " + stateNames[t] + " and " + stateNames[s] + " have the same values");
            }
        }
        NodeList tl = root.getElementsByTagName("transition");
        for (int i = 0; i < tl.getLength(); i++) {
            Element e = (Element) tl.item(i);
            transitions.add(new int[] {state(required(e, "from")), state(required(e, "to")),
                                       e.hasAttribute("value") ? value(e, e.getAttribute("value")) : lattice.top()});
        }
    }

    private int state(String name) {
        for (int s = 0; s < stateNames.length; s++)
            if (stateNames[s].equals(name))
                return s;
        throw error("no state called " + name);
    }

    private int value(Element e, String key) {
        int v = lattice.getElementIdxByKey(key);
        if (v < 0)
            throw error("<" + e.getTagName() + " " + e.getAttribute("name") + ">: \"" + key + "\" is not a value of the lattice "
                        + lattice);
        return v;
    }

    private String required(Element e, String attr) {
        if (!e.hasAttribute(attr))
            throw error("<" + e.getTagName() + (e.hasAttribute("name") ? " " + e.getAttribute("name") : "") + "> lacks the attribute "
                        + attr);
        return e.getAttribute(attr);
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException(path + ": " + message);
    }
}
