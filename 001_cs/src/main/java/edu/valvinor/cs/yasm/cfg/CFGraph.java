package edu.valvinor.cs.yasm.cfg;

import edu.valvinor.cs.expr.CLabelDeclOp;
import edu.valvinor.cs.expr.CNamedDeclOp;
import edu.valvinor.cs.expr.CStmtOp;
import edu.valvinor.cs.expr.Expr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.TreeMap;

/**
 * @description Control flow graph. Consists of ID-numbered {@link BasicBlock}s
 *              and directed edges that orient control flow
 *
 */
public class CFGraph {

	// vector of ID-numbered BBs. Block 0 is the entry, 1 is the exit
	BasicBlock blocks[];
	
	// map from label names to their BBs
	Map<String, BasicBlock> labelMap;
	// map from label ids/indices to their BBs
	Map<Integer, BasicBlock> labelUIDMap;
	
	// the first entry in an array which doesn't have a block yet
	int lastFreeBlock = 0;
	
	/**
	 * Initializes an empty CFG with entry and exit basic blocks linked together
	 */
	public CFGraph() {
		// start with room for the entry and the exit
		blocks = new BasicBlock[2];
		// create the entry and the exit
		BasicBlock entry = getBBSafe(0) ;
		// Entry and exit start linked, so allBlocksFwd walks a two-block chain from the start.
		// getBBSafe(1) grows blocks from 2 to 4 slots here, because ensureCapacity grows as soon
		// as the requested size equals the length.
		entry.linkAfter(getBBSafe(1));   
		// label->BB maps
		labelMap = new HashMap<String, CFGraph.BasicBlock>();
		// TreeMap keeps label UIDs in ascending order when iterated.
		labelUIDMap = new TreeMap<Integer, CFGraph.BasicBlock>();		
	}
	
	/**
	 * Registers a label's expression and block in the CFG's label maps. The
	 * UID and the label name fields of the expression are extracted for
	 * correct registration
	 * 
	 * @param e Expression that is a label
	 * @param bb BB that is located behind that label
	 */
	public void addLabel(Expr e, BasicBlock bb) {
		addLabel(CNamedDeclOp.declName(e), 
				 CLabelDeclOp.labelUID(e), 
				 bb);
	}
	
	/**
	 * Registers a label in the CFG's label map. Label name and UID arguments
	 * allow the user to more freely specify labels
	 * 
	 * @param label Label name as a String key
	 * @param labelUID Label UID as integer key
	 * @param bb BB that follows the label
	 */
	public void addLabel(String label, int labelUID, BasicBlock bb) {
		// A later registration under the same UID or name replaces the earlier block. A null name
		// registers the block under its UID only.
		labelUIDMap.put(labelUID, bb);
		if (label != null)
			labelMap.put(label, bb);
	}
		
	/**
	 * Returns BB by a label name. Null if no such BB
	 * 
	 * @param label Label name to get BB for
	 * @return BB at label, or null if no such BB
	 */
	public BasicBlock bbForLabelName(String label) {
		return labelMap.get(label);
	}
	
	/**
	 * Returns BB by a label ID. Null if no such BB
	 * 
	 * @param labelUID Label UID to get BB for
	 * @return BB at label, or null if no such BB
	 */
	public BasicBlock bbForLabelUID(int labelUID) {
		return labelUIDMap.get(labelUID);
	}
	
	/**
	 * Returns BB by the UID of a label declaration. Null if no such BB
	 * 
	 * @param labelDecl Expression describing the label to get BB for
	 * @return BB at label, or null if no such BB
	 */
	public BasicBlock bbForLabel(Expr labelDecl) {
		return bbForLabelUID(CLabelDeclOp.labelUID(labelDecl));		
	}
	
	/**
	 * Creates a new BB at index lastFreeBlock, see {@link #getBBSafe(int)}
	 * 
	 * @return A BB whose index is more than all prior created BBs
	 */
	public BasicBlock newBB() {
		return getBBSafe(lastFreeBlock);
	}

