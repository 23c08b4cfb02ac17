/*
 * Builds the fixed, non-floating icon toolbar of the main window. The system type read from the
 * controller decides two optional buttons: the new-patient button exists only for STANDALONE and
 * the AIS button only for SERVICE. Every button gets a MainNavigation action built from a label
 * from the resource reader joined with shortcut text by the view, an icon, a key code with its
 * modifier mask, and the view. Separators split the buttons into patient, documentation, sending,
 * list and statistics, and system groups. After construction, setCustomView may disable two
 * documentation buttons, and two getters expose the sending buttons.
 */
package com.cg.cgsw.dmp.client.common.mainView;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.StartModeCustomViewSetter;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ESystemTyp;
import com.cg.cgsw.utilities.api.IResourceReader;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;

import org.jdesktop.application.Action;

public class MainViewToolBar extends JToolBar implements StartModeCustomViewSetter
{
	private MainView view;
	/**
	 * Scratch variable reused for every button's action; after init it only refers to the last
	 * action built, the help action.
	 */
	private Action navigation;
	/**
	 * Supplies the label text for every tooltip except the AIS one.
	 */
	private final IResourceReader reader;
	/**
	 * Read only during init, to ask for the system type that decides which optional buttons are
	 * created.
	 */
	private final MainController controller;

	/**
	 * Stays null unless the system type is STANDALONE.
	 */
	private JButton btnNewPatient;
	private JButton btnGraphStatistic;
	private JButton btnRegisterForwardDoc;
	private JButton btnRegisterOfDoc;
	/**
	 * Stays null unless the system type is SERVICE.
	 */
	private JButton btnGoToAIS;
	private JButton btnPatJoin;
	private JButton btnPatAkteView;
	private JButton btnSend;
	private JButton btnSendInfo;
	private JButton btnHelp;
	private JButton btnPatListe;
	private JButton btnDocStatus;
	private JButton btnPatData;
	private JButton btnSystem;
	private JButton btnStatistic;
	private JButton btnRecall;
	private JButton btnDeleteDoc;
	private JButton btnEditDoc;
	private JButton btnPatLock;
	private JButton btnPatInto;

	public MainViewToolBar(final MainView view, final IResourceReader reader, final MainController controller)
	{
		super("Symbolleiste");
		this.view = view;
		this.reader = reader;
		this.controller = controller;
		this.setFloatable(false);
		// Must run after the three assignments above, because init reads view, reader and
		// controller at once and would fail on null fields.
		init();
	}

