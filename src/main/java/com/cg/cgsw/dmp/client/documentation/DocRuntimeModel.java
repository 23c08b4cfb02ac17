package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.dmp.client.documentation.registers.Register;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * This class is a wrapper for the attributes and processing of the runtime model of the document registers.
 */
public class DocRuntimeModel {

	/**
	 * Filled lazily on the first lookup that needs it and never rebuilt, so components added or
	 * removed afterwards are not reflected.
	 */
	private HashMap<Component, AbstractPanelView>	component2PanelView;
	private HashMap<AbstractPanelView, Register>	panelView2Register;
	private Vector<Register>						registers;

	/**
	 * 
	 * Constructor which takes the registers of the given DocView and resets both HashMaps, which are filled lazily
	 * 
	 * @param docView
	 *            contain instance of the current DocView
	 */
	public DocRuntimeModel(final DocView docView) {
		super();
		registers = docView.getRegisters();
		panelView2Register = null;
		component2PanelView = null;
	}

	/**
	 * Runs once. Every direct child of a register's top panel is cast to AbstractPanelView, so
	 * those top panels must hold only panel views or a ClassCastException follows.
	 */
	private void fillPanelView2Register() {
		if (this.panelView2Register == null) {
			this.panelView2Register = new HashMap<AbstractPanelView, Register>();

			for (Register register : this.registers) {
				Component[] components = register.getPnlTopPanel().getComponents();
				for (Component component : components) {
					AbstractPanelView tempPanel = (AbstractPanelView) component;
					this.panelView2Register.put(tempPanel, register);
				}
			}
		}
	}

	/**
	 *	@return ArrayList (list of components) of all panel views of all registers
	 */
	public ArrayList<Component> getAllComponents() {
		if (panelView2Register == null) {
			fillPanelView2Register();
		}
		ArrayList<Component> result = new ArrayList<Component>();
		// The order follows HashMap iteration, so callers cannot rely on any particular order.
		for (AbstractPanelView abstractPanel : this.panelView2Register.keySet()) {
			if (abstractPanel != null) {
				result.addAll(getAllComponents(abstractPanel));
			}
		}
		return result;
	}

	private void fillComponent2PanelView() {
		if (panelView2Register == null) {
			fillPanelView2Register();
		}
		if (component2PanelView == null) {
			component2PanelView = new HashMap<Component, AbstractPanelView>();
			for (AbstractPanelView tempPanel : this.getPanelViews()) {
				Component[] components = tempPanel.getComponents();
				for (Component component : components) {
					// This is an exact class match, so JPanel subclasses are mapped as single
					// components and are not descended into.
					if (component.getClass().equals(JPanel.class)) {
						JPanel jPanel = (JPanel) component;
						// Made transparent so the enclosing panel view's background shows through.
						jPanel.setOpaque(false);
						getRelevantComponents(jPanel, tempPanel);
					}

					// The direct child is always mapped too, including a plain JPanel whose
					// contents were mapped above.
					if (component != null) {
						this.component2PanelView.put(component, tempPanel);
					}
				}
			}
		}
	}

	/**
	 * Recurses through nested plain JPanels. Only their non-JPanel descendants are recorded; the
	 * nested containers themselves are not.
	 */
	private void getRelevantComponents(final JPanel JPanel, final AbstractPanelView panelView) {
		Component[] components = JPanel.getComponents();
		for (Component component : components) {
			if (component.getClass().equals(JPanel.class)) {
				JPanel tempPanel = (JPanel) component;
				getRelevantComponents(tempPanel, panelView);
			} else {
				if (component != null) {
					this.component2PanelView.put(component, panelView);
				}
			}
		}

	}

	/**
	 * 
	 * @param name
	 *            contain name of Component
	 * @return Component with the given name
	 */
	public Component getComponentFromName(final String name) {
		// The map is filled on first use if it has not been built yet. If several components share
		// the name, the last one in hash order wins.
		if (component2PanelView == null) {
			fillComponent2PanelView();
		}
		try {
			Component result = null;
			for (Component component : component2PanelView.keySet()) {
				String compName = component.getName();
				if (compName != null && compName.equals(name)) {
					result = component;
				}
			}
			if (result == null) {
				Logger.getInstance().error(this, "Could not find component based on given name: " + name);
			}
			return result;
		} catch (NullPointerException e) {
			return null;
		}
	}

	/**
	 * 
	 * @param panelView
	 *            contain the panel view
	 * @return Register from hashKey panelView
	 */
	public Register getCorrespondingRegister(final AbstractPanelView panelView) {
		if (panelView2Register == null) {
			fillPanelView2Register();
		}
		return panelView2Register.get(panelView);

	}

	/**
	 * 
	 * @return set of all panel views of the registers
	 */
	public Set<AbstractPanelView> getPanelViews() {
		if (panelView2Register == null) {
			fillPanelView2Register();
		}
		// This is the map's live key set, so removing from it also removes entries from the map.
		return panelView2Register.keySet();
	}

	/**
	 * 
	 * @param component
	 *            contain Component to look up
	 * @return AbstractPanelView based on hashKey component
	 */
	public AbstractPanelView getCorrespondingPanelView(final Component component) {
		if (component2PanelView == null) {
			fillComponent2PanelView();
		}
		return component2PanelView.get(component);
	}

	/**
	 * 
	 * @param panel
	 *            contain the panel view
	 * @return ArrayList (list of allComponents) of the panel view
	 */
	public ArrayList<Component> getAllComponents(final AbstractPanelView panel) {
		if (component2PanelView == null) {
			fillComponent2PanelView();
		}
		ArrayList<Component> result = new ArrayList<Component>();
		for (Component component : this.component2PanelView.keySet()) {
			if (component2PanelView.get(component).equals(panel) && component != null) {
				result.add(component);
			}
		}
		return result;
	}

}
