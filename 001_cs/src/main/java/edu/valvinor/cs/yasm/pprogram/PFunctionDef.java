package edu.valvinor.cs.yasm.pprogram;

import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A function definition of a program: its local declarations by name, and the variables that
 * hold where it returns to and the value it returns.
 */
public class PFunctionDef {

    PProgram parent;
    Expr sourceExpr;
    Expr returnIndexVar;
    Expr returnValueVar;
    Map<String, PDecl> localDecls = new LinkedHashMap<String, PDecl>();

    /**
     * @param sourceExpr the CILDeclarationOp.FUNCTION_DEF expression
     */
    public PFunctionDef(PProgram parent, Expr sourceExpr, Expr returnIndexVar,
                        Expr returnValueVar) {
        this.parent = parent;
        this.sourceExpr = sourceExpr;
        this.returnIndexVar = returnIndexVar;
        this.returnValueVar = returnValueVar;
    }

    public ExprFactory getExprFactory() {
        return parent.getExprFactory();
    }

    public Map<String, PDecl> getLocalDecls() {
        return localDecls;
    }

    public Expr getReturnIndexVar() {
        return returnIndexVar;
    }

    public Expr getReturnValueVar() {
        return returnValueVar;
    }

    public PProgram getParent() {
        return parent;
    }

    public Expr getSourceExpr() {
        return sourceExpr;
    }
}
