package edu.valvinor.cs.expr;

public class CVarOp extends CLocOp
{
  //-------------------------------------------------------------------------
  // CONSTRUCTORS
  //-------------------------------------------------------------------------

  /** Create variable operator.
   *  @param uid unique id for this location
   */
  public CVarOp(String varName,Integer uid)
  {
    // Unlike CResultOp, which passes null, a variable location carries its name.
    super("var",varName,uid);
  }

  //-------------------------------------------------------------------------
  // METHODS
  //-------------------------------------------------------------------------

  public static boolean isCVar(Expr e) {
    // True for any CVarOp, whatever its name or uid.
    return e.op() instanceof CVarOp;
  }
}
