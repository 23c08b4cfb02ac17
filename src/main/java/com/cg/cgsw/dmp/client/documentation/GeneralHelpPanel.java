package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.client.controls.CustomJScrollPane;
import com.cg.cgsw.client.controls.SortedListModel;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.ToolTipManager;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;

/**
 * Darstellung der rechten "Fläche" im der DocView. Auf dem rechte neben der allgemeinen Dokumentationstafel befindet sich ein JTabbedPane,
 * der zwei Seiten besitzt: Hilfe und Fehler, wo die jeweilige Hilfe bezüglich des fokussierten Feldes steht, und die Fehler
 * aufgelistet sind	 
 */
public class GeneralHelpPanel extends javax.swing.JPanel {
	
	//Panel
	private GeneralHelpController controller;
	private ExtendedHelpView extendedHelp;
	
	/**
	 * Generated serial version UID.
	 */
	private static final long serialVersionUID = 2158245995548962064L;
	private JTabbedPane tbbAnnotations;
	private JList lstException;
	private JPanel pnlAnnotationPanel;
	private JScrollPane scrExceptions;
	private JPanel pnlException;
	private JTextPane txpHelp;
	private JPanel pnlHelp;

	private JTabbedPane documentation;
	
	private Color[] colors;
	private ViewInitialization viewinit;
	private JButton btnExtendedHelp;

	/**
	 * Constructor for GeneralHelpPanel
	 * @param controller	Controller des GeneralHelpPanels, empfängt die Maus-Ereignisse
	 * der Fehlerliste
	 * @see <code>{@link} GeneralHelpController</code><br>
	 */
	public GeneralHelpPanel(GeneralHelpController controller) {
		
		this.controller = controller;
		// The doc view's parent must be a Frame, or this cast throws. The controller must already
		// hold its doc view at this point.
		this.extendedHelp = ExtendedHelpView.getInstance((Frame) controller.getDocView().getParent());
		
		initGUI();
	}

