/*
 * A nullary operator that names a variable, plus static helpers for testing and reading variable
 * expressions.
 */
package edu.valvinor.cs.expr;

public class VariableOp extends NullaryOperator {

    String name;

    public VariableOp(String _name) {
        name = _name;
    }

    public String name() {
        return name;
    }

    /**
     * Hashing and equality use only the name, so separate VariableOp instances with the same name
     * act as the same key.
     */
    public int hashCode() {
        return name.hashCode();
    }

    public boolean equals(Object v){
        if (this == v) return true;

        if (v == null || !(v instanceof VariableOp))
            return false;

        return ((VariableOp)v).name().equals(name());
    }

    /**** static methods ****/

    public static final boolean isVar(Expr e) {
        return  e.op() instanceof VariableOp;
    }

    public static final String varName(Expr expr) {
        // Casts without checking, so a non-variable expression throws ClassCastException; test
        // with isVar first.
        return ((VariableOp)expr.op()).name();
    }

    public static final boolean isVariable(Expr expr) {
        return isVar(expr);
    }
}
