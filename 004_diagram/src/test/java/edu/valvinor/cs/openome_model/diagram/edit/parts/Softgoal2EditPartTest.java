/*
 * Checks how the Softgoal2 edit part (visual ID 2002) assembles its figure, places its reasoning
 * label on the border, picks edit policies, anchors connections and reports which link kinds it
 * accepts. Views are built by hand with the node helper and typed by visual-ID strings. Child edit
 * parts are added with addChild before validate lays the figure out. Every expected coordinate is
 * derived from the bounds set in the test, so changing those bounds or the border offset changes
 * all of them.
 */
package edu.valvinor.cs.openome_model.diagram.edit.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import edu.valvinor.cs.openome_model.diagram.edit.policies.Softgoal2ItemSemanticEditPolicy;
import edu.valvinor.cs.openome_model.diagram.providers.Openome_modelElementTypes;

import java.util.Arrays;
import java.util.List;

import openome_model.figures.ConstrainedResizeShapeEditPolicy;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.BorderItemSelectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.Test;

/**
 * The Softgoal2 edit part in the host stand-in, added to and laid out as the host does.
 */
public class Softgoal2EditPartTest {

	/**
	 * Creates a bare notation node typed by a visual ID. When a container is given, the node is
	 * inserted as that view's child, so the label edit parts sit on child views of the softgoal's
	 * view.
	 */
	private static Node node(View container, String type) {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setType(type);
		if (container != null) {
			container.insertChild(node);
		}
		return node;
	}

	@Test
	public void figureHoldsNameLabelAndBorderItemAtNorthWest() {
		Node view = node(null, "2002");
		Softgoal2EditPart part = new Softgoal2EditPart(view);
		part.activate();
		// The softgoal spans x 60 to 160 and y 200 to 260, so its centre is (110, 230) and the
		// cloud's half-axes are 50 and 30.
		part.getFigure().setBounds(new Rectangle(60, 200, 100, 60));
		SoftgoalName2EditPart name = new SoftgoalName2EditPart(node(view, "4003"));
		SoftgoalQualitativeReasoningCom2EditPart reasoning = new SoftgoalQualitativeReasoningCom2EditPart(node(view, "4004"));
		// The label's size is set before validation because its placement reads it: x = 60 - 20 +
		// 10 = 50 and y = 200 - 12 + 43 = 231.
		reasoning.getFigure().setBounds(new Rectangle(0, 0, 20, 12));
		part.addChild(name, -1);
		part.addChild(reasoning, -1);
		part.getFigure().validate();

		IFigure shape = part.getPrimaryShape();
		assertSame(shape, part.getMainFigure().getChildren().get(0));
		assertSame(shape, part.getContentPane());
		// The name label, not the reasoning label, is the primary child. Its figure is nested in
		// the primary shape, while the reasoning figure goes to the border item container.
		assertSame(name, part.getPrimaryChildEditPart());
		assertSame(part.getPrimaryShape().getFigureSoftgoalNameFigure(), name.getFigure());
		assertSame(shape, name.getFigure().getParent());
		assertSame(part.getBorderedFigure().getBorderItemContainer(), reasoning.getFigure().getParent());
		// NORTH_WEST with offset (10, 43): the right edge 10 inside the left, the bottom 43 below the top
		assertEquals(new Rectangle(50, 231, 20, 12), reasoning.getFigure().getBounds());

		// The drag policies differ by role. The border label gets a BorderItemSelectionEditPolicy,
		// while the name label inside the shape gets a NonResizableEditPolicy that is not the
		// border kind.
		assertTrue(part.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE) instanceof ConstrainedResizeShapeEditPolicy);
		assertTrue(part.getEditPolicy(EditPolicyRoles.SEMANTIC_ROLE) instanceof Softgoal2ItemSemanticEditPolicy);
		assertTrue(reasoning.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE) instanceof BorderItemSelectionEditPolicy);
		assertTrue(name.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE) instanceof NonResizableEditPolicy);
		assertFalse(name.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE) instanceof BorderItemSelectionEditPolicy);

		// Source and target requests return one shared anchor, so the collapse flag set later
		// applies to both ends of a connection.
		ConnectionAnchor anchor = part.getSourceConnectionAnchor(new Request());
		assertSame(anchor, part.getTargetConnectionAnchor(new Request()));
		// Both references lie on bulge peaks, where cos(4 * angle) is 1 and the outline has no
		// dip. At angle 0 the radius is 50, giving (160, 230); straight up, at angle -pi/2, the
		// radius is 30 and 4 * angle is -2pi, giving (110, 200).
		assertEquals(new Point(160, 230), anchor.getLocation(new Point(400, 230)));
		assertEquals(new Point(110, 200), anchor.getLocation(new Point(110, 0)));
		// Once collapsed, the same anchor returns the centre of the bounds whatever the reference
		// point.
		part.setIsCollapsed(true);
		assertEquals(new Point(110, 230), anchor.getLocation(new Point(400, 230)));
	}

	@Test
	public void relationshipTypesDependOnTargetAndType() {
		Softgoal2EditPart part = new Softgoal2EditPart(node(null, "2002"));
		// A Goal or Task5 target accepts every link kind the softgoal can start, while an Actor
		// target narrows the list to Dependency_3001 alone.
		assertEquals(part.getMARelTypesOnSource(), part.getMARelTypesOnSourceAndTarget(new GoalEditPart(node(null, "1005"))));
		assertEquals(part.getMARelTypesOnSource(), part.getMARelTypesOnSourceAndTarget(new Task5EditPart(node(null, "2016"))));
		assertEquals(Arrays.asList(Openome_modelElementTypes.Dependency_3001),
				part.getMARelTypesOnSourceAndTarget(new ActorEditPart(node(null, "1001"))));

		List dependencyTargets = part.getMATypesForTarget(Openome_modelElementTypes.Dependency_3001);
		// 24 is every node kind in Openome_modelElementTypes: eight numbered 1xxx and sixteen
		// numbered 2xxx.
		assertEquals(24, dependencyTargets.size());
		assertSame(Openome_modelElementTypes.Actor_1001, dependencyTargets.get(0));
		List helpTargets = part.getMATypesForTarget(Openome_modelElementTypes.HelpContribution_3004);
		// Help links reach four fewer kinds, starting at Goal_1005 and leaving out Role_1004. The
		// same list is also returned as the allowed sources.
		assertEquals(20, helpTargets.size());
		assertSame(Openome_modelElementTypes.Goal_1005, helpTargets.get(0));
		assertFalse(helpTargets.contains(Openome_modelElementTypes.Role_1004));
		assertEquals(helpTargets, part.getMATypesForSource(Openome_modelElementTypes.HelpContribution_3004));
	}
}
