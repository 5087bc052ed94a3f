package edu.valvinor.cs.openome_model.diagram.edit.parts;

import edu.valvinor.cs.openome_model.diagram.edit.policies.Softgoal2ItemSemanticEditPolicy;
import edu.valvinor.cs.openome_model.diagram.part.Openome_modelVisualIDRegistry;
import edu.valvinor.cs.openome_model.diagram.providers.Openome_modelElementTypes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import openome_model.figures.ConstrainedResizeShapeEditPolicy;
import openome_model.figures.OpenOMEBorderItemLocator;
import openome_model.figures.SoftgoalAnchor;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gef.handles.MoveHandle;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractBorderedShapeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IBorderItemEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.BorderItemSelectionEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderedNodeFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.ConstrainedToolbarLayout;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.swt.graphics.Color;

public class Softgoal2EditPart extends AbstractBorderedShapeEditPart {

	/**
	 * @generated
	 */
	public static final int VISUAL_ID = 2002;

	/**
	 * @generated
	 */
	protected IFigure contentPane;

	/**
	 * @generated
	 */
	protected IFigure primaryShape;

	/**
	 * @generated
	 */
	public Softgoal2EditPart(View view) {
		super(view);
	}

	public void setIsCollapsed(boolean isCollapsed) {
		((SoftgoalAnchor) getConnectionAnchor()).setIsCollapsed(isCollapsed);
	}

	private ConnectionAnchor anchor;

	protected ConnectionAnchor getConnectionAnchor() {
		if (anchor == null) {
			anchor = new SoftgoalAnchor(getFigure());
		}
		return anchor;
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart r) {
		return getConnectionAnchor();
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart r) {
		return getConnectionAnchor();
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request r) {
		return getConnectionAnchor();
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request r) {
		return getConnectionAnchor();
	}

