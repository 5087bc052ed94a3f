package edu.valvinor.cs.yasm.eqsolver;

/**
 * A domain of all integers with some distinguished values: bot and top
 * 
 *
 */
public class IntDomain {
	/**
	 * Standard interface for obtaining domain information
	 */
	public static final IntDomain theDomain = new IntDomain();
	
	/**
	 * A paremeterized value of the domain by integers
	 */
	public class Value {
		// int value v
		int v;
		
		public Value(int v) {
			this.v = v;
		}
		
		/**
		 * @return The integer held by this value
		 */
		public int intValue() {
			return v;
		}
		
		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean equals(Object o) {
			// Identity comes first, so TOP and BOT equal only themselves. Constants compare by v,
			// so a constant 0 never equals TOP or BOT even though both hold 0.
			if (this == o) return true;
			return o != null && 
				   o.getClass() == Value.class && 				   
				   isConst(this) && isConst((Value)o) &&
				   ((Value)o).v == this.v;
		}
		
		@Override
		public int hashCode() {
			// TOP, BOT and constant 0 all hash to 0. This agrees with equals, since equal values
			// share v.
			return v;
		}
		
		@Override
		public String toString()  {
			// These are identity checks, so a constant never prints as top or bot.
			if (isTop(this)) return "top";
			if (isBot(this)) return "bot";
			return String.valueOf(v);
		}
	}
	
	
	/**
	 * Distinguished value TOP
	 */
	protected Value TOP;
	
	/**
	 * Distinguished value BOT
	 */
	protected Value BOT;

	/**
	 * Creates a domain object; use theDomain to obtain one
	 */
	protected IntDomain() {
		// Both hold 0 and are told apart from constants only by identity, see isConst.
		this.TOP = new Value (0);
		this.BOT = new Value (0);
	}
	
	/**
	 * Creates a parameterized value of the domain from an integer 
	 */
	public Value intValue(int i) {
		return new Value(i);
	}
	
	/**
	 * Gives you the top of the lattice 
	 */
	public Value top() {
		return this.TOP;
	}
	
	/**
	 * Gives you the bottom of the lattice
	 */
	public Value bot() {
		return this.BOT;
	}
	
	/**
	 * Checks if a value is a constant, i.e. not one of the distinguished
	 * values (they are compared by identity)
	 */
	public boolean isConst(Value v) {
		return !(v == this.TOP || v == this.BOT);
	}
	
	/**
	 * Is the value top ? 
	 */
	public boolean isTop(Value v) {
		return v == this.TOP;
	}
	
	/**
	 * Is the value bot ? 
	 */
	public boolean isBot(Value v) {
		return v == this.BOT;
	}
}
