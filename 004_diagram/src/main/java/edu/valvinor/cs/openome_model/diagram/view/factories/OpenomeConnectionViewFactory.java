package edu.valvinor.cs.openome_model.diagram.view.factories;

import org.eclipse.gmf.runtime.diagram.ui.view.factories.ConnectionViewFactory;

/**
 * Base of the diagram's link view factories: it creates the edge with its styles, then the subclass decorates it.
 */
public class OpenomeConnectionViewFactory extends ConnectionViewFactory {
}
