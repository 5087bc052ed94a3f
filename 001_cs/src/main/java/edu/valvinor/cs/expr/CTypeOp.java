package edu.valvinor.cs.expr;

public abstract class CTypeOp
  extends AbstractOperator
  implements PrefixOp
{
  int tuid;

  public CTypeOp(String opName,int arity,
                 int tuid)
  {
    super(opName,arity);
    this.tuid = tuid;
  }

  /** Equal if both are AbstractOperator instances with same name and unique ID's.
   */
  public boolean equals(Object o)
  {
    // The tuid also takes part, so two type ops with the same name differ unless their tuids
    // match.
    return super.equals(o) && o instanceof CTypeOp && tuid == ((CTypeOp) o).tuid;
  }

  /** hashCode is simply the unique ID */
  public int hashCode()
  {
    // Consistent with equals, since equal type ops share a tuid.
    return tuid;
  }

  public static final boolean isCType(Expr e)
  {
    return e.op() instanceof CTypeOp;
  }

  public static final int typeUID(Expr e)
  {
    return ((CTypeOp)e.op()).tuid;
  }
}
