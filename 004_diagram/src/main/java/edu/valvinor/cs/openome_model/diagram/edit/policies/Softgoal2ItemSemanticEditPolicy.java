package edu.valvinor.cs.openome_model.diagram.edit.policies;

import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/**
 * The semantic edit policy of a Softgoal2 node (visual ID 2002).
 */
public class Softgoal2ItemSemanticEditPolicy extends AbstractEditPolicy {
}