	/**
	 * initialize JToolbar elements
	 */
	private void init() {
		// The system type must not be null here, or equals throws before any button is added.
		if (controller.getSystemType().equals(ESystemTyp.STANDALONE)) {
			this.btnNewPatient = new JButton();
			this.add(btnNewPatient);
			btnNewPatient.setName("1001");
			// The view joins the localized label with the shortcut text, so the tooltip shows the
			// key to press, for example the NEW_PATIENT label with ALT+N.
			String tooltop = setToolTip(reader.getValue("NEW_PATIENT"), "ALT+N");
			navigation = new MainNavigation("", tooltop, getIcon("pat_add.png"), KeyEvent.VK_N, KeyEvent.ALT_MASK, view);
			// The MainNavigation is cast to a Swing Action so the button takes its tooltip, icon
			// and behaviour from it; the empty first argument leaves the button without visible
			// text.
			btnNewPatient.setAction((javax.swing.Action) navigation);
	    }
		this.btnPatData = new JButton();
		this.add(btnPatData);
		btnPatData.setName("1008");
		navigation = new MainNavigation("", setToolTip(reader.getValue("PATIENTDATA"), "ALT+P"), getIcon("patient.png"),
				KeyEvent.VK_P, KeyEvent.ALT_MASK, view);
		btnPatData.setAction((javax.swing.Action) navigation);

		this.btnPatJoin = new JButton();
		this.add(btnPatJoin);
		btnPatJoin.setName("1003");
		navigation = new MainNavigation("", setToolTip(reader.getValue("PATIENT_JOIN"), "ALT+Z"),
				getIcon("pat_join.png"), KeyEvent.VK_Z, KeyEvent.ALT_MASK, view);
		btnPatJoin.setAction((javax.swing.Action) navigation);

	    this.btnPatLock = new JButton();
		this.add(btnPatLock);
		btnPatLock.setName("1007");
		navigation = new MainNavigation("", setToolTip(reader.getValue("PATIENT_INACTIVE"), "ALT+I"),
				getIcon("patient_lock.png"), KeyEvent.VK_I, KeyEvent.ALT_MASK, view);
		btnPatLock.setAction((javax.swing.Action) navigation);

	    this.btnPatInto = new JButton();
		this.add(btnPatInto);
		btnPatInto.setName("1031");
		navigation = new MainNavigation("", setToolTip(reader.getValue("PATIENT_INTO"), "ALT+G"),
				getIcon("patient_into.png"), KeyEvent.VK_G, KeyEvent.ALT_MASK, view);
		btnPatInto.setAction((javax.swing.Action) navigation);

		// Separators only group buttons visually; they do not change shortcuts or actions.
		this.addSeparator();

		this.btnRegisterOfDoc = new JButton();
		this.add(btnRegisterOfDoc);
		btnRegisterOfDoc.setName("1005");
		// ALT+E here and Strg+E on btnSystem share the letter and differ only by modifier. The
		// same applies to L and H. Changing one modifier would give both buttons the same
		// shortcut.
		navigation = new MainNavigation("", setToolTip(reader.getValue("PATIENT_REGISTRATION"), "ALT+E"),
				getIcon("doc_registration.png"), KeyEvent.VK_E, KeyEvent.ALT_MASK, view);
		btnRegisterOfDoc.setAction((javax.swing.Action) navigation);

	    this.btnRegisterForwardDoc = new JButton();
		this.add(btnRegisterForwardDoc);
		btnRegisterForwardDoc.setName("1055");
		navigation = new MainNavigation("", setToolTip(reader.getValue("CREATE_DOCUMENT"), "ALT+S"),
				getIcon("doc_new.png"), KeyEvent.VK_S, KeyEvent.ALT_MASK, view);
		btnRegisterForwardDoc.setAction((javax.swing.Action) navigation);

	   this. btnEditDoc = new JButton();
		this.add(btnEditDoc);
		btnEditDoc.setName("1028");
		navigation = new MainNavigation("", setToolTip(reader.getValue("EDIT_DOCUMENT"), "ALT+O"),
				getIcon("doc_edit.png"), KeyEvent.VK_O, KeyEvent.ALT_MASK, view);
		btnEditDoc.setAction((javax.swing.Action) navigation);

	    this.btnDeleteDoc = new JButton();
		this.add(btnDeleteDoc);
		btnDeleteDoc.setName("1029");
		navigation = new MainNavigation("", setToolTip(reader.getValue("DELETE_DOCUMENTATION"), "ALT+L"),
				getIcon("doc_delete.png"), KeyEvent.VK_L, KeyEvent.ALT_MASK, view);
		btnDeleteDoc.setAction((javax.swing.Action) navigation);

		this.btnPatAkteView = new JButton();
		this.add(btnPatAkteView);
		btnPatAkteView.setName("1006");
		navigation = new MainNavigation("", setToolTip(reader.getValue("DOCUMENTATION_HISTORY"), "ALT+H"),
				getIcon("documentation_history.png"), KeyEvent.VK_H, KeyEvent.ALT_MASK, view);
		btnPatAkteView.setAction((javax.swing.Action) navigation);

		this.addSeparator();

		this.btnSend = new JButton();
		this.add(btnSend);
		btnSend.setName("1014");
		// From here the modifier is CTRL, and the tooltip text uses "Strg" to match.
		navigation = new MainNavigation("", setToolTip(reader.getValue("SEND_ASSIST"), "Strg+W"),
				getIcon("sending.png"), KeyEvent.VK_W, KeyEvent.CTRL_MASK, view);
		btnSend.setAction((javax.swing.Action) navigation);

		this.btnSendInfo = new JButton();
		this.add(btnSendInfo);
		btnSendInfo.setName("1096");
		navigation = new MainNavigation("", setToolTip(reader.getValue("SEND_REPEAT"), "Strg+B"),
				getIcon("send_repeat.png"), KeyEvent.VK_B, KeyEvent.CTRL_MASK, view);
		btnSendInfo.setAction((javax.swing.Action) navigation);

		this.addSeparator();

		this.btnPatListe = new JButton();
		this.add(btnPatListe);
		btnPatListe.setName("1020");
		navigation = new MainNavigation("", setToolTip(reader.getValue("PATIENT_LIST"), "Strg+L"),
				getIcon("patient_list.png"), KeyEvent.VK_L, KeyEvent.CTRL_MASK, view);
		btnPatListe.setAction((javax.swing.Action) navigation);

		this.btnDocStatus = new JButton();
		this.add(btnDocStatus);
		btnDocStatus.setName("1098");
		navigation = new MainNavigation("", setToolTip(reader.getValue("DOCUMENTATION_STATUS"), "Strg+D"),
				getIcon("documents_status.png"), KeyEvent.VK_D, KeyEvent.CTRL_MASK, view);
		btnDocStatus.setAction((javax.swing.Action) navigation);

		this.btnRecall = new JButton();
		this.add(btnRecall);
		btnRecall.setName("1097");
		navigation = new MainNavigation("", setToolTip(reader.getValue("RECALL"), "Strg+R"), getIcon("bell.png"),
				KeyEvent.VK_R, KeyEvent.CTRL_MASK, view);
		btnRecall.setAction((javax.swing.Action) navigation);

		this.btnStatistic = new JButton();
		this.add(btnStatistic);
		btnStatistic.setName("1016");
		navigation = new MainNavigation("", setToolTip(reader.getValue("REGISTRATION_STATISTIC"), "Strg+T")
				, getIcon("document_chart.png"), KeyEvent.VK_T, KeyEvent.CTRL_MASK, view);
		btnStatistic.setAction((javax.swing.Action) navigation);

		this.btnGraphStatistic = new JButton();
		this.add(btnGraphStatistic);
		btnGraphStatistic.setName("1017");
		navigation = new MainNavigation("", setToolTip(reader.getValue("REGISTRATION_STATISTIC_GRAPH"), "Strg+G"),
							getIcon("document_graph.png"), KeyEvent.VK_T,
							KeyEvent.CTRL_MASK, view);
		btnGraphStatistic.setAction((javax.swing.Action) navigation);

		this.addSeparator();

		// The type is compared again rather than with else, so for a type that is neither
		// STANDALONE nor SERVICE, neither optional button appears.
		if (controller.getSystemType().equals(ESystemTyp.SERVICE)) {
			this.btnGoToAIS = new JButton();
			this.add(btnGoToAIS);
			btnGoToAIS.setName("1012");
			// Unlike the other buttons, both the tooltip and the icon come from the view instead
			// of the resource reader and getIcon, while the shortcut text is still passed in as
			// ALT+A.
			navigation = new MainNavigation("", view.getAisTooltip("ALT+A"), view.getAisImageIcon(), KeyEvent.VK_A,
					KeyEvent.ALT_MASK, view);
			btnGoToAIS.setAction((javax.swing.Action) navigation);
		}

		this.btnSystem = new JButton();
		this.add(btnSystem);
		btnSystem.setName("1024");
		navigation = new MainNavigation("", setToolTip(reader.getValue("WORKSTATION"), "Strg+E"),
				getIcon("workplace.png"), KeyEvent.VK_E, KeyEvent.CTRL_MASK, view);
		btnSystem.setAction((javax.swing.Action) navigation);

		this.btnHelp = new JButton();
		this.add(btnHelp);
		// The same icon is also handed to the action below.
		btnHelp.setIcon(getIcon("help.png"));
		btnHelp.setName("1025");
		navigation = new MainNavigation("", setToolTip(reader.getValue("HELP"), "Strg+H"), getIcon("help.png"),
				KeyEvent.VK_H, KeyEvent.CTRL_MASK, view);
		btnHelp.setAction((javax.swing.Action) navigation);

		// Registers the help button with the shared Help instance under the key GUI, after its
		// action has been set.
		Help.getInstance().enableHelp(btnHelp, "GUI");
	}

