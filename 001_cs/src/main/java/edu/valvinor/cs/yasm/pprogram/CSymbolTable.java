package edu.valvinor.cs.yasm.pprogram;

import edu.valvinor.cs.expr.Expr;

import java.util.List;

/**
 * The declarations of a C program (CDeclOp expressions), in program order.
 */
public class CSymbolTable {

    List<Expr> decls;

    public CSymbolTable(List<Expr> decls) {
        this.decls = decls;
    }

    public List<Expr> decls() {
        return decls;
    }
}
