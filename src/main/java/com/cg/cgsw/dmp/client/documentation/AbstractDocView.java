/*
 * Provides the common base for the documentation dialogs: a JDialog that holds the shared
 * navigation, tab and completeness panels and declares the accessors each concrete dialog must
 * supply. AbstractPanelController reads the help panel, DTO mapping, runtime model and controller
 * through these accessors, so concrete dialogs must have them ready before any panel controller is
 * built. The module queries below simply forward to the controller, and two flags record how the
 * dialog was reached in a dispatch flow.
 */
package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.documentation.panels.general.IFinishController;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModuleTypeShort;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;
import java.util.Collection;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

//NOSONAR Parent class to avoid boiler plate code and provides easy access point to main elements 
public abstract class AbstractDocView extends JDialog {
	private static final long serialVersionUID = 7190201047436630416L;
	
	/* *************************************
	 * 
	 *  General useful Objects
	 *  
	 **************************************/
	protected GeneralHelpPanel pnlHelp;
	/**
	 * These three panels are created with the instance, so subclasses can lay them out without
	 * null checks; only pnlHelp starts unset.
	 */
	protected JPanel pnlNavigation = new JPanel();
	protected JTabbedPane tbbDoc = new JTabbedPane();
	protected JPanel pnlCompleteness = new JPanel();

	/* *************************************
	 * 
	 *  Additional objects
	 *  
	 **************************************/
	protected DtoCommunication dtoCommunication;
	
	/**
	 * Both flags start false and change only through their setters; nothing in this class reads
	 * them.
	 */
	private boolean isRedispached;
	private boolean startedFromDispatchProcess = false;
	
	public AbstractDocView(Frame owner) {
		super(owner);
	}
	
	/**
	 * A panel controller's constructor calls getHelpPanel().getController() at once, and its focus
	 * and click handlers clear help through this panel, so it must not return null.
	 */
	public abstract GeneralHelpPanel getHelpPanel();
	public abstract DtoDocumentation getDtoDoc();
	public abstract DtoDocumentation getOldDtoDoc();
	public abstract DocController getController();
	/**
	 * Panel controllers use this model to list a panel's components when loading and to find which
	 * panel view owns a component in the mandatory checks.
	 */
	public abstract DocRuntimeModel getRuntimeModel();
	/**
	 * Each panel controller copies this reference once, in its constructor, so a later change here
	 * does not reach controllers that already exist.
	 */
	public abstract DtoCommunication getDtoMapping();
	public abstract ViewInitialization getViewinit();
	public abstract IFinishController getFinishController();

	public JTabbedPane getTbbDoc() {
		return tbbDoc;
	}

	/**
	 * The module number is passed on unchanged, so the controller alone decides the mapping and
	 * what happens for an unknown module.
	 */
	public String getType(int modul) {
		return getController().getType(modul);
	}

	public EDmpModuleTypeShort getTypeAsEnum(int modul) {
		return getController().getTypeAsEnum(modul);
	}
	
	public Collection<Integer> getModules() {
		return getController().getModules();
	}
	
	/**
	 * Builds a dialog with no owner, for use where there is no parent window.
	 */
	public AbstractDocView() {
	}
	public AbstractDocView(Dialog owner) {
		super(owner);
	}
	public AbstractDocView(Window owner) {
		super(owner);
	}
	public AbstractDocView(Frame owner, boolean modal) {
		super(owner, modal);
	}
	public AbstractDocView(Frame owner, String title) {
		super(owner, title);
	}
	public AbstractDocView(Dialog owner, boolean modal) {
		super(owner, modal);
	}
	public AbstractDocView(Dialog owner, String title) {
		super(owner, title);
	}
	public AbstractDocView(Window owner, ModalityType modalityType) {
		super(owner, modalityType);
	}
	public AbstractDocView(Window owner, String title) {
		super(owner, title);
	}
	public AbstractDocView(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}
	public AbstractDocView(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
	}
	public AbstractDocView(Window owner, String title, ModalityType modalityType) {
		super(owner, title, modalityType);
	}
	public AbstractDocView(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
	}
	public AbstractDocView(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
	}
	public AbstractDocView(Window owner, String title, ModalityType modalityType, GraphicsConfiguration gc) {
		super(owner, title, modalityType, gc);
	}
	public void setRedispached(boolean isRedispached) {
		this.isRedispached = isRedispached;
	}
	public boolean isRedispached() {
		return isRedispached;
	}
	public boolean isStartedFromDispatchProcess() {
		return startedFromDispatchProcess;
	}
	public void setStartedFromDispatchProcess(boolean startedFromDispatchProcess) {
		this.startedFromDispatchProcess = startedFromDispatchProcess;
	}
	
	
	
}
