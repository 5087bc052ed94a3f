/*
 * Turns a semantic hint into the view factory class that builds a notation view, with one method
 * for nodes and labels and another for links. Each hint is parsed to a visual ID by
 * Openome_modelVisualIDRegistry and matched against a fixed switch; the semantic adapter and the
 * container view play no part in the choice. A hint with no case, or a non-numeric hint that
 * parses to -1, gives null, so this provider names no factory for it. For nodes the cases cover
 * the five Task kinds, their name and reasoning labels, three contribution-type labels and three
 * wrapping labels; for links they cover three contributions.
 */
package edu.valvinor.cs.openome_model.diagram.providers;

import edu.valvinor.cs.openome_model.diagram.part.Openome_modelVisualIDRegistry;
import edu.valvinor.cs.openome_model.diagram.view.factories.SomeMinusContributionContributionTypeViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.SomeMinusContributionViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.SomePlusContributionContributionTypeViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.SomePlusContributionViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.Task2ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.Task3ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.Task4ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.Task5ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.TaskName2ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.TaskName3ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.TaskName4ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.TaskName5ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.TaskNameViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.TaskQualitativeReasoningCom2ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.TaskQualitativeReasoningCom3ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.TaskQualitativeReasoningCom4ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.TaskQualitativeReasoningCom5ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.TaskQualitativeReasoningComViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.TaskViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.UnknownContributionContributionTypeViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.UnknownContributionViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.WrappingLabel2ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.WrappingLabel3ViewFactory;
import edu.valvinor.cs.openome_model.diagram.view.factories.WrappingLabelViewFactory;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Names the view factory of each visual ID that has one. Each view is asked for by its semantic hint.
 * The three wrapping label factories serve the labels 4009, 4018 and 4027, which no other factory serves.
 */
public class Openome_modelViewProvider extends AbstractViewProvider {

	/**
	 * Labels are handled as nodes here. ViewFactoriesTest shows a 1007 view gaining children typed
	 * 4041 and 4042, the two label hints matched further down.
	 */
	protected Class getNodeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		switch (Openome_modelVisualIDRegistry.getVisualID(semanticHint)) {
		case 1007:
			return TaskViewFactory.class;
		case 2004:
			return Task2ViewFactory.class;
		case 2008:
			return Task3ViewFactory.class;
		case 2012:
			return Task4ViewFactory.class;
		case 2016:
			return Task5ViewFactory.class;
		// Label hints come in pairs for each Task kind, name first and reasoning second. The pair
		// is 4041/4042 for 1007; for 2004, 2008, 2012 and 2016 the pairs start at 4007 and step by
		// 9 (4007, 4016, 4025, 4034).
		case 4041:
			return TaskNameViewFactory.class;
		case 4042:
			return TaskQualitativeReasoningComViewFactory.class;
		case 4007:
			return TaskName2ViewFactory.class;
		case 4008:
			return TaskQualitativeReasoningCom2ViewFactory.class;
		case 4016:
			return TaskName3ViewFactory.class;
		case 4017:
			return TaskQualitativeReasoningCom3ViewFactory.class;
		case 4025:
			return TaskName4ViewFactory.class;
		case 4026:
			return TaskQualitativeReasoningCom4ViewFactory.class;
		case 4034:
			return TaskName5ViewFactory.class;
		case 4035:
			return TaskQualitativeReasoningCom5ViewFactory.class;
		// Each contribution-type label is numbered 1041 above its link: 3008 goes to 4049, 3009 to
		// 4050 and 3010 to 4051. ViewFactoriesTest checks this pairing on each edge's single
		// child.
		case 4049:
			return SomePlusContributionContributionTypeViewFactory.class;
		case 4050:
			return SomeMinusContributionContributionTypeViewFactory.class;
		case 4051:
			return UnknownContributionContributionTypeViewFactory.class;
		// Each wrapping label is numbered one past the reasoning label of Task2, Task3 or Task4
		// (4008, 4017, 4026). ViewFactoriesTest places a 4009 view inside a 2004 view.
		case 4009:
			return WrappingLabelViewFactory.class;
		case 4018:
			return WrappingLabel2ViewFactory.class;
		case 4027:
			return WrappingLabel3ViewFactory.class;
		}
		// Reached for the Goal, Softgoal, Resource and actor hints, such as 1005 or 2002, and for
		// any hint that is not a number.
		return null;
	}

	/**
	 * Only the Some-plus, Some-minus and Unknown contribution links are served. Through these
	 * factories, ViewFactoriesTest expects each edge to carry a ConnectorStyle with normal
	 * smoothness, a FontStyle and one label child.
	 */
	protected Class getEdgeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		switch (Openome_modelVisualIDRegistry.getVisualID(semanticHint)) {
		case 3008:
			return SomePlusContributionViewFactory.class;
		case 3009:
			return SomeMinusContributionViewFactory.class;
		case 3010:
			return UnknownContributionViewFactory.class;
		}
		// Every other link hint, such as Dependency 3001 or Help 3004, falls through to null here.
		return null;
	}
}
