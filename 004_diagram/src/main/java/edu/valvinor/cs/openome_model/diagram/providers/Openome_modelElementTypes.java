/*
 * Holds one shared IElementType constant for each node and link kind of the diagram, each built
 * once when the class loads and known only by its name string. The number after the underscore
 * matches the visual ID used elsewhere: Task_1007 pairs with TaskEditPart.VISUAL_ID and with the
 * hint "1007" that Openome_modelVisualIDRegistry.getType(1007) produces. ElementType is private
 * and keeps Object's equality, so two kinds match only when they are the same field, which is how
 * the tests compare them with assertSame.
 */
package edu.valvinor.cs.openome_model.diagram.providers;

import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * The element types of the diagram: nodes (1xxx, 2xxx) and links (3xxx).
 */
public class Openome_modelElementTypes {

	/**
	 * The eight 1xxx node kinds come first. Together with the sixteen 2xxx kinds below they make
	 * 24 node kinds, the number of Dependency_3001 targets that Softgoal2EditPartTest expects,
	 * with Actor_1001 first.
	 */
	public static final IElementType Actor_1001 = new ElementType("Actor_1001"); //$NON-NLS-1$
	public static final IElementType Agent_1002 = new ElementType("Agent_1002"); //$NON-NLS-1$
	public static final IElementType Position_1003 = new ElementType("Position_1003"); //$NON-NLS-1$
	public static final IElementType Role_1004 = new ElementType("Role_1004"); //$NON-NLS-1$
	public static final IElementType Goal_1005 = new ElementType("Goal_1005"); //$NON-NLS-1$
	public static final IElementType Softgoal_1006 = new ElementType("Softgoal_1006"); //$NON-NLS-1$
	public static final IElementType Task_1007 = new ElementType("Task_1007"); //$NON-NLS-1$
	public static final IElementType Resource_1008 = new ElementType("Resource_1008"); //$NON-NLS-1$
	/**
	 * From 2001 to 2016 the Goal, Softgoal, Resource and Task kinds repeat in four blocks of four,
	 * so each block's Task sits at a multiple of four (2004, 2008, 2012, 2016).
	 * Openome_modelViewProvider maps those numbers to the Task2 to Task5 view factories, and
	 * Softgoal_2002 is the Softgoal2 node.
	 */
	public static final IElementType Goal_2001 = new ElementType("Goal_2001"); //$NON-NLS-1$
	public static final IElementType Softgoal_2002 = new ElementType("Softgoal_2002"); //$NON-NLS-1$
	public static final IElementType Resource_2003 = new ElementType("Resource_2003"); //$NON-NLS-1$
	public static final IElementType Task_2004 = new ElementType("Task_2004"); //$NON-NLS-1$
	public static final IElementType Goal_2005 = new ElementType("Goal_2005"); //$NON-NLS-1$
	public static final IElementType Softgoal_2006 = new ElementType("Softgoal_2006"); //$NON-NLS-1$
	public static final IElementType Resource_2007 = new ElementType("Resource_2007"); //$NON-NLS-1$
	public static final IElementType Task_2008 = new ElementType("Task_2008"); //$NON-NLS-1$
	public static final IElementType Goal_2009 = new ElementType("Goal_2009"); //$NON-NLS-1$
	public static final IElementType Softgoal_2010 = new ElementType("Softgoal_2010"); //$NON-NLS-1$
	public static final IElementType Resource_2011 = new ElementType("Resource_2011"); //$NON-NLS-1$
	public static final IElementType Task_2012 = new ElementType("Task_2012"); //$NON-NLS-1$
	public static final IElementType Goal_2013 = new ElementType("Goal_2013"); //$NON-NLS-1$
	public static final IElementType Softgoal_2014 = new ElementType("Softgoal_2014"); //$NON-NLS-1$
	public static final IElementType Resource_2015 = new ElementType("Resource_2015"); //$NON-NLS-1$
	public static final IElementType Task_2016 = new ElementType("Task_2016"); //$NON-NLS-1$
	/**
	 * The twelve link kinds run from 3001 to 3012 with no gap; only 3008, 3009 and 3010 get an
	 * edge view factory in Openome_modelViewProvider.
	 */
	public static final IElementType Dependency_3001 = new ElementType("Dependency_3001"); //$NON-NLS-1$
	public static final IElementType AndDecomposition_3002 = new ElementType("AndDecomposition_3002"); //$NON-NLS-1$
	public static final IElementType OrDecomposition_3003 = new ElementType("OrDecomposition_3003"); //$NON-NLS-1$
	public static final IElementType HelpContribution_3004 = new ElementType("HelpContribution_3004"); //$NON-NLS-1$
	public static final IElementType HurtContribution_3005 = new ElementType("HurtContribution_3005"); //$NON-NLS-1$
	public static final IElementType MakeContribution_3006 = new ElementType("MakeContribution_3006"); //$NON-NLS-1$
	public static final IElementType BreakContribution_3007 = new ElementType("BreakContribution_3007"); //$NON-NLS-1$
	public static final IElementType SomePlusContribution_3008 = new ElementType("SomePlusContribution_3008"); //$NON-NLS-1$
	public static final IElementType SomeMinusContribution_3009 = new ElementType("SomeMinusContribution_3009"); //$NON-NLS-1$
	public static final IElementType UnknownContribution_3010 = new ElementType("UnknownContribution_3010"); //$NON-NLS-1$
	public static final IElementType AndContribution_3011 = new ElementType("AndContribution_3011"); //$NON-NLS-1$
	public static final IElementType OrContribution_3012 = new ElementType("OrContribution_3012"); //$NON-NLS-1$

	/**
	 * An element type known by its name and visual ID.
	 */
	private static class ElementType implements IElementType {

		/**
		 * The name given at construction, fixed for the life of the constant.
		 */
		private final String id;

		ElementType(String id) {
			this.id = id;
		}

		/**
		 * The name is the only text form, so logs and assertion messages show values such as
		 * "Task_1007".
		 */
		public String toString() {
			return id;
		}
	}
}
