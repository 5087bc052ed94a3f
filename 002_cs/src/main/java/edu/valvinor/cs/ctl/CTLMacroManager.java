package edu.valvinor.cs.ctl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named CTL macros: an atom whose name is a macro stands for the macro's formula.
 */
public class CTLMacroManager {

    private final Map<String, CTLNode> macros = new LinkedHashMap<>();

    /** Defines (or redefines) macro name as body. */
    public void addMacro(String name, CTLNode body) {
        macros.put(name, body);
    }

    public void removeMacro(String name) {
        macros.remove(name);
    }

    /** The body of macro name, or null. */
    public CTLNode getMacro(String name) {
        return macros.get(name);
    }

    /** The macro names in the order they were defined. */
    public List<String> getMacroNames() {
        return new ArrayList<>(macros.keySet());
    }

    public void clear() {
        macros.clear();
    }

    /**
     * A new formula: ctl with every macro atom replaced by its body, bodies expanded too; the fairness conditions
     * stay attached. Throws IllegalArgumentException when a macro uses itself.
     */
    public CTLNode expandMacro(CTLNode ctl) {
        CTLNode r = expand(ctl, new ArrayList<>());
        r.setFairness(ctl.getFairness());
        return r;
    }

    private CTLNode expand(CTLNode n, List<String> using) {
        switch (n.getKind()) {
        case CTLNode.ATOM: {
            CTLNode body = macros.get(n.getName());
            if (body == null)
                return CTLNode.atom(n.getName());
            if (using.contains(n.getName()))
                throw new IllegalArgumentException("macro " + n.getName() + " uses itself");
            using.add(n.getName());
            CTLNode r = expand(body, using);
            using.remove(using.size() - 1);
            return r;
        }
        case CTLNode.EQUALS:
            return CTLNode.equals(n.getName(), n.getValue());
        case CTLNode.CONSTANT:
            return CTLNode.constant(n.getName());
        default:
            CTLNode l = expand(n.getLeft(), using);
            return n.getRight() == null ? CTLNode.unary(n.getKind(), l) : CTLNode.binary(n.getKind(), l, expand(n.getRight(), using));
        }
    }
}
