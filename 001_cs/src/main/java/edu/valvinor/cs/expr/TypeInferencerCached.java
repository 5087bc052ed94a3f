/*
 * Computes a type expression for an expression by recursive dispatch on its operator class.
 * Literals, comparisons and variables are typed directly, with variables and declarations looked
 * up in the shared SymbolTable. Numeric, indirection and array operations derive their type from
 * their operands' types. Results for compound expressions are stored in an identity-keyed cache.
 * The main method is a demo that fills a symbol table and prints inferred types.
 */
package edu.valvinor.cs.expr;

import edu.valvinor.cs.tp.SymbolTable;

import java.util.IdentityHashMap;
import java.util.Map;

public class TypeInferencerCached implements TypeInferencer {
    /**
     * Keyed by reference identity, so two structurally equal but distinct Expr objects get
     * separate entries.
     */
    Map<Expr,Expr> cache;

    /**
     * Supplies the types of variables and declarations; it must already hold every variable that
     * is reached, since no types are inferred for them.
     */
    SymbolTable st;
    public TypeInferencerCached(SymbolTable _st) {
        st = _st;
        cache = new IdentityHashMap<>();


    }


    /**
     * Throws RuntimeException for any operator not handled below. Literal, variable and comparison
     * results are returned without being stored in the cache.
     */
    public Expr getType(Expr e) {
        Expr t = cache.get(e);
        if (t != null) return t;

        // A rational literal is typed INT when RationalOp.isInt holds and REAL otherwise.
        if (e.op() instanceof RationalOp) {

            if (RationalOp.isInt(e))
                return e.getFactory().op(SimpleTypeOp.INT);
            else {
                return e.getFactory().op(SimpleTypeOp.REAL);
            }
        }
        else if (CVarDeclOp.isCVarDecl(e) || VariableOp.isVar(e) ) { 
            // Variables and C variable declarations are typed by symbol-table lookup.
            return st.typeOf(e);

        }
        else if (e.op() instanceof ComparisonOp) { 
            // Comparisons yield INT, as in C.
            return e.getFactory().op(SimpleTypeOp.INT);
        }
        else if (e.op() instanceof NumericOp) {
            // Unary minus keeps its operand's type, so -x with x:int is int.
            if (e.arity() == 1) { /* Unary minus */
                t = getType(e.arg(0));
                cache.put(e,t);
                return t;
            }
            if (e.arity() == 2) {
                Expr e1 = getType(e.arg(0));
                Expr e2 = getType(e.arg(1));

                // Pointer arithmetic: for ip + 1 with ip:ptrT(int), e1 is the pointer type and
                // becomes the result. The left operand is checked first.
                if (CompoundTypeOp.isPtrT(e1)) {/* If any one of them is a pointer, the result is that pointer type */ 
                    cache.put(e, e1);
                    return e1;
                }
                else if (CompoundTypeOp.isPtrT(e2)) { 
                    cache.put(e, e2);
                    return e2;
                }
                else {
                    // Checked only when Java assertions are enabled; with two simple types the
                    // left one wins, so int + real gives int.
                    assert (e1.op() instanceof SimpleTypeOp &&
                            e2.op() instanceof SimpleTypeOp) :
                        "Unexpected types! " + 
                        "\n  e1: " + e1 +
                        "\n  e2: " + e2;

                    /* Just return the first. Could be either rational or int */
                    cache.put(e,e1);
                    return e1;
                }

            }
            else {
                // Arity other than one or two is rejected.
                throw new RuntimeException("Unsupported numeric operation in " + e);
            }


        }

        /**
         * Indirection operations
         */

        else if (e.op() instanceof CILIndirectionOp) 
        {
            // Dereference strips one pointer level: *ipp with ipp:ptrT(ptrT(int)) gives ptrT(int).
            if (CILIndirectionOp.isDeref(e)) {
                t = getType(e.arg(0));
                assert CompoundTypeOp.isPtrT(t) : "Expected pointer, got " + t + " from " + e;
                cache.put(e, t.arg(0));
                return t.arg(0);
            }

            if (CILIndirectionOp.isAddrOf(e)) {
                t = getType(e.arg(0));

                // Address-of wraps the operand type: &x with x:int gives ptrT(int).
                cache.put(e, CompoundTypeOp.ptrT(t));
                return CompoundTypeOp.ptrT(t);
            }

            if (CILIndirectionOp.isDot(e)) {
                throw new RuntimeException("Support for '.' not implemented yet: " + e);
            }

            if (CILIndirectionOp.isArrow(e)) {
                throw new RuntimeException("Support for '->' not implemented yet " + e);
            }
            else {
                throw new RuntimeException("Unsupported indirection operation in " + e);
            }
        }

        else if (e.op() instanceof ArrayOp) { 
            // Only the array operand is typed here; the index and any stored value are not
            // visited, so their types are never checked.
            if (ArrayOp.isArraySel(e)) {
                // Selection yields the array type's range component, so A[0] with
                // A:arrayT(int,int) gives that arrayT's range.
                t = getType(ArrayOp.getArray(e));
                cache.put(e, CompoundTypeOp.rng(t));
                return CompoundTypeOp.rng(t);
            }
            else if (ArrayOp.isArrayUpd(e)) {
                // An update returns a new array value of the same type as the array it updates.
                t = getType(ArrayOp.getArray(e));
                cache.put(e, t);
                return t;
            }
            else {
                throw new RuntimeException("Unsupported array operation in " + e);
            }
        }
        else {
            throw new RuntimeException("Unsupported operation in " + e);
        }

    }