	/**
	 * Erstellt das JPanel mit allen enthaltenen Komponenten
	 */
	private void initGUI() {
		// Any failure while building is logged, and the panel is kept in whatever partly built
		// state it reached.
		try {
			this.setPreferredSize(new java.awt.Dimension(252, 410));
			this.setName("this");
			this.viewinit= new ViewInitialization();
			// Indices 2 and 3 are used below, so the colour array needs at least four entries.
			this.colors = this.viewinit.getColors();
		
			GroupLayout thisLayout = new GroupLayout(this);
			this.setLayout(thisLayout);
			this.setSize(270, 405);
			{
				this.pnlAnnotationPanel = new JPanel();
				this.pnlAnnotationPanel.setBounds(0, 0, 252, 410);
				// Null layout: every child is placed only by the setBounds calls below.
				this.pnlAnnotationPanel.setLayout(null);
				this.pnlAnnotationPanel.setBackground(this.colors[3]);
				this.pnlAnnotationPanel.setName("pnlAnnotationPanel");
				{
					this.tbbAnnotations = new JTabbedPane();
					this.pnlAnnotationPanel.add(this.tbbAnnotations);
					this.tbbAnnotations.setName("tbbAnnotations");
					this.tbbAnnotations.setBounds(0, 0, 270, 380);
					this.tbbAnnotations.setFocusable(false);
					{
						this.pnlHelp = new JPanel();
						this.tbbAnnotations.addTab("Hilfe", null, this.pnlHelp, null);
						this.pnlHelp.setPreferredSize(new java.awt.Dimension(247, 376));
						this.pnlHelp.setLayout(null);
						this.pnlHelp.setName("pnlHelp");
						this.pnlHelp.setOpaque(false);
						{
							this.txpHelp = new JTextPane();
							this.pnlHelp.add(this.txpHelp);
							this.txpHelp.setBounds(0, 0, 265, 380);
							this.txpHelp.setName("txpHelp");
							this.txpHelp.setEditable(false);
							this.txpHelp.setBackground(this.colors[2]);
							this.txpHelp.setFocusable(false);
						}
					}
					{
						this.pnlException = new JPanel();
						this.tbbAnnotations.addTab("Fehler", null, this.pnlException, null);
						this.pnlException.setName("pnlException");
						this.pnlException.setEnabled(false);
						this.pnlException.setFocusable(false);
						this.pnlException.setLayout(null);
						{
							this.lstException = new JList();
							// Entries are shown in ascending sorted order whatever the insertion
							// order. The controller casts this model back to SortedListModel.
							this.lstException.setModel(new SortedListModel(
									new DefaultListModel(),
									SortedListModel.SortOrder.ASCENDING));
							this.lstException.setName("lstException");
							this.lstException.setBackground(this.colors[2]);
							this.lstException.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
							this.lstException.addMouseListener(this.controller);
							this.lstException.addMouseMotionListener(this.controller);
							// Registers the list so that the tool tips set by the controller in
							// mouseMoved appear.
							ToolTipManager.sharedInstance().registerComponent(this.lstException);
							
							this.scrExceptions = new JScrollPane();
							this.pnlException.add(this.scrExceptions);
							this.scrExceptions.setViewportView(this.lstException);
							this.scrExceptions.setBounds(0, 0, 265, 349);
							this.scrExceptions.setOpaque(false);
							this.scrExceptions.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
							this.scrExceptions.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
							CustomJScrollPane.adjustScrollPace(this.scrExceptions);
						}
					}
				}
				{
					this.btnExtendedHelp = new JButton();
					this.pnlAnnotationPanel.add(this.btnExtendedHelp);
					this.btnExtendedHelp.setBounds(0, 382, 270, 23);
					this.btnExtendedHelp.setName("btnExtendedHelp");
					this.btnExtendedHelp.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent evt) {
							btnExtendedHelpActionPerformed(evt);
						}
					});
					this.btnExtendedHelp.setText("Ausfüllanleitung");
					this.btnExtendedHelp.setFocusable(false);
				}
			}
			thisLayout.setVerticalGroup(thisLayout.createSequentialGroup()
			    .add(this.pnlAnnotationPanel, 0, 405, Short.MAX_VALUE));
			thisLayout.setHorizontalGroup(thisLayout.createSequentialGroup()
			    .add(this.pnlAnnotationPanel, 0, 252, Short.MAX_VALUE));

			// Resources are injected by component name, so the setName calls above act as resource
			// keys and injected values may replace texts set earlier. This must stay last.
			Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(this);
		} catch (Exception e) {
			Logger.getInstance().error(this,e);
		}
	}

	/**
	 * Getter-Methode für das JTextPane auf der Seite Help des Tab
	 * Icon-Menus am rechten Teil von DocView
	 * @return das TextPane mit Hilfe bezüglich des fokussierten Feldes
	 * @see {@link GeneralHelpController#showHelp(String)}<br>
	 * {@link GeneralHelpController#clearHelp(GeneralHelpPanel)}
	 */
	public JTextPane getTxpHelp() {
		return this.txpHelp;
	}

	/**
	 * Getter-Methode für die JList lstException
	 * @return lstException das ListPanel, in der die gesamte Fehler
	 * nach dem Feld, auf dem sich der Fokus liegt, dargestellt sind
	 * @see {@link GeneralHelpController#deleteError(Component)}<br>
	 * {@link GeneralHelpController#showError(Component,String)}
	 */
	public JList getLstException() {
		return this.lstException;
	}

	/**
	 * Getter-Methode für die Documentation-Seiten
	 * @return documentation das TabbedPane
	 */
	public JTabbedPane getDocumentation() {
		// Stays null until setDocumentation is called. ShowField relies on it being set.
		return this.documentation;
	}

	/**
	 * Setter-Methode für die Documentation-Seiten
	 * @param documentation das TabbedPane
	 */
	public void setDocumentation(JTabbedPane documentation) {
		this.documentation = documentation;
	}

	/**
	 * Getter-Methode für die serial version UID
	 * @return serialVersionUID
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	
	/**
	 * Getter-Methode für die JTabbedPane mit Annotations
	 * @return das TabbedPane mit den Seiten Hilfe und Fehler
	 */
	public JTabbedPane getTbbAnnotations(){
		return this.tbbAnnotations;
	}

	public GeneralHelpController getController() {
		return controller;
	}
	
	private void btnExtendedHelpActionPerformed(ActionEvent evt) 
	{
		// The wait cursor is reset only after showDialog returns.
		CustomCursor.setWaitCursor(this);
		extendedHelp.showDialog(controller.getDocView().getLocation(), controller.getDocView().getSize());
		CustomCursor.setNormalCursor(this);
	}
	
	public ExtendedHelpView getExtendedHelp(){
		return extendedHelp;
	}
}
