/*
 * Compound type constructors for function, range, array, subset and pointer types. Each is a
 * shared operator constant with a builder and a reference-equality test, and some have argument
 * accessors. Every builder applies its operator through the factory of its first argument.
 */
package edu.valvinor.cs.expr;

public class CompoundTypeOp
  extends NamedOp
{
  public CompoundTypeOp(String name,int arity)
  {
    super(name,arity);
  }

  //////// Function Type /////////

  public static final CompoundTypeOp FUN_TYPE
    = new CompoundTypeOp("->",2);

  public static final Expr funT(Expr dom,Expr rng)
  {
    return dom.getFactory().op(FUN_TYPE).binApply(dom,rng);
  }

  public static final boolean isFunT(Expr e)
  {
    return e.op() == FUN_TYPE;
  }

  /**
   * dom and rng read arguments 0 and 1 of any Expr without checking the operator, so they also
   * serve array types, which arrayT builds in the same two-slot shape.
   */
  public static final Expr dom(Expr e)
  {
    return e.arg(0);
  }

  public static final Expr rng(Expr e)
  {
    return e.arg(1);
  }

  //////// Range Type //////////

  public static final CompoundTypeOp RNG_TYPE
    = new CompoundTypeOp("RNG_TYPE",2);

  public static final Expr rngT(Expr min,Expr max)
  {
    return min.getFactory().op(RNG_TYPE).binApply(min,max);
  }

  public static final boolean isRngT(Expr e)
  {
    return e.op() == RNG_TYPE;
  }

  /**
   * Like dom and rng, min and max never check the operator; on a function or array type they
   * return its two slots.
   */
  public static final Expr min(Expr e)
  {
    return e.arg(0);
  }

  public static final Expr max(Expr e)
  {
    return e.arg(1);
  }

  //////// Array Type ////////

  public static final CompoundTypeOp ARRAY_TYPE
    = new CompoundTypeOp("ARRAY_TYPE",2);

  public static final Expr arrayT(Expr dom,Expr rng)
  {
    return dom.getFactory().op(ARRAY_TYPE).binApply(dom,rng);
  }

  public static final boolean isArrayT(Expr e)
  {
    return e.op() == ARRAY_TYPE;
  }

  //////// Subset Type ///////

  public static final CompoundTypeOp SUB_TYPE
      = new CompoundTypeOp("SUB_TYPE",1);

  /**
   * A subset type wraps a single predicate, which pred returns as argument 0.
   */
  public static final Expr subT(Expr pred)
  {
    return pred.getFactory().op(SUB_TYPE).unaryApply(pred);
  }

  public static final boolean isSubT(Expr e)
  {
    return e.op() == SUB_TYPE;
  }

  public static final Expr pred(Expr e)
  {
    return e.arg(0);
  }

  //////// Pointer Type ////////

  public static final CompoundTypeOp PTR_TYPE
    = new CompoundTypeOp("PTR_TYPE",1);

  /**
   * PTR_TYPE is a separate constant from CPtrTypeOp, so isPtrT does not match Exprs built with
   * CPtrTypeOp, and CPtrTypeOp.isCPtrType does not match these.
   */
  public static final Expr ptrT(Expr refType)
  {
    return refType.getFactory().op(PTR_TYPE).unaryApply(refType);
  }

  public static final boolean isPtrT(Expr e)
  {
    return e.op() == PTR_TYPE;
  }
}