	/**
	 * Gets a BB with an index. Creates an uninitialized one if necessary. If
	 * the index is more than prior max used indices, moves lastFreeBlock
	 * accordingly. The BB is also put at that index in blocks[] array
	 * 
	 * @param index Index of the BB in the blocks[] array
	 * @return Mapped/created BB with such index
	 */
	public BasicBlock getBBSafe(int index) {
		// A negative index passes ensureCapacity and then fails on the array access. An index past
		// lastFreeBlock leaves the skipped slots null: with lastFreeBlock 2, index 5 leaves 2..4
		// null and moves lastFreeBlock to 6.
		ensureCapacity(index + 1);
		// if no such BB, create one with a given index
		if (blocks[index] == null) {
			// An existing block is returned unchanged, so repeated calls with one index yield the
			// same object.
			blocks[index] = new BasicBlock(index);
			// update the last free block index
			if (index + 1 > lastFreeBlock)
				lastFreeBlock = index + 1;	
		}
		
		// return the BB
		return blocks[index];
	}
	
	/**
	 * Gets a BB at the given index. The result may be null if that entry has
	 * no BB; indices at or beyond lastFreeBlock raise NoSuchElementException
	 * 
	 * @param index Index of the BB to get
	 * @return BB with this index, possibly null
	 */
	public BasicBlock getBB(int index) {
		// Negative indices are not checked here and fail on the array access.
		if (index < lastFreeBlock)
			// NOTE: there can be uninitialized BBs (=null)
			return blocks[index];
		throw new NoSuchElementException("No block with index " + index);
	}
	
	/**
	 * Determines if a BB with such index exists
	 * 
	 * @param index Index to check
	 * @return True if and only if this index corresponds to a non-null BB
	 */
	public boolean hasBB(int index) {
		// The bound check runs first, so getBB does not throw from here for non-negative indices.
		return (index < lastFreeBlock && getBB(index) != null); 
	}
		
	/**
	 * Adds an edge to the graph. If such edge already exists, this method
	 * simply returns it
	 * 
	 * @param src Origin of edge
	 * @param dst Destination of edge
	 * @param trueValue Value of the edge's trueValue flag
	 * @param falseValue Value of the edge's falseValue flag
	 * 
	 * @return Newly created edge, or existing edge (if already existed)
	 */
	public Edge addEdge(BasicBlock src, BasicBlock dst, boolean trueValue, boolean falseValue) {
		// Edges are equal by src and dst identity only. An existing edge comes back with its own
		// flags, and the flags passed here are dropped.
		Edge e = new Edge(src, dst, trueValue, falseValue)	;
		Edge res = e.linkSrc();
		// if addition succeeded, register at the dst
		if (res == e) {
			// Only a newly added edge goes into dst's preds; an existing one is already there.
			res.linkDst();
		}
		return res;
	}
	
	/**
	 * Shortcut for {@link #addEdge(BasicBlock, BasicBlock, boolean, boolean)},
	 * sets trueValue=falseValue=false. 
	 */
	public Edge addEdge(BasicBlock src, BasicBlock dst) {
		return addEdge(src, dst, false, false);
	} 
	
	/**
	 * Grows the blocks array so that it holds at least v entries
	 */
	protected void ensureCapacity(int v) {
		// Grows when v reaches the length, not only when it exceeds it. The new size is v doubled,
		// e.g. length 2 and v 2 give 4 slots.
		if (v < this.blocks.length)
			return;
		int newSize = v << 1;
		BasicBlock blocks[] = new BasicBlock[newSize];
		System.arraycopy(this.blocks, 0, blocks, 0, this.blocks.length);
		this.blocks = blocks;
	}
	
	/**
	 * Shrinks the blocks array to lastFreeBlock entries
	 */
	protected void trimBlocksToSize() {
		// Drops only trailing slots; null slots below lastFreeBlock stay. The next getBBSafe at
		// lastFreeBlock grows the array again, since v then equals the length.
		BasicBlock blocks[] = new BasicBlock[this.lastFreeBlock];
		System.arraycopy(this.blocks, 0, blocks, 0, this.lastFreeBlock);
		this.blocks = blocks;
	}
	