    /**
     * Demo driver: builds int and char types, array and pointer types over them, binds variables
     * in a symbol table and prints the inferred types.
     */
    public static void main(String[] args) throws Exception {
        ExprFactory fac = new ExprFactoryImpl();

        Expr intT = fac.op(SimpleTypeOp.INT);
        Expr charT = fac.op(SimpleTypeOp.CHAR);

        Expr ar_int_T = CompoundTypeOp.arrayT(intT, intT);
        Expr ar_char_T = CompoundTypeOp.arrayT(intT, charT);

        Expr ipT  = CompoundTypeOp.ptrT(intT);
        Expr ippT = CompoundTypeOp.ptrT(CompoundTypeOp.ptrT(intT));


        Expr A = fac.var("A");
        Expr C = fac.var("C");

        Expr ip  = fac.var("ip");
        Expr ipp = fac.var("ipp");
        Expr x   = fac.var("x");


        SymbolTable st = new SymbolTable();
        st.put(ip, ipT);
        st.put(ipp, ippT);
        st.put(x, intT);
        st.put(A, ar_int_T);
        st.put(C, ar_char_T);



        TypeInferencerCached ti = new TypeInferencerCached(st);


        Expr deref_ip = CILIndirectionOp.deref(ip);
        Expr deref_ipp = CILIndirectionOp.deref(ipp);

        CILIndirectionOp.deref(CILIndirectionOp.deref(ipp));

        Expr addrx = CILIndirectionOp.addrOf(x);
        Expr deref_addrx = CILIndirectionOp.deref(addrx);


        System.out.println("type of 0 is " + ti.getType(fac.intExpr(0)));
        System.out.println("type of x is " + ti.getType(x));

        System.out.println("type of &x is " + ti.getType(addrx));
        System.out.println("type of *&x is " + ti.getType(deref_addrx));

        System.out.println("type of x + (-x) is " + ti.getType(NumericOp.plus(x,NumericOp.un_minus(x))));

        System.out.println("type of ip is " + ti.getType(ip));
        System.out.println("type of *ip is " + ti.getType(deref_ip));
        System.out.println("type of *ipp is " + ti.getType(deref_ipp));


        System.out.println("type of ip + 1 is " + ti.getType(NumericOp.plus(ip,1)));
        System.out.println("type of *(ip + 1) is " + 
                ti.getType(CILIndirectionOp.deref(NumericOp.plus(ip,1))));


        System.out.println("type of A is " + ti.getType(A));
        System.out.println("type of A[0] is " + ti.getType(ArrayOp.sel(A,0)));

        // The update keeps A's array type, and the selection then takes its range.
        System.out.println("type of A[x |-> x][*ip] is " + 
                ti.getType(
                    ArrayOp.sel(ArrayOp.upd(A,x,x), deref_ip)
                    ));

    }//end main 


}
