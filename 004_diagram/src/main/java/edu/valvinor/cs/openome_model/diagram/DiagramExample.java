/*
 * Builds a small GMF notation diagram and prints what it holds. Two Task nodes and three link
 * edges come from the view service through the model's view provider. A Softgoal2 edit part is
 * then put together by hand with a name label and a reasoning label on its border. The output
 * shows the view tree, the figure tree with bounds, the primary child, and where the target anchor
 * lands toward several points before and after collapsing. It also lists the installed edit
 * policies, the relationship types toward a Goal part, and the targets allowed for one link type.
 */
package edu.valvinor.cs.openome_model.diagram;

import edu.valvinor.cs.openome_model.diagram.edit.parts.GoalEditPart;
import edu.valvinor.cs.openome_model.diagram.edit.parts.Softgoal2EditPart;
import edu.valvinor.cs.openome_model.diagram.edit.parts.SoftgoalName2EditPart;
import edu.valvinor.cs.openome_model.diagram.edit.parts.SoftgoalQualitativeReasoningCom2EditPart;
import edu.valvinor.cs.openome_model.diagram.edit.parts.Task2EditPart;
import edu.valvinor.cs.openome_model.diagram.edit.parts.TaskEditPart;
import edu.valvinor.cs.openome_model.diagram.part.Openome_modelVisualIDRegistry;
import edu.valvinor.cs.openome_model.diagram.providers.Openome_modelElementTypes;
import edu.valvinor.cs.openome_model.diagram.providers.Openome_modelViewProvider;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Bounds;
import org.eclipse.gmf.runtime.notation.ConnectorStyle;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Does the diagram host's part: creates Task nodes and contribution links through the view
 * service, and a Softgoal2 edit part with its figure, anchor, edit policies and relationship
 * types; prints what it built.
 */
public class DiagramExample {

