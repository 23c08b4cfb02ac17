/*
 * Builds the status strip of the main window and puts two right-aligned StatusButtons in it. The
 * strip has a lowered bevel, is 20 pixels high and takes the main frame's width at the time it is
 * built. Clicks on both buttons go to one MainViewStatusBarController. That controller is created
 * in the field initializer, before the constructor body runs init(), so it gets this panel while
 * both button fields are still null. Both buttons are hidden whenever
 * DataVitalHandlerForAssist.isStandaloneOrDataVital() is true.
 */
package com.cg.cgsw.dmp.client.common.mainView;

import com.cg.cgsw.communication.cgmAssist.DataVitalHandlerForAssist;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class MainViewStatusBar extends JPanel {

	private final MainViewStatusBarController controller = new MainViewStatusBarController(this);

	private MainView view;
	private StatusButton btnCgmAssist;
	private StatusButton btnCgmConnect;
	
	public MainViewStatusBar(MainView view) {
		this.view = view;
		init();
	}

	private void init() {
		setBorder(new BevelBorder(BevelBorder.LOWERED));
		setPreferredSize(new Dimension(this.view.getMainFrame().getWidth(), 20));
		BoxLayout layout = new BoxLayout(this, BoxLayout.X_AXIS);
		this.setLayout(layout);
		
		// Glue added before the buttons takes up the spare width, so both buttons sit at the right
		// end.
		this.add(Box.createHorizontalGlue());
		
		btnCgmAssist = new StatusButton("CGM-ASSIST");
		btnCgmAssist.addActionListener(controller);
		this.add(btnCgmAssist);
		
		btnCgmConnect = new StatusButton("CGM CONNECT");
		btnCgmConnect.addActionListener(controller);
		this.add(btnCgmConnect);
		
		if (DataVitalHandlerForAssist.isStandaloneOrDataVital()) {
			btnCgmAssist.setVisible(false);
			btnCgmConnect.setVisible(false);
		}
	}

	public MainViewStatusBarController getController() {
		return controller;
	}

	public StatusButton getBtnCgmAssist() {
		return btnCgmAssist;
	}

	public StatusButton getBtnCgmConnect() {
		return btnCgmConnect;
	}

}
