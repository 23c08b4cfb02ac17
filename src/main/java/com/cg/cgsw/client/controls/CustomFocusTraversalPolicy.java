package com.cg.cgsw.client.controls;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Liste aller GUI-Elemente welche nacheinander den Focus bekommen sollen. Einige Elemente können
 * so den Focus bekommen, andere nicht.
 * 
 */
public class CustomFocusTraversalPolicy extends FocusTraversalPolicy {
	/** Liste mit den Focus-Elementen. */
	private List<Component> order = null;

	/** Konstruktor.
	 * 
	 * @param order Liste mit den Focus-Elementen
	 */
	public CustomFocusTraversalPolicy(List<Component> order) {
		// The list is kept, not copied, so later changes to it change the traversal.
		this.order = order;
	}

	/** Konstruktor.
	 * 
	 * @param order Liste mit den Focus-Elementen
	 */
	public CustomFocusTraversalPolicy(Component[] order) {
		// Arrays.asList gives a fixed-size view backed by the array, so later changes to array
		// elements change the order.
		this.order = Arrays.asList(order);
	}

	/** Konstruktor.
	 * 
	 * @param container Container, in der sich die GUI-Elemente befinden
	 * @param order Liste mit den Focus-Elementen
	 */
	public CustomFocusTraversalPolicy(Container container, Component[] order) {
		this(order);
		container.setFocusTraversalPolicy(this);
		// Makes the container use this policy even though it is not a focus cycle root.
		container.setFocusTraversalPolicyProvider(true);
	}

	/** Konstruktor.
	 * 
	 * @param container Container, in der sich die GUI-Elemente befinden
	 * @param order Liste mit den Focus-Elementen
	 */
	public CustomFocusTraversalPolicy(Container container, Vector<Component> order) {
		this(order);
		container.setFocusTraversalPolicy(this);
		container.setFocusTraversalPolicyProvider(true);
	}

	/** Konstruktor.
	 * 
	 * @param container Container, in der sich die GUI-Elemente befinden
	 * @param order Liste mit den Focus-Elementen
	 * nimmt den parameter container und ordnet ihm die gewünschte Reihenfolge der Komponenten zu ("order")
	 */
	public CustomFocusTraversalPolicy(Container container, List<Component> order) {
		this(order);
		container.setFocusTraversalPolicy(this);
		container.setFocusTraversalPolicyProvider(true);
	}

	/* (non-Javadoc)
	 * @see java.awt.FocusTraversalPolicy#getFirstComponent(java.awt.Container)
	 */
	@Override
	public Component getFirstComponent(Container focusCycleRoot) {
		if (!order.isEmpty()) {
			return order.get(0);
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see java.awt.FocusTraversalPolicy#getLastComponent(java.awt.Container)
	 */
	@Override
	public Component getLastComponent(Container focusCycleRoot) {
		if (!order.isEmpty()) {
			return order.get(order.size() - 1);
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see java.awt.FocusTraversalPolicy#getComponentAfter(java.awt.Container, java.awt.Component)
	 */
	@Override
	public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
		//Gibt die Komponente nach aComponent zurück. Wäre das die erste Komponente,
		//wird null geliefert.
		int index = order.indexOf(aComponent);
		// indexOf uses the first occurrence; a component not in the list yields null.
		if (index != -1) {
			// Modulo wraps to the start, but reaching the first entry returns null, so forward
			// traversal stops after the last. With [A, B, C], after C gives 3 % 3 = 0, which is A,
			// hence null.
			Component nextC = order.get((index + 1) % order.size());
			if (nextC == null) {
				return null;
			}
			Component first = getFirstComponent(focusCycleRoot);
			if (nextC.equals(first)) {
				return null;
			}
			// Disabled or unfocusable entries are skipped by recursing; the stop at the first
			// entry ends the recursion.
			if (nextC.isEnabled() && nextC.isFocusable()) {
				return nextC;
			}
			return getComponentAfter(focusCycleRoot, nextC);
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see java.awt.FocusTraversalPolicy#getComponentBefore(java.awt.Container, java.awt.Component)
	 */
	@Override
	public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
		//Gibt die Komponente vor aComponent zurück. Wäre das die letzte Komponente,
		//wird null geliefert.
		int index = order.indexOf(aComponent);
		if (index != -1) {
			// +order.size() um negative Zahlen zu vermeiden
			Component nextC = order.get((index - 1 + order.size()) % order.size());
			if (nextC.equals(this.getLastComponent(focusCycleRoot))) {
				return null;
			}
			if (nextC.isEnabled() && nextC.isFocusable()) {
				return nextC;
			}
			return getComponentBefore(focusCycleRoot, nextC);
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see java.awt.FocusTraversalPolicy#getDefaultComponent(java.awt.Container)
	 */
	@Override
	public Component getDefaultComponent(Container focusCycleRoot) {
		// Returns the first entry even when it is disabled or not focusable.
		if (!order.isEmpty()) {
			return order.get(0);
		}
		return null;
	}
}
