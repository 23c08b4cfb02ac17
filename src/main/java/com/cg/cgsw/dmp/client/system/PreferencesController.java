package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.utilities.api.IResourceReader;

import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Controller class of the preferences window
 */
public class PreferencesController {

	private PreferencesView view;
	private PreferencesModel model;

	/**
	 * Default constructor of the controller class
	 * 
	 * @param view
	 *            Class of this view.
	 */
	public PreferencesController(PreferencesView view) {
		this.view = view;
		model = new PreferencesModel();

	}

	/**
	 * Get the model class
	 * 
	 * @return Model Class
	 */
	public PreferencesModel getModel() {
		return this.model;
	}

	/**
	 * This method display the panel choose by the user of the preferences view.
	 * 
	 * @param node
	 *            Node of the panel to display.
	 */
	public void displayNodedata(DefaultMutableTreeNode node) {

		// The wait cursor stays until the last line, so it spans hiding every panel and any data
		// load started below.
		CustomCursor.setWaitCursor(view);

		// Call the methode formclean to hide all the panels.
		formclean();

		// Initiate the Resources bundle.
		IResourceReader label = this.view.getViewinit().getLabelreader();

		// Test if the current node is a leaf.
		if (node.isLeaf()) {

			// Set the title of the current node in a String. This variable
			// should be equal to one of the panel name in the following test.
			String selectedNode = node.getUserObject().toString();

			// Panels are matched by the localized title of the node, so the tree titles must come
			// from the same label reader and keys. Each check is a separate if, so a match does
			// not stop the later checks.
			if (selectedNode.equals(label.getValue("LICENCE"))) {
				view.getPnlLicence().setVisible(true);
			}

			if (selectedNode.equals(label.getValue("WORKSTATION"))) {
				view.getPnlWorkstation().setVisible(true);
			}
			if (selectedNode.equals(label.getValue("DEFAULT_UNITS"))) {
				view.getPnlDefaultUnit().setVisible(true);
			}
			// The AIS import panel is shown only when not standalone, the same condition under
			// which formclean hides it.
			if (!model.isStandalone()) {

				if (selectedNode.equals(label.getValue("AIS_IMPORT"))) {
					view.getPnlAisImport().setVisible(true);
				}
			}

			if (selectedNode.equals(label.getValue("HEADER_DATA"))) {
				view.getPnlHeadData().setVisible(true);
			}
			if (selectedNode.equals(label.getValue("USER_ADMINISTRATION"))) {
				view.getPnlUser().setVisible(true);
			}
			if (selectedNode.equals(label.getValue("BURNER"))) {
				view.getPnlCdWriter().setVisible(true);
				// The burner data is reloaded each time its node is selected, after the panel is
				// made visible.
				view.getPnlCdWriter().loadData();

			}
			if (selectedNode.equals(label.getValue("KBV_BASEDATA"))) {
				view.getPnlBasedata().setVisible(true);
			}

			if (selectedNode.equals(label.getValue("SERIES_LETTER"))) {
				view.getPnlSerialLetter().setVisible(true);
			}
			if (selectedNode.equals(label.getValue("DSGVO_DOC"))) {
				view.getPnlDSGVO().setVisible(true);
			}
			if (selectedNode.equals(label.getValue("SEND_OPTIONS"))) {
				view.getPnlSend().setVisible(true);
			}
			if (selectedNode.equals(label.getValue("EXTENDEN_PREFS"))) {
				view.getPnlExtendedPref().setVisible(true);
			}

			// This node opens the participation declarations instead of showing a fixed panel;
			// formclean hides that panel only once it exists.
			if (selectedNode.equals(label.getValue("REGISTRATION_STATEMENTS"))) {
				view.openParticipationDeclarations();
			}

			if (selectedNode.equals(label.getValue("PRAXISTIMER")))
				view.getPnlPraxisTimer().setVisible(true);

		}

		// Runs for leaf and non-leaf nodes alike; a non-leaf node other than this one leaves every
		// panel hidden.
		if (node.getUserObject().toString() == label
				.getValue("SOFTWARE_TITLE")) {
			view.getPnlWelcome().setVisible(true);
		}
		CustomCursor.setNormalCursor(view);
	}

	/**
	 * This method will expand or collapse all the tree children.
	 * 
	 * @param tree
	 *            Tree object to expand or collapse.
	 * @param parent
	 *            Parent node.
	 * @param expand
	 *            The state of the tree.
	 */
	public void expandAll(JTree tree, TreePath parent, boolean expand) {

		// Traverse children.
		TreeNode node = (TreeNode) parent.getLastPathComponent();
		// Test if the current node has children.
		if (node.getChildCount() >= 0) {
			// Get the enumeration of the children node.
			Enumeration e = node.children();
			// Loop all the children.
			while (e.hasMoreElements()) {
				// Get the current node.
				TreeNode n = (TreeNode) e.nextElement();
				// Create the tree path of the object.
				TreePath path = parent.pathByAddingChild(n);
				// Re-call the method.
				expandAll(tree, path, expand);
			}
		}

		// Expansion or collapse.
		if (expand) {
			// Children are handled before their parent, so each call covers the whole subtree
			// under parent, deepest nodes first.
			tree.expandPath(parent);

		} else {
			tree.collapsePath(parent);
		}
	}

	/**
	 * This method hides all the panels.
	 */
	public void formclean() {

		// Every panel that displayNodedata can show must be hidden here, or selecting another node
		// would leave it visible.
		view.getPnlLicence().setVisible(false);
		view.getPnlWelcome().setVisible(false);
		view.getPnlWorkstation().setVisible(false);
		view.getPnlDefaultUnit().setVisible(false);
		view.getPnlCdWriter().setVisible(false);
		view.getPnlHeadData().setVisible(false);
		view.getPnlUser().setVisible(false);
		view.getPnlBasedata().setVisible(false);
		view.getPnlSend().setVisible(false);
		view.getPnlExtendedPref().setVisible(false);

		if (!model.isStandalone()) {
			view.getPnlAisImport().setVisible(false);

		}

		view.getPnlSerialLetter().setVisible(false);

		if (view.getPnlPartDeclaration() != null)
			view.getPnlPartDeclaration().setVisible(false);

		view.getPnlPraxisTimer().setVisible(false);

		view.getPnlDSGVO().setVisible(false);

	}

	/**
	 * Method selecting a node of the tree.
	 * 
	 * @param node
	 *            Node to select.
	 */
	public void selectNode(String node) {

		// The root is selected when the given title equals the software title label.
		Object parent = this.view.getTrvOption().getModel().getRoot();
		// Test if the node is the root node.
		if (node
				.equals(this.view.getViewinit().getLabelreader()
						.getValue("SOFTWARE_TITLE"))) {
			// Set the new selection in the tree. Selected the root node.
			view.getTrvOption().setSelectionPath(new TreePath(parent));
		} else {
			// Find the tree node whose title matches the current selection.
			DefaultMutableTreeNode n = null;
			Enumeration e = ((DefaultMutableTreeNode) parent).breadthFirstEnumeration();
			while (n == null && e.hasMoreElements()) {
				DefaultMutableTreeNode c = (DefaultMutableTreeNode) e.nextElement();
				if (node.equals(String.valueOf(c.getUserObject()))) {
					n = c;
				}
			}
			// Set the new selection in the tree.
			if (n != null) {
				view.getTrvOption().setSelectionPath(new TreePath(n.getPath()));
			}
		}
	}

	/**
	 * Get the tree strings
	 * 
	 * @return Tree strings values
	 */

	public Object[] getPreferencesTitles() {
		return this.model.getPreferencesTitles();
	}
}
