/*
 * Declares what a refiner over a PProgram must provide: refining the whole program or only its
 * declarations, holding predicates, and exposing the solver, expression factory, CVCL converter
 * and per-statement memory model and WP computer that refinement works with.
 */
package edu.valvinor.cs.yasm.abstractor;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import edu.valvinor.cs.expr.CVCLExprConverter;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;
import edu.valvinor.cs.tp.ITheoremProver;
import edu.valvinor.cs.tp.cvcl.ValidityChecker;
import edu.valvinor.cs.yasm.YasmStatistics;
import edu.valvinor.cs.yasm.pprogram.PProgram;
import edu.valvinor.cs.yasm.pprogram.PrllAsmtPStmt;
import edu.valvinor.cs.yasm.wp.WPComputer;

import java.io.Reader;
import java.util.List;

public interface Refiner {

    PProgram doProgramRefine(PProgram prog);

    void doDeclsRefine(PProgram prog);

    void setStats(YasmStatistics stats);

    /**
     * Parses predicates from the reader and passes on the ANTLR exceptions when the input cannot
     * be recognized.
     */
    void readPredicates(Reader r) throws RecognitionException, TokenStreamException;

    List getPredicates();

    List getNewPredicates();

    /**
     * Returns the validity checker used by the refiner.
     */
    ValidityChecker getVC();

    /**
     * Returns the theorem prover used by the refiner.
     */
    ITheoremProver getTP();

    /**
     * Returns the expression factory.
     */
    ExprFactory exprFactory();

    /**
     * Returns the CVCL expression converter.
     */
    CVCLExprConverter getCVCLConverter();

    void addToNewPredicates(Expr pred);

    void addPredicates(List<Expr> preds);

    void addPredicate(Expr pred);

    /**
     * Both this and getWPComputer are looked up per parallel-assignment statement.
     */
    CVCLMemoryModel getMemoryModel(PrllAsmtPStmt s);

    WPComputer getWPComputer(PrllAsmtPStmt s);

}
