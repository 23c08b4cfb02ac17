/*
 * Exposes a panel's Thrombozyten checkbox and text field for MedicationSyncronisator to align
 * across panels.
 */
package com.cg.cgsw.dmp.client.documentation.takeover;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

public interface IOverlappingMedications 
{
	public JCheckBox getThrombozyten();
	public JTextField getThrombozytenText();
}
