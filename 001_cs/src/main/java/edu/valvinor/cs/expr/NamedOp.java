package edu.valvinor.cs.expr;

/**
 * An operator known by its name and arity. Equality is AbstractOperator's; there is deliberately
 * no name-based hashCode, so constants that share name and arity (BoolOp.IMPL and
 * CompoundTypeOp.FUN_TYPE) stay apart in the factory's table.
 */
public class NamedOp extends AbstractOperator {

    NamedOp(String name, int arity) {
        super(name, arity);
    }
}
