package edu.valvinor.cs.expr;

/**
 * A context operator is one that may contain statements or other declarations.
 * CFunctionDeclOp and CGlobalOp are the only two instances of this operator
 * type.
 */
public interface CContextOp extends NonCanonOp {

}