	/**
	 * Makes it so that blocks.length == lastFreeBlock
	 */
	public void compact() {
		this.trimBlocksToSize();	
	}
	
	/**
	 * Gives a block which is the entry of the CFG
	 */
	public BasicBlock entry() {
		// The constructor fills index 0 with the entry and index 1 with the exit.
		return blocks[0]; 
	}
	
	/**
	 * Gives a block which is the exit of the CFG
	 */
	public BasicBlock exit() {
		return blocks[1];
	}
	
	/**
	 * @return Map of BBs indexed by user-given labels
	 */
	public Map<String, BasicBlock> getLabelMap() {
		return this.labelMap;
	}

	/**
	 * @return Map of BBs indexed by label UIDs
	 */
	public Map<Integer, BasicBlock> getLabelUIDMap() {
		return this.labelUIDMap;
	}

	
	/*
	 * ******************************************************************** 
	 * Various iterator methods to enumerate the CFG
	 * ********************************************************************
	 */
	
	/**
	 * Get an iterable over all BBs linked from the entry onwards. Entry is
	 * first
	 * 
	 * @return Iterable over all blocks descending the graph
	 */
	public Iterable<BasicBlock> allBlocksFwd() {
		// Walks nextBB links, not the blocks array. Blocks that were never linked are skipped, and
		// gaps between indices do not matter.
		return new Iterable<BasicBlock>() {
			public Iterator<BasicBlock> iterator() {
				return new Iterator<BasicBlock>() {
					BasicBlock cur = null;
					
					public boolean hasNext() {
						return nextOrNull() != null;
					}
					
					// The successor is recomputed from cur on every call. A block linked right
					// after cur during iteration is therefore still visited, and
					// SimpleBlockSimplifier relies on this to revisit split-off blocks.
					private BasicBlock nextOrNull() {
						if (this.cur == null)
							return entry();
						return this.cur.getNext();
					}					
					
					public BasicBlock next() {
						if (!hasNext())
							throw new NoSuchElementException();
						this.cur = nextOrNull();
						return this.cur;
					}
					
					public void remove() {
						throw new UnsupportedOperationException();
					}
				};
			}
		};
	}

	/**
	 * Returns the number of allocated array entries for storing the CFG. Note
	 * that some entries of this array may be <tt>null</tt>
	 * 
	 * @return Number of basic blocks in the CFG
	 */
	public int size() {
		// Null slots are counted too: blocks 0, 1 and 5 give 6.
		return this.lastFreeBlock;
	}
	
	/**
	 * Returns the number of basic blocks in the CFG
	 * 
	 * @return Number of basic blocks in the CFG
	 */
	public int numBlocks() {
		// Same value as size(), null slots included.
		return this.lastFreeBlock;
	}
		
	/*
	 * ******************************************************************** 
	 * Basic Block
	 * ********************************************************************
	 */
	
	/**
	 * Class to denote Basic Block of execution: a sequence of statements
	 * without any branching
	 **/
	public class BasicBlock {
		
		/**
		 * Index of the block in the CFG
		 */
		int index;
		
		/**
		 * Optional list of phi-nodes (w.r.t. other BBs) for this basic block
		 */
		List<Expr> phiNodes;
		
		/**
		 * List of statements in the block, must be in control-flow order!
		 */
		List<Expr> stmts;

		/**
		 * List of incoming edges (from predecessors)
		 */
		List<Edge> preds;
		
		/**
		 * List of outgoing edges (to successors)
		 */
		List<Edge> succs;
		
		/**
		 * Next BB in the linked list, null if it's the last one
		 */
		BasicBlock nextBB;
		
		/**
		 * Previous BB in the linked list, null if it's the first one
		 */
		BasicBlock prevBB;
		
		/**
		 * ANYTHING: internal links, handy in some algorithms
		 */
		Object aux;
		
