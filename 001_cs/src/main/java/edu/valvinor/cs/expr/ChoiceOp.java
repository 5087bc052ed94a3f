/*
 * Binary choice operator ch that pairs a true-branch with a false-branch expression. lchoice
 * builds one while folding trivial boolean cases. lgetT and lgetF recover the branches, treating a
 * plain expression e as the pair (e, not e).
 */
package edu.valvinor.cs.expr;

public class ChoiceOp extends NamedOp
{
  private ChoiceOp(String name,int arity)
  {
    super(name,arity);
  }

  public static final ChoiceOp CH = new ChoiceOp("ch",2);

  public static final boolean isChoice(Expr e)
  {
    return e.op() == CH;
  }

  public static final Expr choice(Expr e1,Expr e2)
  {
    return e1.getFactory().op(CH).binApply(e1,e2);
  }

  /**
   * ch(true, false) folds to the true constant and ch(false, true) to false. ch(x, not x) and
   * ch(not y, y) fold to their first argument. Matching uses reference equality, so structurally
   * equal but distinct Exprs fall through to a plain choice.
   */
  public static final Expr lchoice(Expr e1,Expr e2)
  {
    if (BoolOp.isTrue(e1) && BoolOp.isFalse(e2))
      return e1.getFactory().op(BoolOp.TRUE);
    else if (BoolOp.isFalse(e1) && BoolOp.isTrue(e2))
      return e1.getFactory().op(BoolOp.FALSE);
    else if (BoolOp.isNot(e2) && e1 == e2.arg(0) ||
             BoolOp.isNot(e1) && e2 == e1.arg(0))
      return e1;
    else
      return choice(e1,e2);
  }

  public static final Expr lgetT(Expr e)
  {
    if (isChoice(e))
      return e.arg(0);
    else
      return e;
  }

  public static final Expr lgetF(Expr e)
  {
    if (isChoice(e))
      return e.arg(1);
    else
      return BoolOp.lnot(e);
  }

}