	/**
	 * Delegates to the view, so every tooltip on this toolbar follows the view's format.
	 */
	private String setToolTip(String action, String key) {
		return view.setToolTip(action, key);
	}

	/**
	 * Delegates icon loading to the view by file name.
	 */
	private ImageIcon getIcon(String icon) {
		return view.getIcon(icon);
	}

	/**
	 * Only ever disables and never re-enables, so a later call after the start parameter flag
	 * changes back leaves the buttons disabled. Both buttons always exist after the constructor,
	 * since they are created outside any system-type check.
	 */
	@Override
	public void setCustomView() {
		// disable documentation buttons when DMP is shown without documentation
		if(DtoStartParameter.isShowDMPWithoutDocumentation()) {
			// Registering and creating documents are switched off together; the other
			// documentation buttons stay enabled.
			btnRegisterOfDoc.setEnabled(false);
			btnRegisterForwardDoc.setEnabled(false);
		}
	}

	/**
	 * Getter method for button
	 * @return the btnSend
	 */
	public JButton getBtnSend() {
		// Never null after construction, because the send button is created for every system type.
		return btnSend;
	}

	/**
	 * Getter method for button
	 * @return the btnSendInfo
	 */
	public JButton getBtnSendInfo() {
		// Also created for every system type, so this never returns null after construction.
		return btnSendInfo;
	}
}