		/**
		 * Creates a BB with an index
		 * 
		 * @param _index Index of the BB to be created
		 */
		public BasicBlock(int _index) {
			// phiNodes and aux are left null by this constructor.
			index = _index;
			preds = new LinkedList<Edge>();
			succs = new LinkedList<Edge>();
			stmts = new LinkedList<Expr>();
			nextBB = null;
			prevBB = null;
		}
		
		/**
		 * Replaces the previous stmts list with a new one
		 * 
		 * @param newStmts Stmts to be copied in
		 */
		public void setStmts(List<Expr> newStmts) {
			// Copies into the existing list, so callers holding getStmts() see the new contents.
			// newStmts must not be that same list, since it is cleared before the copy.
			stmts.clear();
			stmts.addAll(newStmts);
		}
		
		/**
		 * Appends stmt to stmts list
		 * 
		 * @param stmt Statement to be appended
		 */
		public void addStmt(Expr stmt) {
			stmts.add(stmt);
		}
		
		/**
		 * @return Index of the BB in the CFG
		 */
		public int getIndex() {
			return index;
		}
		
		/**
		 * @return The list of statements of the BB
		 */
		public List<Expr> getStmts() {
			return stmts;
		}
		
		/**
		 * Decides if the Block has a proper place in the linked list of BBs,
		 * which a CFG is
		 * 
		 * @return True if this BB is linked
		 */
		public boolean isLinked() {
			// we are linked iff we have previous or next BBs
			return !(nextBB == null && prevBB == null);
		}
		
		/**
		 * Splits the basic block into two. The basic block is split at the
		 * given statement: it goes first into the new BB. Successors of the 
		 * current BB are re-linked to the new BB appropriately down the CFG.
		 * Also, the split block is added as the successor to this block
		 * 
		 * @param stmt Statement at which to split
		 * @return A newly inserted BB if a split has occured, the
		 * 		   current BB otherwise
		 */
		public BasicBlock splitAtStmt(Expr stmt) {
			// SPLITTING CANNOT BE DONE AT LABELS
			if (CStmtOp.isLabelExpr(stmt))
				throw new IllegalArgumentException(
					"Cannot split at a label");
			
			// l1 collects the statements before stmt; l2 keeps stmt and everything after it.
			// Splitting [a, b, c] at b leaves [a] here and moves [b, c] to the new block.
			List<Expr> l1 = new LinkedList<Expr>();
			List<Expr> l2 = new LinkedList<Expr>(stmts);

			// iterate over the block looking for the split point
			boolean res = false;
			Iterator<Expr> it = l2.iterator();
			while (it.hasNext() && res == false) {
				Expr e = it.next();
				// normal case: just continue shoving
				if (e != stmt) {
					l1.add(e);
					it.remove();
				// stop if encountered
				} else res = true;
			}
			// if things went fine, actually perform the split and relinking
			if (res && !l1.isEmpty()) {
				// No split happens when stmt is absent or first, so the new block always holds a
				// proper tail. newBB takes an index above all existing ones.
				BasicBlock b2 = newBB();
				// split into the two parts
				setStmts(l1);
				b2.setStmts(l2);
				// must add BB after so that relinking does not break
				this.linkAfter(b2);
				
				// relink successors of the old BB to the new one 
				// NOTE: copy, since relinking affects the set
				for (Edge e: new LinkedList<CFGraph.Edge>(getSuccs()))
					e.relinkSrc(b2);
				
				// add edge from this BB into the linked BB
				addEdge(this, b2);
				return b2;
			}
			return this;
		}	
		
		/**
		 * @return The BB that executes next in the linked list of BBs
		 */
		public BasicBlock getNext() {
			return nextBB;
		}
		
		/**
		 * Sets the next BB after this one. 
		 * 
		 * NOTE: this method does not set the prev linkage of the next BB. Use
		 * {@link #linkAfter(BasicBlock)} for that
		 * 
		 * @param next The next BB
		 */
		public void setNext(BasicBlock next) {
			this.nextBB = next; 
		}
		
