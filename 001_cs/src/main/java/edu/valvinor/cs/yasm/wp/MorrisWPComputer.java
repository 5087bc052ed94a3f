/*
 * Computes the weakest precondition of one assignment with respect to a predicate, allowing for
 * aliasing between the assigned location and the locations the predicate reads. computeWP first
 * turns an assignment to an array element into a guarded substitution of the array by its update.
 * It then collects the predicate's mutable locations with getMutables. For each location that
 * mayAlias accepts, condSubst splits the formula into an equal-address case, where the value is
 * substituted, and a different-address case, where the formula is left unchanged. The predicate
 * and its negation go through these steps separately and are combined by a choice operator and
 * simplified; substMap is shared state refilled before each substitution, and every step is traced
 * to standard output.
 */
package edu.valvinor.cs.yasm.wp;

import edu.valvinor.cs.expr.ArrayOp;
import edu.valvinor.cs.expr.BoolOp;
import edu.valvinor.cs.expr.CILAssignOp;
import edu.valvinor.cs.expr.CILIndirectionOp;
import edu.valvinor.cs.expr.CVarDeclOp;
import edu.valvinor.cs.expr.ChoiceOp;
import edu.valvinor.cs.expr.ComparisonOp;
import edu.valvinor.cs.expr.CompoundTypeOp;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;
import edu.valvinor.cs.expr.ExprFactoryImpl;
import edu.valvinor.cs.expr.NumericOp;
import edu.valvinor.cs.expr.SimpleTypeOp;
import edu.valvinor.cs.expr.SimplifyingRewriter;
import edu.valvinor.cs.expr.TypeInferencer;
import edu.valvinor.cs.expr.TypeInferencerCached;
import edu.valvinor.cs.expr.VariableOp;
import edu.valvinor.cs.tp.SymbolTable;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class MorrisWPComputer extends ExprWPComputer implements WPComputer {
    
    /**
     * arg(0) is used as the assigned location and arg(1) as the assigned value throughout.
     */
    Expr stmt;
    
    /**
     * Keys match by reference identity, so only the exact Expr objects collected from the
     * predicate are replaced; computeWP clears and refills this map right before each guardedSubst
     * or condSubst call that reads it.
     */
    Map<Expr,Expr> substMap;
    
    SymbolTable st;
    
    /**
     * Used through typeOf both for the same-type alias test and for leaving array-typed variables
     * out of the mutable set.
     */
    TypeInferencer typeInf;
    
    SimplifyingRewriter simp;
    
    public MorrisWPComputer(Expr stmt, SymbolTable st) {
        super(stmt);
        
        this.stmt = stmt;
        this.st = st;
        
        substMap = new IdentityHashMap<Expr,Expr>();
        
        typeInf = new TypeInferencerCached(st);

        simp = new SimplifyingRewriter();
    }

    /**
     * Decides whether writing x may change loc, and treats every case not matched below as
     * unaliased. Example: with x := 5 and loc y, both ints, neither is a dereference or an array
     * selection and they are different objects, so the result is false.
     */
    private boolean mayAlias(Expr x, Expr loc) {

        if (typeOf(x) != typeOf(loc))
            // aliases must have the same type
            return false;

        // A plain variable or declaration aliases only itself, compared by reference.
        if ((VariableOp.isVar(loc) || CVarDeclOp.isCVarDecl(loc)) && x == loc)
            return true;

        // Two selections from the same array object count as aliases whatever their indices; index
        // equality is then decided by the address comparison that condSubst adds.
        if (ArrayOp.isArraySel(loc) && ArrayOp.isArraySel(x) &&
            ArrayOp.getArray(loc) == ArrayOp.getArray(x))
            return true;
        
        // loc is a basic deref, x is an array
        if (CILIndirectionOp.isDeref(loc) && ArrayOp.isArraySel(x))
            return true;

        // x is a basic deref, loc is an array
        if (CILIndirectionOp.isDeref(x) && ArrayOp.isArraySel(loc))
            return true;

        // loc and x are basic derefs
        if (CILIndirectionOp.isDeref(loc) && CILIndirectionOp.isDeref(x))
            return true;
        
        // loc is a basic deref, x is a variable
        if (CILIndirectionOp.isDeref(loc) && VariableOp.isVar(x))
            return true;
        
        // x is a basic deref, loc is a variable
        if (CILIndirectionOp.isDeref(x) && VariableOp.isVar(loc))
            return true;
        
        return false;
    }

    public Expr computeWP(Expr pred) {
        System.out.println("\n\n*** wp(" + stmt + "," + pred + ")");

        // The negation is carried through the same substitutions so both halves of the final
        // choice stay consistent.
        Expr posWP = pred, negWP = BoolOp.not(pred);

        if (stmt.arity() > 0 && ArrayOp.isArraySel(stmt.arg(0))) {
            // assignment to an array element: substitute the array by its update
            substMap.clear();
            // For A[3] := 2 this maps A to upd(A, 3, 2), so a read A[x] in the predicate becomes a
            // read from the updated array; the inherited addrGuard is passed along to
            // guardedSubst.
            substMap.put(ArrayOp.getArray(stmt.arg(0)),
                         ArrayOp.upd(ArrayOp.getArray(stmt.arg(0)),
                                     ArrayOp.getIndex(stmt.arg(0)),
                                     stmt.arg(1)));
            
            posWP = posWP.guardedSubst(substMap, addrGuard);
            negWP = negWP.guardedSubst(substMap, addrGuard);
        }

        // Locations are taken from the original predicate, not from posWP, so terms introduced by
        // the array update above are not scanned.
        Set<Expr> locs = getMutables(pred, new HashSet<Expr>());
        
        System.out.println("   Locs (" + pred + "): " + locs);

        for (Expr loc: locs) {
            
            // Clearing per location keeps each substitution separate, since condSubst reads this
            // map.
            substMap.clear();

            if (mayAlias(stmt.arg(0), loc)) {

                System.out.println(stmt.arg(0) + " may alias " + loc);
                
                substMap.put(loc, stmt.arg(1));

                // Each aliasing location wraps the previous result, so n aliasing locations nest n
                // case splits.
                posWP = condSubst(posWP, loc);
                negWP = condSubst(negWP, loc);

            } else {

                System.out.println(stmt.arg(0) + " cannot alias " + loc);
            }
        }

        // The positive and negative preconditions are paired by lchoice, and the simplifier
        // rewrites the pair before it is returned.
        Expr result = ChoiceOp.lchoice(posWP, negWP);
        
        System.out.println("*** = " + result);
        
        return simp.rewrite(result);
    }
    
    /**
     * Collects the locations in the given expression that may be mutated.
     * 
     * @param e expression to scan
     * @param l set the locations are added to
     * @return l
     */
    private Set<Expr> getMutables(Expr e, Set<Expr> l) {
        
        /*
         * non-array variables, declarations, dereferences and array selections
         * are mutable locations; for addr(arr[...]) only the index is scanned,
         * for dereferences the pointer and for array selections the index.
         */
        
        if ((VariableOp.isVar(e) && !CompoundTypeOp.isArrayT(typeOf(e))) ||
            CVarDeclOp.isCVarDecl(e)) {

            // Example: for *p > *q the set becomes {*p, p, *q, q}; an array-typed variable such as
            // A is never added itself.
            l.add(e);
            
        } else if (CILIndirectionOp.isAddrOf(e) && ArrayOp.isArraySel(e.arg(0))) {
        
            // Only the index is scanned, so addrOf(A[A[x]]) contributes A[x] and x but not
            // A[A[x]].
            getMutables(e.arg(0).arg(1), l);
            
        } else if (CILIndirectionOp.isDeref(e)) {
            
            // Both the dereference and, through the recursion, its pointer operand count as
            // mutable.
            l.add(e);
            getMutables(e.arg(0), l);
            
        } else if (ArrayOp.isArraySel(e)) {
            
            l.add(e);
            getMutables(e.arg(1), l);
            
        } else if (e.arity() > 0) {
            // Leaves that are neither variables nor declarations, such as constants, add nothing.
            for (Expr arg: e.args())
                getMutables(arg, l);
        }

        // The same set is returned so recursive calls accumulate into one collection.
        return l;
    }
    
    private Expr typeOf(Expr e) {
    	return typeInf.getType(e);
    }

    /**
     * Builds (&lhs == &loc && pred[loc := rhs]) || (&lhs != &loc && pred), using the loc-to-rhs
     * entry computeWP put in substMap. Example: for x := 5 and x > 0 this gives (&x == &x && 5 >
     * 0) || (&x != &x && x > 0).
     */
    private Expr condSubst(Expr pred, Expr loc) {

        return BoolOp.lor(
            BoolOp.land(
                ComparisonOp.lequal(CILIndirectionOp.addrOf(stmt.arg(0)),
                           CILIndirectionOp.addrOf(loc)),
                pred.subst(substMap)),
            BoolOp.land(
                BoolOp.lnot(ComparisonOp.lequal(CILIndirectionOp.addrOf(stmt.arg(0)),
                                      CILIndirectionOp.addrOf(loc))),
                pred));
    }
    


    /**
     * For *p it returns p, for a pointer-typed variable p it returns p itself, and otherwise it
     * returns the address-of of e.
     */
    private Expr affLoc(Expr e) {
        if (CILIndirectionOp.isDeref(e))
            return e.arg(0);
        else if (VariableOp.isVar(e) && CompoundTypeOp.isPtrT(typeOf(e)))
            return e;
        else
            return CILIndirectionOp.addrOf(e);
    }
    
    
    /**
     * Demo that declares ints x and y, int pointers p and q and an array A, then prints
     * preconditions of several assignments against variable, pointer, array and mixed predicates.
     */
    public static void testBasic() {
        ExprFactory fac = new ExprFactoryImpl();
        SymbolTable st = new SymbolTable();

        Expr intT = fac.op(SimpleTypeOp.INT);
        
        Expr x = fac.var("x");
        Expr y = fac.var("y");    
        Expr p = fac.var("p");
        Expr q = fac.var("q");
        Expr A = fac.var("A");
       
        st.put(x, intT);
        st.put(y, intT);
        st.put(p, CompoundTypeOp.ptrT(intT));
        st.put(q, CompoundTypeOp.ptrT(intT));
        st.put(A, CompoundTypeOp.arrayT(intT, intT));

        System.out.println(st);
        
        // variables
        Expr x_gets_5 = CILAssignOp.assign(x, fac.intExpr(5));
        Expr x_gt_0 = ComparisonOp.gt(x, fac.intExpr(0));
        Expr y_gt_3 = ComparisonOp.gt(y, fac.intExpr(3));

        // pointers
        Expr starp = CILIndirectionOp.deref(p);
        Expr starq = CILIndirectionOp.deref(q);
        Expr ptrPred = ComparisonOp.gt(starp, fac.intExpr(3));
        Expr ptrPred2 = ComparisonOp.gt(starp, starq);
        Expr starPEqZero = ComparisonOp.eq(starp, fac.intExpr(0));
        Expr starp_gets_5 = CILAssignOp.assign(starp, fac.intExpr(5));

        // arrays
        Expr A3_gets_2 = CILAssignOp.assign(ArrayOp.sel(A, 3), fac.intExpr(2));
        Expr x_gets_1 = CILAssignOp.assign(x, 1);
        Expr Ax_eq_0 = ComparisonOp.eq(ArrayOp.sel(A, x), 0);
        Expr Ax_eq_x = ComparisonOp.eq(ArrayOp.sel(A, x), x);

        // mixed
        Expr pp1 = CILAssignOp.assign(p, NumericOp.plus(p, 1));
        Expr p_eq_addrAx = ComparisonOp.eq(p, CILIndirectionOp.addrOf(ArrayOp.sel(A, x)));
        Expr pp1_eq_addrAx =
            ComparisonOp.eq(NumericOp.plus(p, 1),
                   CILIndirectionOp.addrOf(ArrayOp.sel(A, x)));
        Expr addrAx_eq_addrAy =
            ComparisonOp.eq(CILIndirectionOp.addrOf(ArrayOp.sel(A, x)),
                   CILIndirectionOp.addrOf(ArrayOp.sel(A, y)));
        Expr addr_AAx_eq_0 =
            ComparisonOp.eq(CILIndirectionOp.addrOf(ArrayOp.sel(A, ArrayOp.sel(A, x))),
                         0);
        
        // Each computer is bound to one statement, so a new one is built for every assignment
        // tested.
        MorrisWPComputer wpc = new MorrisWPComputer(x_gets_5, st);

        System.out.println("\n" + x_gets_5 + ":");
        System.out.println(wpc.computeWP(x_gt_0));
        System.out.println(wpc.computeWP(y_gt_3));
        System.out.println(wpc.computeWP(ptrPred));
        System.out.println(wpc.computeWP(ptrPred2));
        
        wpc = new MorrisWPComputer(starp_gets_5, st);

        System.out.println("\n" + starp_gets_5 + ":");
        System.out.println(wpc.computeWP(y_gt_3));

        wpc = new MorrisWPComputer(A3_gets_2, st);

        System.out.println("\n" + A3_gets_2 + ":");
        System.out.println(wpc.computeWP(Ax_eq_0));
        System.out.println(wpc.computeWP(x_gt_0));
        System.out.println(wpc.computeWP(ptrPred));
        System.out.println(wpc.computeWP(p_eq_addrAx));
        System.out.println(wpc.computeWP(addr_AAx_eq_0));

        wpc = new MorrisWPComputer(x_gets_1, st);
        
        System.out.println("\n" + x_gets_1 + ":");
        System.out.println(wpc.computeWP(Ax_eq_0));
        System.out.println(wpc.computeWP(Ax_eq_x));
        System.out.println(wpc.computeWP(p_eq_addrAx));
        System.out.println(wpc.computeWP(addrAx_eq_addrAy));

        wpc = new MorrisWPComputer(pp1, st);

        System.out.println("\n" + pp1 + ":");
        System.out.println(wpc.computeWP(p_eq_addrAx));
        System.out.println(wpc.computeWP(pp1_eq_addrAx));
        System.out.println(wpc.computeWP(ptrPred));
        System.out.println(wpc.computeWP(ptrPred2));

        System.out.println("=====");
        
        // Checks A[3] := 2 against *p == 0, where mayAlias accepts a dereference location against
        // an array-selection target when their types match.
        wpc = new MorrisWPComputer(A3_gets_2, st);
        System.out.println(wpc.computeWP(starPEqZero));
    }

    public static void main(String[] args) {
        testBasic();
    }
}
