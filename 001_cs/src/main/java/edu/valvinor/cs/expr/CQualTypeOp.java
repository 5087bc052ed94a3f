package edu.valvinor.cs.expr;

/**
 * The one-argument operator corresponds to the "main variant".
 * Operator arguments indicate the presence or absence of each specific
 *   qualifier.
 */
public class CQualTypeOp
  extends CTypeOp
{
  boolean constQ;
  boolean volatileQ;
  boolean restrictQ;

  public CQualTypeOp(int tuid,boolean constQ,
                     boolean volatileQ, boolean restrictQ)
  {
    super("typeQual",1,tuid);
    this.constQ = constQ;
    this.volatileQ = volatileQ;
    this.restrictQ = restrictQ;
  }

  /**
   * Argument 0 is the unqualified type that the three flags qualify.
   */
  public static final Expr mainVariant(Expr e)
  {
    return e.arg(0);
  }

  /**
   * The flag getters cast e.op() without checking, so e must be a typeQual expression.
   */
  public static boolean isConst(Expr e)
  {
    return ((CQualTypeOp) e.op()).constQ;
  }

  public static boolean isVolatile(Expr e)
  {
    return ((CQualTypeOp) e.op()).volatileQ;
  }

  public static boolean isRestrict(Expr e)
  {
    return ((CQualTypeOp) e.op()).restrictQ;
  }
}