	public EditPolicy getPrimaryDragEditPolicy() {
		return new ConstrainedResizeShapeEditPolicy(this);
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.SEMANTIC_ROLE, new Softgoal2ItemSemanticEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, createLayoutEditPolicy());
		removeEditPolicy(org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles.CONNECTION_HANDLES_ROLE);
	}

	/**
	 * @generated
	 */
	protected LayoutEditPolicy createLayoutEditPolicy() {
		LayoutEditPolicy lep = new LayoutEditPolicy() {

			protected EditPolicy createChildEditPolicy(EditPart child) {
				View childView = (View) child.getModel();
				switch (Openome_modelVisualIDRegistry.getVisualID(childView)) {
				case SoftgoalQualitativeReasoningCom2EditPart.VISUAL_ID:
					return new BorderItemSelectionEditPolicy() {

						protected List createSelectionHandles() {
							MoveHandle mh = new MoveHandle(
									(GraphicalEditPart) getHost());
							mh.setBorder(null);
							return Collections.singletonList(mh);
						}
					};
				}
				EditPolicy result = child
						.getEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE);
				if (result == null) {
					result = new NonResizableEditPolicy();
				}
				return result;
			}

			protected Command getMoveChildrenCommand(Request request) {
				return null;
			}

			protected Command getCreateCommand(CreateRequest request) {
				return null;
			}
		};
		return lep;
	}

	/**
	 * @generated NOT
	 */
	protected IFigure createNodeShape() {
		return primaryShape = new SoftGoalSVGFigure();
	}

	/**
	 * @generated NOT
	 */
	public SoftGoalSVGFigure getPrimaryShape() {
		return (SoftGoalSVGFigure) primaryShape;
	}

	/**
	 * @generated
	 */
	protected boolean addFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof SoftgoalName2EditPart) {
			((SoftgoalName2EditPart) childEditPart)
					.setLabel(getPrimaryShape().getFigureSoftgoalNameFigure());
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected boolean removeFixedChild(EditPart childEditPart) {
		if (childEditPart instanceof SoftgoalName2EditPart) {
			return true;
		}
		return false;
	}

	/**
	 * @generated
	 */
	protected void addChildVisual(EditPart childEditPart, int index) {
		if (addFixedChild(childEditPart)) {
			return;
		}
		super.addChildVisual(childEditPart, -1);
	}

	/**
	 * @generated
	 */
	protected void removeChildVisual(EditPart childEditPart) {
		if (removeFixedChild(childEditPart)) {
			return;
		}
		super.removeChildVisual(childEditPart);
	}

	/**
	 * @generated
	 */
	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		if (editPart instanceof IBorderItemEditPart) {
			BorderedNodeFigure borderedFigure = getBorderedFigure();
			return borderedFigure.getBorderItemContainer();
		}
		return getContentPane();
	}

	/**
	 * @generated
	 */
	protected void addBorderItem(IFigure borderItemContainer,
			IBorderItemEditPart borderItemEditPart) {

		if (borderItemEditPart instanceof SoftgoalQualitativeReasoningCom2EditPart) {
			OpenOMEBorderItemLocator locator = new OpenOMEBorderItemLocator(
					getMainFigure(), PositionConstants.NORTH_WEST);
			locator.setCurrentSideOfParent(PositionConstants.NORTH_WEST);
			locator.setBorderItemOffset(new Dimension(10, 43));
			borderItemContainer.add(borderItemEditPart.getFigure(), locator);
		} else {
			super.addBorderItem(borderItemContainer, borderItemEditPart);
		}

	}

	/**
	 * @generated
	 */
	protected NodeFigure createNodePlate() {
		DefaultSizeNodeFigure result = new DefaultSizeNodeFigure(40, 40);
		return result;
	}

	/**
	 * Creates figure for this edit part.
	 * 
	 * Body of this method does not depend on settings in generation model
	 * so you may safely remove <i>generated</i> tag and modify it.
	 * 
	 * @generated
	 */
	protected NodeFigure createMainFigure() {
		NodeFigure figure = createNodePlate();
		figure.setLayoutManager(new StackLayout());
		IFigure shape = createNodeShape();
		figure.add(shape);
		contentPane = setupContentPane(shape);
		return figure;
	}

	/**
	 * Default implementation treats passed figure as content pane.
	 * Respects layout one may have set for generated figure.
	 * @param nodeShape instance of generated figure class
	 * @generated
	 */
	protected IFigure setupContentPane(IFigure nodeShape) {
		if (nodeShape.getLayoutManager() == null) {
			ConstrainedToolbarLayout layout = new ConstrainedToolbarLayout();
			layout.setSpacing(5);
			nodeShape.setLayoutManager(layout);
		}
		return nodeShape; // use nodeShape itself as contentPane
	}

	/**
	 * @generated
	 */
	public IFigure getContentPane() {
		if (contentPane != null) {
			return contentPane;
		}
		return super.getContentPane();
	}

	/**
	 * @generated
	 */
	protected void setForegroundColor(Color color) {
		if (primaryShape != null) {
			primaryShape.setForegroundColor(color);
		}
	}

	/**
	 * @generated
	 */
	protected void setBackgroundColor(Color color) {
		if (primaryShape != null) {
			primaryShape.setBackgroundColor(color);
		}
	}

	/**
	 * @generated
	 */
	protected void setLineWidth(int width) {
		if (primaryShape instanceof Shape) {
			((Shape) primaryShape).setLineWidth(width);
		}
	}

	/**
	 * @generated
	 */
	protected void setLineType(int style) {
		if (primaryShape instanceof Shape) {
			((Shape) primaryShape).setLineStyle(style);
		}
	}

	public EditPart getPrimaryChildEditPart() {
		return getChildBySemanticHint(Openome_modelVisualIDRegistry
				.getType(SoftgoalName2EditPart.VISUAL_ID));
	}

	/**
	 * @generated NOT
	 */
	public class SoftGoalSVGFigure extends openome_model.figures.SoftGoalSVGFigure {

		/**
		 * @generated
		 */
		private WrappingLabel fFigureSoftgoalNameFigure;

		/**
		 * @generated NOT
		 */
		public SoftGoalSVGFigure() {
			createContents();

		}

		/**
		 * Adds the softgoal name label to the figure.
		 */
		private void createContents() {
			fFigureSoftgoalNameFigure = new WrappingLabel();
			fFigureSoftgoalNameFigure.setText(""); //$NON-NLS-1$

			add(fFigureSoftgoalNameFigure);

		}

		protected boolean useLocalCoordinates() {
			return myUseLocalCoordinates;
		}

		protected void setUseLocalCoordinates(boolean useLocalCoordinates) {
			myUseLocalCoordinates = useLocalCoordinates;
		}

		/**
		 * @generated
		 */
		private boolean myUseLocalCoordinates = false;

		/**
		 * @generated
		 */
		public WrappingLabel getFigureSoftgoalNameFigure() {
			return fFigureSoftgoalNameFigure;
		}

	}

	/**
	 * @generated NOT
	 * This method is used determine which relationship can be created between a source and target.
	 * 
	 */
	public List getMARelTypesOnSource() {
		ArrayList types = new ArrayList();
		types.add(Openome_modelElementTypes.Dependency_3001);
		types.add(Openome_modelElementTypes.AndDecomposition_3002);
		types.add(Openome_modelElementTypes.OrDecomposition_3003);
		types.add(Openome_modelElementTypes.HelpContribution_3004);
		types.add(Openome_modelElementTypes.HurtContribution_3005);
		types.add(Openome_modelElementTypes.MakeContribution_3006);
		types.add(Openome_modelElementTypes.BreakContribution_3007);
		types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		types.add(Openome_modelElementTypes.UnknownContribution_3010);
		types.add(Openome_modelElementTypes.AndContribution_3011);
		types.add(Openome_modelElementTypes.OrContribution_3012);
		return types;
	}

	/**
	 * @generated NOT
	 * This method determines the OME relationship which can be created from source to target
	 */
	public List getMARelTypesOnSourceAndTarget(
			org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart targetEditPart) {
		List types = new ArrayList();
		if (targetEditPart instanceof ActorEditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof AgentEditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof PositionEditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof RoleEditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof GoalEditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof SoftgoalEditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof TaskEditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof ResourceEditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Goal2EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Softgoal2EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Resource2EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Task2EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Goal3EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Softgoal3EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Resource3EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Task3EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Goal4EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Softgoal4EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Resource4EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Task4EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Goal5EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Softgoal5EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Resource5EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof Task5EditPart)
			types.add(Openome_modelElementTypes.Dependency_3001);
		if (targetEditPart instanceof GoalEditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof SoftgoalEditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof TaskEditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof ResourceEditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Goal2EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Softgoal2EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Resource2EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Task2EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Goal3EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Softgoal3EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Resource3EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Task3EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Goal4EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Softgoal4EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Resource4EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Task4EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Goal5EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Softgoal5EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Resource5EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof Task5EditPart)
			types.add(Openome_modelElementTypes.AndDecomposition_3002);
		if (targetEditPart instanceof GoalEditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof SoftgoalEditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof TaskEditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof ResourceEditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Goal2EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Softgoal2EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Resource2EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Task2EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Goal3EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Softgoal3EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Resource3EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Task3EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Goal4EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Softgoal4EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Resource4EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Task4EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Goal5EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Softgoal5EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Resource5EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof Task5EditPart)
			types.add(Openome_modelElementTypes.OrDecomposition_3003);
		if (targetEditPart instanceof GoalEditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof SoftgoalEditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof TaskEditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof ResourceEditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Goal2EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Softgoal2EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Resource2EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Task2EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Goal3EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Softgoal3EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Resource3EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Task3EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Goal4EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Softgoal4EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Resource4EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Task4EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Goal5EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Softgoal5EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Resource5EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof Task5EditPart)
			types.add(Openome_modelElementTypes.HelpContribution_3004);
		if (targetEditPart instanceof GoalEditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof SoftgoalEditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof TaskEditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof ResourceEditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Goal2EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Softgoal2EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Resource2EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Task2EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Goal3EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Softgoal3EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Resource3EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Task3EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Goal4EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Softgoal4EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Resource4EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Task4EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Goal5EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Softgoal5EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Resource5EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof Task5EditPart)
			types.add(Openome_modelElementTypes.HurtContribution_3005);
		if (targetEditPart instanceof GoalEditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof SoftgoalEditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof TaskEditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof ResourceEditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Goal2EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Softgoal2EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Resource2EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Task2EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Goal3EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Softgoal3EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Resource3EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Task3EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Goal4EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Softgoal4EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Resource4EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Task4EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Goal5EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Softgoal5EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Resource5EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof Task5EditPart)
			types.add(Openome_modelElementTypes.MakeContribution_3006);
		if (targetEditPart instanceof GoalEditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof SoftgoalEditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof TaskEditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof ResourceEditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Goal2EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Softgoal2EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Resource2EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Task2EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Goal3EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Softgoal3EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Resource3EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Task3EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Goal4EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Softgoal4EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Resource4EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Task4EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Goal5EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Softgoal5EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Resource5EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof Task5EditPart)
			types.add(Openome_modelElementTypes.BreakContribution_3007);
		if (targetEditPart instanceof GoalEditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof SoftgoalEditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof TaskEditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof ResourceEditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Goal2EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Softgoal2EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Resource2EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Task2EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Goal3EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Softgoal3EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Resource3EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Task3EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Goal4EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Softgoal4EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Resource4EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Task4EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Goal5EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Softgoal5EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Resource5EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof Task5EditPart)
			types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		if (targetEditPart instanceof GoalEditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof SoftgoalEditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof TaskEditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof ResourceEditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Goal2EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Softgoal2EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Resource2EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Task2EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Goal3EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Softgoal3EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Resource3EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Task3EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Goal4EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Softgoal4EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Resource4EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Task4EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Goal5EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Softgoal5EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Resource5EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof Task5EditPart)
			types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		if (targetEditPart instanceof GoalEditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof SoftgoalEditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof TaskEditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof ResourceEditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Goal2EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Softgoal2EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Resource2EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Task2EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Goal3EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Softgoal3EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Resource3EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Task3EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Goal4EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Softgoal4EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Resource4EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Task4EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Goal5EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Softgoal5EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Resource5EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof Task5EditPart)
			types.add(Openome_modelElementTypes.UnknownContribution_3010);
		if (targetEditPart instanceof GoalEditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof SoftgoalEditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof TaskEditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof ResourceEditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Goal2EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Softgoal2EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Resource2EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Task2EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Goal3EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Softgoal3EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Resource3EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Task3EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Goal4EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Softgoal4EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Resource4EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Task4EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Goal5EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Softgoal5EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Resource5EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof Task5EditPart)
			types.add(Openome_modelElementTypes.AndContribution_3011);
		if (targetEditPart instanceof GoalEditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof SoftgoalEditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof TaskEditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof ResourceEditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Goal2EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Softgoal2EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Resource2EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Task2EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Goal3EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Softgoal3EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Resource3EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Task3EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Goal4EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Softgoal4EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Resource4EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Task4EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Goal5EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Softgoal5EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Resource5EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		if (targetEditPart instanceof Task5EditPart)
			types.add(Openome_modelElementTypes.OrContribution_3012);
		return types;
	}

	/**
	 * @generated NOT
	 * This method returns the element types that can be the target of the given relationship type.
	 * 
	 */
	public List getMATypesForTarget(IElementType relationshipType) {
		List types = new ArrayList();
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Actor_1001);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Agent_1002);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Position_1003);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Role_1004);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Task_2016);
		return types;
	}
	/**
	 * @generated NOT
	 * This method is used to determine which relationships are connected on a source or target object.
	 * 
	 */
	public List getMARelTypesOnTarget() {
		ArrayList types = new ArrayList();
		types.add(Openome_modelElementTypes.Dependency_3001);
		types.add(Openome_modelElementTypes.AndDecomposition_3002);
		types.add(Openome_modelElementTypes.OrDecomposition_3003);
		types.add(Openome_modelElementTypes.HelpContribution_3004);
		types.add(Openome_modelElementTypes.HurtContribution_3005);
		types.add(Openome_modelElementTypes.MakeContribution_3006);
		types.add(Openome_modelElementTypes.BreakContribution_3007);
		types.add(Openome_modelElementTypes.SomePlusContribution_3008);
		types.add(Openome_modelElementTypes.SomeMinusContribution_3009);
		types.add(Openome_modelElementTypes.UnknownContribution_3010);
		types.add(Openome_modelElementTypes.AndContribution_3011);
		types.add(Openome_modelElementTypes.OrContribution_3012);
		return types;
	}
	/**
	 * @generated NOT
	 * This method returns the element types that can be the source of the given relationship type.
	 * 
	 */
	public List getMATypesForSource(IElementType relationshipType) {
		List types = new ArrayList();
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Actor_1001);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Agent_1002);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Position_1003);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Role_1004);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.Dependency_3001)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.AndDecomposition_3002)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.OrDecomposition_3003)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.HelpContribution_3004)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.HurtContribution_3005)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.MakeContribution_3006)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.BreakContribution_3007)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.SomePlusContribution_3008)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.SomeMinusContribution_3009)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.UnknownContribution_3010)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.AndContribution_3011)
			types.add(Openome_modelElementTypes.Task_2016);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Goal_1005);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Softgoal_1006);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Task_1007);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Resource_1008);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Goal_2001);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Softgoal_2002);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Resource_2003);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Task_2004);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Goal_2005);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Softgoal_2006);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Resource_2007);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Task_2008);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Goal_2009);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Softgoal_2010);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Resource_2011);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Task_2012);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Goal_2013);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Softgoal_2014);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Resource_2015);
		if (relationshipType == Openome_modelElementTypes.OrContribution_3012)
			types.add(Openome_modelElementTypes.Task_2016);
		return types;
	}
}
