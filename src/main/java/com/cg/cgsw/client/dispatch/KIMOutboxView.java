/*
 * Shows the entries queued in KimOutboxService as a read-only table in a fixed-size dialog. The
 * constructor builds the dialog, panels and buttons, but the table exists only after showTable
 * runs. showTable creates the model, lets KimOutboxController fill it from the service queue, and
 * then builds and formats the table. The controller is created with the view, handles the close
 * button and refills the same model through getTableModel whenever the service calls its update. A
 * fifth, hidden column holds each row's error text, which is shown as a tooltip on the info icon.
 */
package com.cg.cgsw.client.dispatch;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EKvConnectDispatchStatus;
import com.cg.cgsw.dmp.objectcollection.dto.kim.DtoKimOutboxEntry;
import com.cg.cgsw.domain.service.KimOutboxService;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.jdesktop.application.Application;

public class KIMOutboxView extends JDialog {

	private static final long serialVersionUID = -2567724664810026005L;

	private ViewInitialization viewinit = new ViewInitialization();
	/**
	 * Created during field initialization, before the constructor body runs, so the controller
	 * registers with the service and adds its window listener before any component exists.
	 */
	private KimOutboxController controller = new KimOutboxController(this);

	private JPanel pnlTopPanel;
	private JPanel pnlDataPanel;
	private JButton btnClose;
	private JButton btnHelp;

	private CustomJXTable tblOutbox;
	/**
	 * Header texts in model column order. The fourth header is blank for the info icon column, and
	 * the fifth is a fixed key for the error column that formatTableColumns hides.
	 */
	private String[] TABLE_COLUMNS;
	private DefaultTableModel tableModel;

	public KIMOutboxView(JFrame frame) {
		super(frame);
		// Must run before initGUI and before showTable, since createTableModel passes these
		// headers to the model.
		setTableColumns();
		initGUI();
	}

	private void setTableColumns() {
		TABLE_COLUMNS = new String[]{
                viewinit.getLabelreader().getValue("MODULE"),
                viewinit.getLabelreader().getValue("FILE_NAME"),
                viewinit.getLabelreader().getValue("DISPATCH_STATUS_LONG"),
                "",
                "HIDDEN_HINT"
        };
	}

	private void initGUI() {
		setPreferredSize(new Dimension(690, 417));
		setTitle(viewinit.getLabelreader().getValue("KIM_OUTBOX"));
		setResizable(false);
		// Null layouts here and on both panels mean every component is placed only by its
		// setBounds values.
		getContentPane().setLayout(null);

		pnlTopPanel = new JPanel();
		getContentPane().add(pnlTopPanel);
		pnlTopPanel.setLayout(null);
		pnlTopPanel.setBounds(0, 0, 676, 378);
		pnlTopPanel.setBackground(viewinit.getColors()[3]);

		pnlDataPanel = new JPanel();
		pnlDataPanel.setBackground(viewinit.getColors()[2]);
		pnlTopPanel.add(pnlDataPanel);
		pnlDataPanel.setLayout(null);
		pnlDataPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		pnlDataPanel.setBounds(12, 12, 654, 332);

		addBtnClose();
		addBtnHelp();

		setSize(680, 425);
		pack();
		// Injects resource values into the content pane's components, matched by their component
		// names.
		Application
				.getInstance()
				.getContext()
				.getResourceMap(this.getClass())
				.injectComponents(getContentPane());
	}

	private void addBtnClose() {
		btnClose = new JButton();
		pnlTopPanel.add(btnClose);
		btnClose.setBounds(556, 348, 110, 26);
		// Named btnOk although the field is btnClose, so resources keyed by that name apply to it;
		// the controller matches on the action command btnClose instead.
		btnClose.setName("btnOk");
		btnClose.setText(viewinit.getLabelreader().getValue("OK"));
		btnClose.setActionCommand("btnClose");
		btnClose.addActionListener(controller);
	}

	private void addBtnHelp() {
		Icon helpIcon = new ImageIcon(getClass().getClassLoader().getResource("com/cg/cgsw/image/small/help.png"));
		btnHelp = new JButton();
		btnHelp.setIcon(helpIcon);
		pnlTopPanel.add(btnHelp);
		btnHelp.setMnemonic(KeyEvent.VK_H);
		btnHelp.setBounds(11, 348, 105, 26);
		btnHelp.setText(viewinit.getLabelreader().getValue("HELP"));
		// Registers the same help key on the button and on the root pane, so clicking Help and
		// pressing the help key anywhere in the dialog open the same topic.
		Help.getInstance().enableHelp(btnHelp, "KIM_OUTBOX");
		Help.getInstance().enableHelpKey(getRootPane(), "KIM_OUTBOX");
	}

	private void setupTableAppearance(JTable table) {
		// Keeps the header's current width and only raises its height to 40 pixels.
		table.getTableHeader().setPreferredSize(new Dimension(table.getTableHeader().getPreferredSize().width, 40));
		table.setRowHeight(30);
		table.setShowVerticalLines(true);
		table.setShowHorizontalLines(true);
		table.setIntercellSpacing(new Dimension(5, 5));
	}

	private void createTableModel() {
		// Starts empty; the controller adds the rows later. Every cell is read-only.
		tableModel = new DefaultTableModel(new Object[][]{}, TABLE_COLUMNS) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}