	public static void main(String[] args) {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setType("openome_model"); //$NON-NLS-1$
		diagram.setMeasurementUnit(MeasurementUnit.PIXEL_LITERAL);
		ViewService service = ViewService.getInstance();
		// Registers the model's view provider with the shared ViewService so the createNode and
		// createEdge calls below can find one for these view types.
		service.addProvider(new Openome_modelViewProvider());

		// Each view gets its own new element; -1 appends the node to the diagram, true makes it
		// persisted, and no preferences hint is given.
		Node task = service.createNode(element(), diagram, Openome_modelVisualIDRegistry.getType(TaskEditPart.VISUAL_ID), -1, true, null);
		Node task2 = service.createNode(element(), diagram, Openome_modelVisualIDRegistry.getType(Task2EditPart.VISUAL_ID), -1, true, null);
		print(task, "");
		print(task2, "");
		// Makes one edge for each of the three consecutive link visual IDs; source and target are
		// set after creation and are read back when the edge is printed.
		for (int link = 3008; link <= 3010; link++) {
			Edge edge = service.createEdge(element(), diagram, Openome_modelVisualIDRegistry.getType(link), -1, true, null);
			edge.setSource(task);
			edge.setTarget(task2);
			print(edge, "");
		}

		// Made by hand with node() rather than through the view service, and given to the edit
		// part directly.
		Node softgoal = node(diagram, Softgoal2EditPart.VISUAL_ID);
		Softgoal2EditPart part = new Softgoal2EditPart(softgoal);
		part.activate();
		// the host places a node from its view's bounds and sizes a label from its text
		part.getFigure().setBounds(new Rectangle(60, 200, 100, 60));
		// SoftgoalName2EditPart makes no figure of its own, so a later printout checks whether the
		// parent gave it the shape's name label.
		part.addChild(new SoftgoalName2EditPart(node(softgoal, SoftgoalName2EditPart.VISUAL_ID)), -1);
		SoftgoalQualitativeReasoningCom2EditPart reasoning = new SoftgoalQualitativeReasoningCom2EditPart(
				node(softgoal, SoftgoalQualitativeReasoningCom2EditPart.VISUAL_ID));
		reasoning.getFigure().setBounds(new Rectangle(0, 0, 20, 12));
		part.addChild(reasoning, -1);
		// Lays out the figure tree so the printed child bounds come from layout rather than
		// defaults.
		part.getFigure().validate();

		System.out.println("Softgoal2EditPart on view " + softgoal.getType() + ", figure:");
		print(part.getFigure(), "  ");
		SoftgoalName2EditPart primary = (SoftgoalName2EditPart) part.getPrimaryChildEditPart();
		System.out.println("  primary child " + name(primary) + " on view " + ((View) primary.getModel()).getType()
				+ ", shown by the shape's name label: " + (primary.getFigure() == part.getPrimaryShape().getFigureSoftgoalNameFigure()));
		// The figure spans x 60 to 160 and y 200 to 260, centred at (110, 230): (400, 230) lies
		// level with the centre to the right, (110, 0) lies straight above it, and (0, 0) is up
		// and to the left.
		ConnectionAnchor anchor = part.getTargetConnectionAnchor(new Request());
		System.out.println("  anchor " + anchor.getClass().getSimpleName() + ": toward (400, 230) at "
				+ anchor.getLocation(new Point(400, 230)) + ", toward (110, 0) at " + anchor.getLocation(new Point(110, 0))
				+ ", toward (0, 0) at " + anchor.getLocation(new Point(0, 0)));
		// The same anchor object is asked again after collapsing, so any change in its location
		// shows.
		part.setIsCollapsed(true);
		System.out.println("  collapsed: toward (400, 230) at " + anchor.getLocation(new Point(400, 230)));
		String[] roles = { EditPolicy.PRIMARY_DRAG_ROLE, EditPolicy.LAYOUT_ROLE,
				EditPolicyRoles.SEMANTIC_ROLE, EditPolicyRoles.CONNECTION_HANDLES_ROLE };
		for (String role : roles) {
			System.out.println("  policy " + role + ": " + name(part.getEditPolicy(role)));
		}
		for (Object child : part.getChildren()) {
			System.out.println("  child " + name(child) + " drag policy: "
					+ name(((EditPart) child).getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE)));
		}
		// Goal part on a hand-made node, never activated; it only serves as the other end in the
		// relationship query.
		GoalEditPart goal = new GoalEditPart(node(diagram, GoalEditPart.VISUAL_ID));
		System.out.println("  relationship types toward GoalEditPart: " + part.getMARelTypesOnSourceAndTarget(goal));
		System.out.println("  targets of " + Openome_modelElementTypes.SomePlusContribution_3008 + ": "
				+ part.getMATypesForTarget(Openome_modelElementTypes.SomePlusContribution_3008));
	}

	/** An adapter to a new model element. */
	private static EObjectAdapter element() {
		// Each call makes a fresh EObject, so no two views share an element.
		return new EObjectAdapter(EcoreFactory.eINSTANCE.createEObject());
	}

	/** A node of the given visual ID, made by hand, for views that no factory here serves. */
	private static Node node(View container, int visualID) {
		// Types the node with the registry's string for the visual ID and appends it to the
		// container.
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setType(Openome_modelVisualIDRegistry.getType(visualID));
		container.insertChild(node);
		return node;
	}

	/**
	 * Prints one line per view, with its class, type, layout, edge ends, element, styles and
	 * annotations, then recurses into the children with two more spaces of indent.
	 */
	private static void print(View view, String indent) {
		StringBuilder line = new StringBuilder(indent).append(view.eClass().getName())
				.append(' ').append(view.getType());
		// Bounds is tested before Location because a GMF Bounds is also a Location; the other
		// order would print only the position and drop the size.
		if (view instanceof Node && ((Node) view).getLayoutConstraint() instanceof Bounds) {
			Bounds b = (Bounds) ((Node) view).getLayoutConstraint();
			line.append(" with bounds (").append(b.getX()).append(", ").append(b.getY()).append(", ")
					.append(b.getWidth()).append(", ").append(b.getHeight()).append(')');
		} else if (view instanceof Node && ((Node) view).getLayoutConstraint() instanceof Location) {
			Location l = (Location) ((Node) view).getLayoutConstraint();
			line.append(" at location (").append(l.getX()).append(", ").append(l.getY()).append(')');
		}
		if (view instanceof Edge) {
			line.append(" from ").append(((Edge) view).getSource().getType())
					.append(" to ").append(((Edge) view).getTarget().getType());
		}
		// isSetElement tells whether the view has an element of its own or takes the one of the
		// view that contains it.
		line.append(view.isSetElement() ? ", own element" : ", element of its container");
		for (Object style : view.getStyles()) {
			line.append(", ").append(((EObject) style).eClass().getName());
			if (style instanceof ConnectorStyle) {
				line.append(" (routing ").append(((ConnectorStyle) style).getRouting())
						.append(", smoothness ").append(((ConnectorStyle) style).getSmoothness()).append(')');
			}
		}
		for (EAnnotation annotation : view.getEAnnotations()) {
			line.append(", annotation ").append(annotation.getSource()).append(annotation.getDetails().map());
		}
		System.out.println(line);
		for (Object child : view.getChildren()) {
			print((View) child, indent + "  ");
		}
	}

	private static void print(IFigure figure, String indent) {
		// Prints the figure's class and bounds, then each child figure two spaces deeper.
		System.out.println(indent + name(figure) + " " + figure.getBounds());
		for (Object child : figure.getChildren()) {
			print((IFigure) child, indent + "  ");
		}
	}

	/** The simple name of an object's class; for an anonymous class, that of its superclass. */
	private static String name(Object o) {
		// A missing edit policy or child arrives here as null.
		if (o == null) {
			return "none";
		}
		// An anonymous class has an empty simple name, so its superclass's name is used with an
		// anonymous prefix.
		Class c = o.getClass().isAnonymousClass() ? o.getClass().getSuperclass() : o.getClass();
		return (o.getClass().isAnonymousClass() ? "anonymous " : "") + c.getSimpleName();
	}
}
