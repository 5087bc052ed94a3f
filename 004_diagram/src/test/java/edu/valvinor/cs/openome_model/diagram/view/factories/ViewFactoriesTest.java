/*
 * Creates views through the shared GMF ViewService after registering Openome_modelViewProvider,
 * then inspects the notation model the factories produce. It covers a Task node with its two
 * labels, label offsets in pixel and HiMetric diagrams, the three contribution links with their
 * styles and label, and the shortcut annotation added when a Task lands in a diagram of another
 * type. Each diagram is built with a type and a measurement unit, and every view is appended and
 * persisted.
 */
package edu.valvinor.cs.openome_model.diagram.view.factories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import edu.valvinor.cs.openome_model.diagram.providers.Openome_modelViewProvider;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.ConnectorStyle;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.FontStyle;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.ShapeStyle;
import org.eclipse.gmf.runtime.notation.Smoothness;
import org.eclipse.gmf.runtime.notation.View;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The view factories, reached through the view service as the host reaches them.
 */
public class ViewFactoriesTest {

	/**
	 * The process-wide service instance; nothing here removes the provider once added, so it
	 * serves every test in the class.
	 */
	private static final ViewService SERVICE = ViewService.getInstance();

	@BeforeClass
	public static void registerProvider() {
		// Runs once before any test, so every create call below can reach this provider's
		// factories for hints such as 1007 or 3008.
		SERVICE.addProvider(new Openome_modelViewProvider());
	}

	/**
	 * The diagram type decides shortcuts: "openome_model" keeps Task views plain, while any other
	 * type turns them into shortcuts. The unit decides whether pixel offsets are converted.
	 */
	private static Diagram diagram(String type, MeasurementUnit unit) {
		Diagram diagram = NotationFactory.eINSTANCE.createDiagram();
		diagram.setType(type);
		diagram.setMeasurementUnit(unit);
		return diagram;
	}

	private static Node node(View container, String hint, EObject element) {
		// Index -1 appends the view to the container's children, true persists it, and null passes
		// no preferences hint. The adapter carries the semantic element the view will point to.
		return SERVICE.createNode(new EObjectAdapter(element), container, hint, -1, true, null);
	}

	private static View child(View view, int i) {
		return (View) view.getChildren().get(i);
	}

	@Test
	public void taskNodeGetsNameAndReasoningLabels() {
		Diagram diagram = diagram("openome_model", MeasurementUnit.PIXEL_LITERAL);
		EObject task = EcoreFactory.eINSTANCE.createEObject();
		Node node = node(diagram, "1007", task);

		assertSame(node, diagram.getChildren().get(0));
		assertEquals("1007", node.getType());
		assertSame(task, node.getElement());
		assertTrue(node.getStyles().get(0) instanceof ShapeStyle);
		// There is no annotation because the diagram's type matches the model this Task belongs
		// to.
		assertTrue(node.getEAnnotations().isEmpty());
		assertEquals(2, node.getChildren().size());
		assertEquals("4041", child(node, 0).getType());
		// The name label has no layout constraint, while the reasoning label after it has a
		// Location of (0, 5) in pixels.
		assertNull(((Node) child(node, 0)).getLayoutConstraint());
		assertEquals("4042", child(node, 1).getType());
		assertTrue(child(node, 1).getStyles().isEmpty());
		// The reasoning label points to the same semantic element as its Task and carries no style
		// of its own.
		assertSame(task, child(node, 1).getElement());
		Location reasoning = (Location) ((Node) child(node, 1)).getLayoutConstraint();
		assertEquals(0, reasoning.getX());
		assertEquals(5, reasoning.getY());

		// in HiMetric units, offsets are converted from pixels; the wrapping label sits 40 pixels below
		Diagram himetric = diagram("openome_model", MeasurementUnit.HIMETRIC_LITERAL);
		Node task2 = node(himetric, "2004", EcoreFactory.eINSTANCE.createEObject());
		assertEquals("4007", child(task2, 0).getType());
		// 132 matches 5 pixels at about 26.45 HiMetric units per pixel, rounded, the same factor
		// that turns 40 pixels into 1058.
		assertEquals(132, ((Location) ((Node) child(task2, 1)).getLayoutConstraint()).getY());
		Node below = node(task2, "4009", EcoreFactory.eINSTANCE.createEObject());
		assertEquals(1058, ((Location) below.getLayoutConstraint()).getY());
	}

	@Test
	public void contributionLinksGetLabelStylesAndSmoothness() {
		Diagram diagram = diagram("openome_model", MeasurementUnit.PIXEL_LITERAL);
		// Each row pairs a link hint with the hint of the single label its factory adds: 3008 with
		// 4049, 3009 with 4050 and 3010 with 4051.
		String[][] links = { { "3008", "4049" }, { "3009", "4050" }, { "3010", "4051" } };
		for (String[] link : links) {
			Edge edge = SERVICE.createEdge(new EObjectAdapter(EcoreFactory.eINSTANCE.createEObject()),
					diagram, link[0], -1, true, null);
			assertTrue(diagram.getEdges().contains(edge));
			assertEquals(link[0], edge.getType());
			// There are exactly two styles in this order: a ConnectorStyle with normal smoothness
			// first, then a FontStyle.
			assertEquals(2, edge.getStyles().size());
			assertEquals(Smoothness.NORMAL_LITERAL, ((ConnectorStyle) edge.getStyles().get(0)).getSmoothness());
			assertTrue(edge.getStyles().get(1) instanceof FontStyle);
			assertEquals(1, edge.getChildren().size());
			assertEquals(link[1], child(edge, 0).getType());
			Location label = (Location) ((Node) child(edge, 0)).getLayoutConstraint();
			// The label sits at zero vertical offset on its link.
			assertEquals(0, label.getY());
		}
	}

	@Test
	public void taskOutsideOpenomeDiagramIsAShortcut() {
		Diagram other = diagram("other_model", MeasurementUnit.PIXEL_LITERAL);
		Node shortcut = node(other, "1007", EcoreFactory.eINSTANCE.createEObject());
		// A Task created in a diagram of another type carries one Shortcut annotation whose
		// modelID detail names its own model. That detail is the value
		// Openome_modelVisualIDRegistry.getModelID returns for the view.
		assertEquals(1, shortcut.getEAnnotations().size());
		EAnnotation annotation = (EAnnotation) shortcut.getEAnnotations().get(0);
		assertEquals("Shortcut", annotation.getSource());
		assertEquals("openome_model", annotation.getDetails().get("modelID"));

		// a view inside a shortcut belongs to the shortcut's model, so it is no shortcut itself
		Node inner = node(shortcut, "1007", EcoreFactory.eINSTANCE.createEObject());
		// For this inner view, getModelID walks up to the container's Shortcut annotation and
		// still returns openome_model.
		assertTrue(inner.getEAnnotations().isEmpty());
	}
}
