/*
 * Parses a C expression string into an Expr tree built through the given ExprFactory. getExpr
 * first splits the string into tokens with TOKEN, insisting the tokens follow one another with
 * only whitespace between them. A recursive-descent Parser then walks the token list with a shared
 * cursor. binary climbs the precedence LEVELS, unary handles prefixes and a[i] suffixes, and
 * primary handles literals, names and parentheses. Every token must be consumed or the parse
 * fails.
 */
package edu.valvinor.cs.cparser;

import edu.valvinor.cs.expr.ArrayOp;
import edu.valvinor.cs.expr.BoolOp;
import edu.valvinor.cs.expr.CILIndirectionOp;
import edu.valvinor.cs.expr.ComparisonOp;
import edu.valvinor.cs.expr.Expr;
import edu.valvinor.cs.expr.ExprFactory;
import edu.valvinor.cs.expr.NumericOp;
import edu.valvinor.cs.expr.Operator;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns C expressions into Exprs over the operators that CToAddrModel reads.
 */
public class CILTransformerUtil
{
	/**
	 * Two-character operators come before the single-character class in the alternation, so "<="
	 * is one token rather than "<" then "=". A lone "=" matches nothing and ends tokenizing.
	 */
	private static final Pattern TOKEN = Pattern.compile(
			"\\s*(\\d+|[A-Za-z_]\\w*|&&|\\|\\||==|!=|<=|>=|[-+*/%<>!&()\\[\\]])");
	
	/**
	 * The binary operators from the loosest to the tightest level of C precedence; all are left
	 * associative.
	 */
	private static final List<List<String>> LEVELS = Arrays.asList(
			Arrays.asList("||"),
			Arrays.asList("&&"),
			Arrays.asList("==", "!="),
			Arrays.asList("<", ">", "<=", ">="),
			Arrays.asList("+", "-"),
			Arrays.asList("*", "/", "%"));
	
	private static final Map<String, Operator> BINARY = new HashMap<String, Operator>();
	static
	{
		BINARY.put("||", BoolOp.OR);
		BINARY.put("&&", BoolOp.AND);
		BINARY.put("==", ComparisonOp.EQ);
		BINARY.put("!=", ComparisonOp.NEQ);
		BINARY.put("<", ComparisonOp.LT);
		BINARY.put(">", ComparisonOp.GT);
		BINARY.put("<=", ComparisonOp.LEQ);
		BINARY.put(">=", ComparisonOp.GEQ);
		BINARY.put("+", NumericOp.PLUS);
		BINARY.put("-", NumericOp.MINUS);
		BINARY.put("*", NumericOp.MULT);
		BINARY.put("/", NumericOp.DIV);
		BINARY.put("%", NumericOp.MOD);
	}
	
	
	/**
	 * Parses a C expression made of identifiers (fac.var), decimal literals, the prefixes
	 * ! - * &amp;, the binary operators of LEVELS, a[i] and parentheses.
	 * @throws ParseException if s is not such an expression
	 */
	public static Expr getExpr(ExprFactory fac, String s) throws ParseException
	{
		List<String> tokens = new ArrayList<String>();
		Matcher m = TOKEN.matcher(s);
		int pos = 0;
		
		// Requiring m.start() == pos stops at the first unmatched character. For "a $ b", after
		// "a" the search from 1 finds " b" at 3, so the loop ends with pos 1.
		for(; m.find(pos) && m.start() == pos; pos = m.end())
		{
			tokens.add(m.group(1));
		}
		
		// Trailing whitespace alone is accepted. Any other leftover text is reported with its
		// character offset.
		if(s.substring(pos).trim().length() > 0)
		{
			throw new ParseException("unexpected character in \"" + s + "\"", pos);
		}
		
		Parser p = new Parser(fac, s, tokens);
		Expr e = p.binary(0);
		
		// Input such as "a b" parses "a" and leaves "b", which fails here.
		if(p.next < tokens.size())
		{
			p.fail();
		}
		
		return e;
	}
	
	
	private static class Parser
	{
		ExprFactory fac;
		
		String source;
		
		List<String> tokens;
		
		int next;
		
		Parser(ExprFactory fac, String source, List<String> tokens)
		{
			this.fac = fac;
			this.source = source;
			this.tokens = tokens;
		}
		
		String peek()
		{
			// The empty string at the end equals no token, so accept and the level checks simply
			// fail there.
			return next < tokens.size() ? tokens.get(next) : "";
		}
		
		boolean accept(String token)
		{
			if(peek().equals(token))
			{
				next++;
				return true;
			}
			
			return false;
		}
		
		void expect(String token) throws ParseException
		{
			if(!accept(token))
			{
				fail();
			}
		}
		
		void fail() throws ParseException
		{
			// The error offset is a token index, unlike the character offset used in getExpr.
			throw new ParseException("unexpected "
					+ (next < tokens.size() ? "\"" + peek() + "\"" : "end")
					+ " at token " + next + " of \"" + source + "\"", next);
		}
		
		/**
		 * Parses the operators of LEVELS from level on, each node with exactly two arguments.
		 */
		Expr binary(int level) throws ParseException
		{
			// Past the tightest level, operands are prefix or indexed expressions.
			if(level == LEVELS.size())
			{
				return unary();
			}
			
			Expr e = binary(level + 1);
			
			// The loop makes each level left-associative: "a - b - c" gives (a - b) - c.
			while(LEVELS.get(level).contains(peek()))
			{
				Operator op = BINARY.get(tokens.get(next++));
				e = fac.op(op).binApply(e, binary(level + 1));
			}
			
			return e;
		}
		
		Expr unary() throws ParseException
		{
			// Prefixes bind looser than indexing, so "*a[i]" is deref(sel(a, i)). "-5" is unary
			// minus applied to 5, not a negative literal.
			if(accept("!"))
				return BoolOp.not(unary());
			
			if(accept("-"))
				return NumericOp.un_minus(unary());
			
			if(accept("*"))
				return CILIndirectionOp.deref(unary());
			
			if(accept("&"))
				return CILIndirectionOp.addrOf(unary());
			
			Expr e = primary();
			
			while(accept("["))
			{
				// The index is a full expression, so "a[i + 1]" works.
				e = ArrayOp.sel(e, binary(0));
				expect("]");
			}
			
			return e;
		}
		
		Expr primary() throws ParseException
		{
			String t = peek();
			
			if(accept("("))
			{
				Expr e = binary(0);
				expect(")");
				return e;
			}
			else if(t.matches("\\d+"))
			{
				next++;
				// Integer.parseInt throws NumberFormatException, not ParseException, for digits
				// beyond int range.
				return fac.intExpr(Integer.parseInt(t));
			}
			else if(t.matches("[A-Za-z_]\\w*"))
			{
				next++;
				return fac.var(t);
			}
			
			fail();
			// Never reached, since fail always throws.
			return null;
		}
	}
}
