/*
 * Switch operators and accessors that walk a switch Expr. Argument 0 is the condition. Argument 1
 * is a body laid out as alternating case label and goto arguments. Case i sits at body slots 2i
 * and 2i+1. A label's argument 0 is its low bound, and an optional argument 1 is its high bound.
 */
package edu.valvinor.cs.expr;

public class CSwitchExprOp
  extends CStmtOp
{
  public CSwitchExprOp(String name,int arity)
  {
    super(name,arity);
  }

  public static final CSwitchExprOp SWITCH_EXPR
    = new CSwitchExprOp("switchExpr",-1);

  public static final CSwitchExprOp SWITCH_COND
     = new CSwitchExprOp("switchCond",1);

  public static final CSwitchExprOp SWITCH_BODY
    = new CSwitchExprOp("switchBody",-1);

  public static final CSwitchExprOp CASE_LABEL_EXPR
    = new CSwitchExprOp("caseLabelExpr",-1);

  /**
   * Arity 0: the default case carries no bounds.
   */
  public static final CSwitchExprOp DEFAULT_CASE
    = new CSwitchExprOp("defaultCase", 0);

  public static boolean isSwitchExpr(Expr e)
  {
    return e.op() == SWITCH_EXPR;
  }

  public static boolean isDefaultCase(Expr e)
  {
    return e.op() == DEFAULT_CASE;
  }

  public static Expr switchCond(Expr e)
  {
    return e.arg(0);
  }

  public static Expr switchBody(Expr e)
  {
    return e.arg(1);
  }

  /** The switch body holds one label/goto pair of arguments per case.
   */
  public static int numCases(Expr e)
  {
    // Integer division drops an odd trailing argument, so a body of arity 5 gives 2 cases and an
    // empty body gives 0.
    return switchBody(e).arity() / 2;
  }

  /**
   * For i = 2 this reads body argument 4, and caseGoto reads argument 5; nothing checks bounds, so
   * i must be below numCases.
   */
  public static Expr caseLabel(Expr e, int i)
  {
    return switchBody(e).arg(2*i);
  }

  public static Expr caseGoto(Expr e, int i)
  {
    return switchBody(e).arg(2*i+1);
  }

  public static Expr caseLow(Expr e, int i)
  {
    return caseLabel(e,i).arg(0);
  }

  public static Expr caseHigh(Expr e, int i)
  {
    // Returns null when the label has a single argument, so callers must handle a missing high
    // bound.
    if (caseLabel(e,i).arity() > 1)
      return caseLabel(e,i).arg(1);
    else
      return null;
  }
}