		/**
		 * @return The BB that executed previously in the linked list of BBs
		 */
		public BasicBlock getPrev() {
			return prevBB;
		}
		
		/**
		 * Sets the BB that was executed previously to this one. 
		 * 
		 * NOTE: this method does not set the next linkage of the previous BB.
		 * Use {@link #linkAfter(BasicBlock)} for that
		 * 
		 * @param prev The previous BB
		 */
		public void setPrev(BasicBlock prev) {
			this.prevBB = prev; 
		}
		
		/** 
		 * @return The list of outgoing edges of the BB
		 */
		public List<Edge> getSuccs() {
			return succs;
		}
		
		/**
		 * @return The list of incoming edges of the BB
		 */
		public List<Edge> getPreds() {
			return preds;
		}
		
		/**
		 * Links the given BB right after this one in the linked list. The
		 * former next BB of this one, if any, follows the given BB
		 * 
		 * @param bb Block to be after this one in the linked list
		 */
		public void linkAfter(BasicBlock bb) {
			// at any rate we become the previous one for that BB
			bb.setPrev(this);
			// we might have a next BB: it's the BBs next BB
			bb.setNext(this.getNext());
			// and if we have a next BB, it's now our BB
			if (this.getNext() != null)
				this.getNext().setPrev(bb);
			// and it's now our next bb
			setNext(bb);
		}
	}
	
	/*
	 * ******************************************************************** 
	 * Edge
	 * ********************************************************************
	 */
	
	/**
	 * An edge denotes logical back-flow or forward-flow between two BBs or an 
	 * entry or exit
	 **/
	public class Edge {

		// condition value flags of the edge
		boolean trueValue;
		boolean falseValue;
		
		// sources and destinations
		BasicBlock src;
		BasicBlock dst;
		
		/**
		 * Creates an Edge from S(ource) to D(estination), with optional
		 * condition value flags
		 * 
		 * @param _src Source BB
		 * @param _dst Target BB
		 * @param _trueValue Value of the trueValue flag
		 * @param _falseValue Value of the falseValue flag
		 */
		public Edge(BasicBlock _src, BasicBlock _dst, boolean _trueValue, boolean _falseValue) {
			src = _src;
			dst = _dst;
			trueValue = _trueValue;
			falseValue = _falseValue;
		}

		/**
		 * Shortcut for {@link #Edge(BasicBlock, BasicBlock, boolean, boolean)}
		 * with both flags false
		 */
		public Edge(BasicBlock _src, BasicBlock _dst) {
			this(_src, _dst, false, false);
		}
		
		/**
		 * Relinks an edge to have a new source BB. 
		 * 
		 * NOTE: the edge is removed from the old source's successors; the
		 * destination's predecessors are left as they are
		 * 
		 * @param newSrc New source BB for the edge
		 * @return Edge that ends up in the place of super edge (may differ!)
		 */
		public Edge relinkSrc(BasicBlock newSrc) {
			// Removes the first succ equal to this edge by src and dst and clears src. Throws if
			// the old source held none.
			unlinkSrc();
			this.src = newSrc;
			// NOTE: need to do check whether we are not duplicated
			Edge res = linkSrc();
			// linkSrc returns an existing equal edge if newSrc already has an edge to the same
			// dst. The assert checks this only when assertions are enabled.
			assert res == this : "Edge consistency failed!";
			return res;
		}
		
		/**
		 * Unlinks this edge from the source node. If the edge is not in the
		 * source, raises a RuntimeException. 
		 * 
		 * 	** INTERNAL **
		 */
		protected void unlinkSrc() {
			// List.remove uses equals, so an equal edge other than this object may be the one
			// removed.
			if (src.getSuccs().remove(this))
				src = null;
			else
				throw new RuntimeException(
						"Unexpected behaviour: edge " + this + 
						" was not registered at the source");
		}
		
