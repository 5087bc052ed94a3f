package edu.valvinor.cs.expr;

import java.util.List;

/**
 * The operator for (vectorized):
 *   ',' tupling of all arguments
 **/

public class TupleOp extends NamedOp {

    public TupleOp() 
    {
        // Arity -1 marks a tuple of any length, as with TUPLE; PAIR and PAIR_NB fix it at 2.
        super("tuple", -1);
    }



    public TupleOp(String name) {
        super(name, -1);
    }

    public TupleOp(String name, int arity) {
        super(name, arity);
    }




    public static boolean isTuple(Expr e)
    {
        return  e.op() instanceof  TupleOp;
    }


    public static boolean isPair(Expr e) 
    {
        // Checks identity with PAIR only, so a PAIR_NB expression is a tuple but not a pair.
        return e.op() == PAIR;

    }


    /**
     *  tupling of two values is defined using the PAIR operator. 
     **/


    public static final TupleOp PAIR = new TupleOp(",",2);
    /** General tuples of any length */
    public static final TupleOp TUPLE= new TupleOp(",", -1);

    /** Pair with no bindings */
    public static final TupleOp PAIR_NB =
        new TupleOp(",", 2);


    public static final Expr tuple(Expr e1, Expr e2) {
        return 
            e1.getFactory().op(PAIR).binApply(e1,e2);
    }




    public static final Expr tuple(Expr e1, int n) {
        return tuple(e1, e1.getFactory().intExpr(n));
    }



    public static final Expr tupleNB(Expr e1, Expr e2) {
        return e1.getFactory().op(PAIR_NB).binApply(e1,e2);
    }



    public static final Expr tuple(List<Expr> elements) {
        // Throws on an empty list, because the factory is taken from the first element.
        return elements.get(0).getFactory().op(new TupleOp()).naryApply(elements);
    }


}