			@Override
			public Class<?> getColumnClass(int columnIndex) {
				// The status and info columns report Icon, so the table renders their values as
				// images. The info cell of an error-free row holds an empty string, which yields
				// no image.
				if (columnIndex == EKimOutboxColumns.DISPATCH_STATUS.getValue() || columnIndex == EKimOutboxColumns.INFO_ICON.getValue()) {
					return Icon.class;
				} else {
					return String.class;
				}
			}
		};
	}

	private void fillTableWithData() {
		controller.fillTableWithData(tableModel);
	}

	/**
	 * Takes a view row, maps it through the table's sorting to the model row, and reads the error
	 * text from the model, where the hidden column is still present.
	 */
	private String getErrorMessageForRow(int row) {
		return (String) tableModel.getValueAt(tblOutbox.convertRowIndexToModel(row), EKimOutboxColumns.ERROR_MESSAGE.getValue());
	}

	/**
	 * Each width is fixed by setting the preferred and maximum width to the same value, for
	 * example 90 pixels for the module column.
	 */
	private void formatTableColumns() {
		TableColumn modulColumn = tblOutbox.getColumn(EKimOutboxColumns.MODULE.getValue());
		modulColumn.setPreferredWidth(90);
		modulColumn.setMaxWidth(90);

		TableColumn fileNameColumn = tblOutbox.getColumn(EKimOutboxColumns.FILE_NAME.getValue());
		fileNameColumn.setPreferredWidth(340);
		fileNameColumn.setMaxWidth(340);

		TableColumn dispatchStatusColumn = tblOutbox.getColumn(EKimOutboxColumns.DISPATCH_STATUS.getValue());
		dispatchStatusColumn.setPreferredWidth(150);
		dispatchStatusColumn.setMaxWidth(150);

		TableColumn infoColumn = tblOutbox.getColumn(EKimOutboxColumns.INFO_ICON.getValue());
		infoColumn.setPreferredWidth(50);
		infoColumn.setMaxWidth(50);

		// Removal happens last and affects only the table's column model, so the error text stays
		// in the table model for getErrorMessageForRow.
		TableColumn errorMessageColumn = tblOutbox.getColumn(EKimOutboxColumns.ERROR_MESSAGE.getValue());
		tblOutbox.removeColumn(errorMessageColumn);
	}

	/**
	 * Must be called after construction; until then tblOutbox and tableModel are null, and
	 * getTableModel returns null. The model is filled before the table exists, so the first
	 * display already shows the current queue.
	 */
	public void showTable() {
		createTableModel();
		fillTableWithData();

		tblOutbox = new CustomJXTable() {
			public Component prepareRenderer(TableCellRenderer renderer, int row,
					int column) {
				Component component = super.prepareRenderer(renderer, row, column);

				// Only info cells that actually hold an icon get a tooltip with that row's error
				// message. The cast relies on the renderer returning a JLabel.
				if (column == EKimOutboxColumns.INFO_ICON.getValue()) {
					JLabel lbl = (JLabel) component;
					ImageIcon icon = (ImageIcon) lbl.getIcon();
					if (icon != null) {
						lbl.setToolTipText(getErrorMessageForRow(row));
					}
				}
				return component;
			}
		};
		tblOutbox.setModel(tableModel);
		setupTableAppearance(tblOutbox);
		tblOutbox.setBounds(10, 10, 630, 308);
		tblOutbox.setEnabled(false);
		tblOutbox.setBackground(viewinit.getColors()[2]);

		JScrollPane scrollPane = new JScrollPane(tblOutbox);

		JTableHeader header = tblOutbox.getTableHeader();
	       Font boldFont = new Font(header.getFont().getName(), Font.BOLD, header.getFont().getSize());
	     header.setFont(boldFont);
		// Comes after setupTableAppearance, so it turns off the horizontal and vertical grid lines
		// that method switched on.
		tblOutbox.setShowGrid(false);
		scrollPane.setBounds(10, 10, 630, 308);
		pnlDataPanel.add(scrollPane);

		// Needs tblOutbox and its columns, so it runs only after the model has been set on the
		// table.
		formatTableColumns();
	}

	//Test-Bereich
	public static void main(String[] args) {
		// On the event thread, fills the singleton service with a sent entry, a failed entry with
		// error code 50 and 100 in-progress entries, then shows the dialog.
		SwingUtilities.invokeLater(() -> {
            try {
                JFrame frame = new JFrame();
                KIMOutboxView kimOutboxView = new KIMOutboxView(frame);
                KimOutboxService kimOutboxService = KimOutboxService.getInstance();
                kimOutboxService.addDispatch(DtoKimOutboxEntry.builder()
                        .packageName("AB_12345")
                        .dmpModule(EDmpModule.AB)
                        .dispatchStatus(EKvConnectDispatchStatus.SEND_SUCCESS)
                        .errorCode(0)
                        .errorMessage("")
                        .build());
                kimOutboxService.addDispatch(DtoKimOutboxEntry.builder()
                        .packageName("DM1_12345")
                        .dmpModule(EDmpModule.DM1)
                        .dispatchStatus(EKvConnectDispatchStatus.SEND_ERROR)
                        .errorCode(50)
                        .errorMessage("unknown error")
                        .build());
                for (int i = 0; i < 100; i++) {
                    kimOutboxService.addDispatch(DtoKimOutboxEntry.builder()
                            .packageName("BK_12345" + i)
                            .dmpModule(EDmpModule.BK)
                            .dispatchStatus(EKvConnectDispatchStatus.IN_PROGRESS)
                            .errorCode(0)
                            .errorMessage("")
                            .build());
                }
                // Called after the entries are added, so the first fill already contains all 102
                // of them.
                kimOutboxView.showTable();
                frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                kimOutboxView.setLocationRelativeTo(null);
                // Set before setVisible, so setVisible blocks until the dialog is closed.
                kimOutboxView.setModal(true);
                kimOutboxView.setVisible(true);
            } catch (Exception e) {
                Logger.getInstance().error(KIMOutboxView.class, e);
            }
        });
	}

	/**
	 * Used by the controller's update to refill this same model in place.
	 */
	public DefaultTableModel getTableModel() {
		return tableModel;
	}
}