		/**
		 * Links an edge to its source BB. It also returns the edge in its true
		 * state: if it's already in the source BBs dsts, then returns that one
		 * 
		 * 	** INTERNAL **
		 * 
		 * @return Same edge if was not in source's dsts, an equal one otherwise
		 */
		public Edge linkSrc() {
			// edges cannot be duplicated
			List<Edge> succs = src.getSuccs();
			// With equality by src and dst, this keeps at most one edge per (src, dst) pair in
			// succs.
			for (Edge e: succs)
				if (e.equals(this))
					return e; // src linkage ok, dst linkage handled elsewhere
			
			succs.add(this);
			return this;
		}
		
		/**
		 * Links an edge to the destination BB. It also returns the edge in its
		 * true state: if it's already in the dest just returns that one.
		 * 
		 * NOTE: make sure to call after {@link #linkSrc()} (e.g. do not use
		 * this method directly, use {@link CFGraph#addEdge(BasicBlock, BasicBlock)}
		 * 
		 * 	** INTERNAL **
		 * 
		 * @return Same edge if was not in dest's preds, an equal one otherwise
		 */
		public Edge linkDst() {
			List<Edge> preds = dst.getPreds();
			// Same duplicate rule as linkSrc, applied to dst's preds.
			for (Edge e: dst.getPreds())
				if (e.equals(this))
					return e; 
			
			preds.add(this);
			return this;
		}
		
		/**
		 * @return Destination BB
		 */
		public BasicBlock getDst() {
			return dst;
		}
		
		/**
		 * @return Source BB
		 */
		public BasicBlock getSrc() {
			return src;
		}
		
		/**
		 * @return The trueValue flag of this edge
		 */
		public boolean isTrueValue() {
			return trueValue;
		}
		
		/**
		 * @return The falseValue flag of this edge
		 */
		public boolean isFalseValue() {
			return falseValue;
		}
		
		/**
		 * Returns equality from mutual src and dst equality
		 */
		@Override
		public boolean equals(Object o) {
			// Flags are not compared: two edges with the same ends are equal even if their flags
			// differ.
			if (o instanceof Edge) {
				Edge e = (Edge)o;
				return e.getSrc() == this.getSrc() && 
					   e.getDst() == this.getDst();
			}
			return false;
		}
		
		/**
		 * Returns a string representation of src --> dst
		 */
		@Override
		public String toString() {
			return src.getIndex() + " --> " + dst.getIndex();
		}
	}
	
	/*
	 * ******************************************************************** 
	 * Testing stuff
	 * ********************************************************************
	 */
	
	/** 
	 * Creates a mock CFG and runs it through accessor methods
	 * 
	 * @param args Nothing
	 */
	public static void main(String[] args) {
		// create a CFG
		CFGraph cfg = new CFGraph();
		
		// The constructor already linked blocks 0 and 1, so the isLinked check skips block 1 and
		// chains blocks 2..9 after it.
		BasicBlock prevBB = null;
		for (int i = 0; i < 10; ++i) {
			BasicBlock bb = cfg.getBBSafe(i);
			// link all blocks one after another
			if (prevBB != null && !bb.isLinked()) {
				prevBB.linkAfter(bb);
			}
			prevBB = bb;
			
			// add an edge to a block +/- 2
			if (i - 2 > 0)
				cfg.addEdge(bb, cfg.getBBSafe(i - 2));
			// Backward edges exist only for i of at least 3, so none targets block 0. Forward
			// edges stop at block 9.
			if (i + 2 < 10)
				cfg.addEdge(bb, cfg.getBBSafe(i + 2));
		}
		
		// now run it through the accessor methods
		for (BasicBlock bb: cfg.allBlocksFwd()) {
			System.out.println("Saw block: " + bb.getIndex());
			System.out.println("With successor edges: ");
			for (Edge e: bb.getSuccs()) {
				System.out.println("\t" + e);
			}
			System.out.println("And predecessor edges: ");			
			for (Edge e: bb.getPreds()) {
				System.out.println("\t" + e);
			}
		}
	}
}
