package edu.valvinor.cs.expr;

/**
 * Operator for the RESULT variable of a function.
 */
public class CResultOp extends CLocOp
{
  //-------------------------------------------------------------------------
  // CONSTRUCTORS
  //-------------------------------------------------------------------------

  /** Create result variable operator.
   *  @param uid unique id for this location
   */
  public CResultOp(Integer uid)
  {
    // The name is null, so any code that reads a location's name must allow for null with result
    // locations.
    super("result",null,uid);
  }

  //-------------------------------------------------------------------------
  // METHODS
  //-------------------------------------------------------------------------

  public static boolean isCResult(Expr e) {
    return e.op() instanceof CResultOp;
  }
}
