package edu.valvinor.cs.tp;

import edu.valvinor.cs.expr.Expr;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps variables (or their declarations) to their types. Keys keep the order they were first put
 * in, so whoever numbers the variables numbers them the same way each time.
 */
public class SymbolTable {

    Map<Expr, Expr> types = new LinkedHashMap<Expr, Expr>();

    /**
     * Sets the type of var, replacing any earlier one, and returns the earlier one or null.
     */
    public Expr put(Expr var, Expr type) {
        return types.put(var, type);
    }

    /**
     * Returns the very type object that was put for e.
     * @throws IllegalArgumentException if e has no type here
     */
    public Expr typeOf(Expr e) {
        Expr t = types.get(e);
        if (t == null)
            throw new IllegalArgumentException("no type for " + e);
        return t;
    }

    public Set<Expr> varSet() {
        return types.keySet();
    }

    public String toString() {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<Expr, Expr> entry : types.entrySet())
            b.append(entry.getKey()).append(" : ").append(entry.getValue()).append('\n');
        return b.toString();
    }
}
