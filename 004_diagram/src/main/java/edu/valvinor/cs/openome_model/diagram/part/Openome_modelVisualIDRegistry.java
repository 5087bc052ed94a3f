package edu.valvinor.cs.openome_model.diagram.part;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Visual IDs of the diagram's views: a view's type is its visual ID written as a number.
 */
public class Openome_modelVisualIDRegistry {

	/**
	 * The visual ID of a view, or -1 if its type is not one.
	 */
	public static int getVisualID(View view) {
		return getVisualID(view.getType());
	}

	/**
	 * The visual ID that a view type or semantic hint names, or -1 if it names none.
	 */
	public static int getVisualID(String type) {
		try {
			return Integer.parseInt(type);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * The view type (and semantic hint) of a visual ID.
	 */
	public static String getType(int visualID) {
		return String.valueOf(visualID);
	}

	/**
	 * The model a view belongs to: the one named by the nearest shortcut annotation on it or
	 * its containers, else its diagram's type.
	 */
	public static String getModelID(View view) {
		for (EObject v = view; v instanceof View; v = v.eContainer()) {
			EAnnotation shortcut = ((View) v).getEAnnotation("Shortcut"); //$NON-NLS-1$
			if (shortcut != null) {
				return (String) shortcut.getDetails().get("modelID"); //$NON-NLS-1$
			}
		}
		return view.getDiagram().getType();
	}
}
