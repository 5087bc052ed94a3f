package edu.valvinor.cs.expr;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface Expr
{
  /**
   * A shared zero-length array, so callers need not allocate their own.
   */
  public static final Expr[] EMPTY_EXPR_ARRAY = new Expr[0];

  // Structure
  public Operator op();
  public Expr nullaryApply();
  public Expr unaryApply(Expr arg);
  public Expr binApply(Expr lhs,Expr rhs);
  public Expr naryApply(Expr[] args);
  public Expr naryApply(List args);
  /**
   * Valid indexes for arg run from 0 to arity() - 1.
   */
  public int arity();
  public Expr arg(int index);
  public List<Expr> args();
  public boolean isWellFormed();

  // Replacement
  /** Substitutes in the arguments of this Expr using map; the operator stays the same.
   */
  public Expr subst(Map map);

  /** Like subst, with each substitution guarded by when.
   */
  public Expr guardedSubst(Map map, SubstGuard when);

  /** Replaces this Expr's operator using map; the arguments stay the same.
   */
  public Expr substOp(Map map);
  /**
   * Builders such as ComparisonOp.eq take the factory from their first argument and build the
   * result with it.
   */
  public ExprFactory getFactory();
  
  // Analysis
  public boolean contains(Expr e);
  public Set varSet(Set vSet);
}
