/*
 * Builds a modal recall-list dialog on top of AbstractDialogTemplate and sends its button,
 * checkbox, combo-box and key events to one RecallViewController. Loading data is left to the
 * controller. The view keeps a TableRowSorter whose row filter is rebuilt from the rowFilters map
 * each time a filter is added or removed. The sorter is created only in resetTable, so filters
 * have no effect before the first table reset. On close, the table model saves the contacted
 * status.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.image.IconFactory;

import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.RowFilter;
import javax.swing.WindowConstants;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.sort.TableSortController;

public class RecallView extends AbstractDialogTemplate
{
	private static final long serialVersionUID = -5220411940822178740L;
	
	/**
	 * Action commands that the controller reads to tell the refresh button and the two filter
	 * checkboxes apart.
	 */
	public static final String REFRESH_SEARCH = "REFRESH_SEARCH";
	public static final String FILTER_CONTACTED = "FILTER_CONTACTED";
	public static final String FILTER_NEWER_DOCU_EXISTS = "FILTER_NEWER_DOCU_EXISTS";

	private JPanel pnlRefreshOverlay;

	private RecallViewModel model;
	private JButton btnPrint;
	private JButton btnLetter;
	private RecallViewController controller;

	private TableRowSorter<TableModel> sorter;
	private TableSortController sorterController;
	private JLabel lblHide;
	private JCheckBox cbFilterContacted;
	private JCheckBox cbFilterAlreadyCreated;

	/**
	 * Holds at most one filter per SpecialRowFilter key, so adding the same key twice replaces the
	 * filter instead of stacking it.
	 */
	HashMap<SpecialRowFilter, RowFilter<Object, Object>> rowFilters = new HashMap<>();

	/**
	 * Starts the dialog on its own with no parent frame. setModal(true) makes setVisible block
	 * until the dialog closes.
	 */
	public static void main(String[] args)
	{
		JDialog dialog = new RecallView(null);
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setResizable(false);
		{
			Image iconImage = IconFactory.getInstance().getIcon().getImage();
			dialog.setIconImage(iconImage);	
		}
		dialog.setModal(true);
		dialog.setVisible(true);

		dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}

	public RecallView(JFrame frame)
	{
		super(frame);
		// The model must exist before init, which reads its extended filter model.
		model = getModel();
		// The controller is created before init because init registers it as a listener on many
		// components.
		controller = new RecallViewController(this);
		init();
		controller.doStyling();
		addKeyListeners(this);
		addTableMouseListener();
		
	}

	private void init()
	{
		setTitle("Recall-Liste");
		
		setBorderTitle(getPnlFilterPanel(), "Recall-Liste für");
		setBorderTitle(getPnlTimePanel(), "Wiedervorstellungstermin");
		
		getCbbExtendedFilter().setModel(model.getExtendedFilterModel());
		getCbbExtendedFilter().addActionListener(controller);
		
		{
			getPnlButtonPanel().add(getBtnPrint());
			getPnlButtonPanel().add(getBtnLetter());
		}
		
		getTable().addKeyListener(controller);
		
		{
			pnlFilterPanel.add(getLblHide());
			pnlFilterPanel.add(getCBFilterContacted());
			pnlFilterPanel.add(getCBFilterAlreadyCreated());
		}
		
		{ // Makes the refresh icon visible 
			pnlRefreshOverlay = new OverLay(x, getViewinit());
			pnlDataPanel.add(pnlRefreshOverlay);
			pnlDataPanel.moveToFront(pnlRefreshOverlay);
		}
		
		JButton btnRefreshSearch = new JButton();
		{
			btnRefreshSearch.setText("Suche aktualisieren");
			btnRefreshSearch.setSize(120, 22);
			btnRefreshSearch.setBounds(148, 20, 160, 26);
			btnRefreshSearch.setActionCommand(REFRESH_SEARCH);
			btnRefreshSearch.addActionListener(controller);
			pnlButtonPanel.add(btnRefreshSearch);
		}
		
		// Replaces the base controller with this dialog's controller, so the doctor combo and exit
		// button are handled only by RecallViewController.
		getCbbDoctor().removeActionListener(abstractController);
		getCbbDoctor().addActionListener(controller);
		getBtnExit().removeActionListener(abstractController);
		getBtnExit().addActionListener(controller);
			
		// On closing, the contacted flags in the current table model are saved. Closing still
		// works if the table was never reset, because only the model is read.
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				RecallViewTableModel tableModel = (RecallViewTableModel) getTable().getModel();
				tableModel.saveContactedStatus();
			}
		});
		
		calendar.setSelectionInterval(UseCalendar.getFirstDayForShow(), UseCalendar.getLastDayForShow());
	}

	/**
	 * Binds a new sorter to the current table model. Each later model change runs
	 * initFilterAfterSearch again, so checked filters come back after every reload.
	 */
	private void initTableFilters()
	{
		sorter = new TableRowSorter<TableModel>(getTable().getModel());
		getTable().setRowSorter(sorter);

		getTable().getModel().addTableModelListener(e ->
		{
			initFilterAfterSearch();
		});
	}

	/**
	 * Moving the overlay to the front or back keeps it from covering the table when hidden. The
	 * repaint shows the change at once.
	 */
	public void showOverlay(boolean showOverlay)
	{
		pnlRefreshOverlay.setVisible(showOverlay);
		if (showOverlay)
		{
			pnlDataPanel.moveToFront(pnlRefreshOverlay);
		}
		else
		{
			pnlDataPanel.moveToBack(pnlRefreshOverlay);
		}
		pnlDataPanel.repaint();
	}

	public JButton getBtnPrint()
	{
		if (btnPrint == null)
		{
			btnPrint = new JButton();
			btnPrint.setText(viewinit.getLabelreader().getValue("PRINT"));
			btnPrint.setMnemonic(KeyEvent.VK_D);
			// Both button positions are offsets from the inherited width x, which keeps them near
			// the right edge.
			btnPrint.setBounds(x - 427, 20, 130, 26);
			btnPrint.addActionListener(controller);
		}
		return btnPrint;
	}

	public JButton getBtnLetter()
	{
		if (btnLetter == null)
		{
			btnLetter = new JButton();
			btnLetter.setText("Serienbrief");
			btnLetter.setMnemonic(KeyEvent.VK_S);
			btnLetter.setBounds(x - 294, 20, 130, 26);
			btnLetter.addActionListener(controller);
		}
		return btnLetter;
	}

	public JLabel getLblHide()
	{
		if (lblHide == null)
		{
			lblHide = new JLabel();
			lblHide.setBounds(8, 229, 300, 20);
			lblHide.setText("Ausblenden von:");
			lblHide.setOpaque(false);
		}
		return lblHide;
	}

	public JCheckBox getCBFilterContacted()
	{
		if (cbFilterContacted == null)
		{
			cbFilterContacted = new JCheckBox();
			cbFilterContacted.setBounds(8, 249, 300, 20);
			cbFilterContacted.setText("bereits kontaktierten Patienten");
			cbFilterContacted.setOpaque(false);
			cbFilterContacted.setActionCommand(FILTER_CONTACTED);
			cbFilterContacted.addActionListener(controller);
			cbFilterContacted.setFont(cbFilterContacted.getFont().deriveFont(12f));
		}
		return cbFilterContacted;
	}

	public JCheckBox getCBFilterAlreadyCreated()
	{
		if (cbFilterAlreadyCreated == null)
		{
			cbFilterAlreadyCreated = new JCheckBox();
			cbFilterAlreadyCreated.setBounds(8, 272, 300, 20);
			cbFilterAlreadyCreated.setText("bereits erstellten Dokumentationen");
			cbFilterAlreadyCreated.setOpaque(false);
			cbFilterAlreadyCreated.setActionCommand(FILTER_NEWER_DOCU_EXISTS);
			cbFilterAlreadyCreated.addActionListener(controller);
			cbFilterAlreadyCreated.setFont(cbFilterAlreadyCreated.getFont().deriveFont(12f));
			// Selected by default, so the first search hides rows that already have a newer
			// documentation.
			cbFilterAlreadyCreated.setSelected(true);
		}
		return cbFilterAlreadyCreated;
	}

	@Override
	public void callback()
	{
	}

	/**
	 * Builds a filter for the enum's column and then rebuilds the sorter's combined filter at
	 * once.
	 */
	public void addColumnFilter(SpecialRowFilter cFilter)
	{
		RecallViewTableModel tableModel = (RecallViewTableModel) getTable().getModel();
		switch (cFilter)
		{
		case CONTACTED_FILTER:
			rowFilters.put(cFilter,
					getFilterForColumn(RecallViewTableModel.ETableColumn.CONTACTED.getIndex()));
			break;
		case EXISTING_DOCU_FILTER:
			rowFilters.put(cFilter,
					getFilterForColumn(RecallViewTableModel.ETableColumn.NEW_DOC_EXISTS.getIndex()));
		default:
			break;
		}

		applyFilters();
	}

	public void removeColumnFilter(SpecialRowFilter cFilter)
	{
		rowFilters.remove(cFilter);
		applyFilters();
	}

	/**
	 * Hides a row only when the cell in the given column is Boolean true. For example, with column
	 * CONTACTED, a true cell is hidden, while false or a non-Boolean value is kept. All other
	 * columns are checked, but none of them affect the result.
	 */
	private RowFilter<Object, Object> getFilterForColumn(int column)
	{
		return new RowFilter<Object, Object>()
		{
			@Override
			public boolean include(Entry<?, ?> entry)
			{
				for (int i = entry.getValueCount() - 1; i >= 0; i--)
				{
					Object value = entry.getValue(i);
					if (value instanceof Boolean)
					{
						if (i == column && value.equals(true))
						{
							return false;
						}
					}
				}
				return true;
			}
		};
	}

	private void applyFilters()
	{
		// Without a sorter there is nothing to filter yet, and the map entries take effect at the
		// next applyFilters.
		if (sorter == null)
		{
			return;
		}
		resetFilter();

		// An AND over an empty set of filters lets every row through, so removing the last filter
		// shows the whole table again. The row counter is refreshed after filtering.
		RowFilter combinedRowFilters = RowFilter.andFilter(rowFilters.values());
		sorter.setRowFilter(combinedRowFilters);
		setLblTableCounterText();
	}

	/**
	 * Installs an include-all filter before the combined filter replaces it.
	 */
	private void resetFilter()
	{
		RowFilter<Object, Object> resetFilter = new RowFilter<Object, Object>()
		{
			@Override
			public boolean include(Entry<?, ?> entry)
			{
				return true;
			}
		};

		sorter.setRowFilter(resetFilter);
	}

	/**
	 * Only adds filters for the checked boxes. Unchecked ones are dropped through
	 * removeColumnFilter, presumably from the controller. Each add refilters the table, so two
	 * checked boxes filter it twice.
	 */
	public void initFilterAfterSearch()
	{
		boolean isFilterContactedSelected = getCBFilterContacted().isSelected();
		boolean isFilterAlreadyCreatedSelected = getCBFilterAlreadyCreated().isSelected();

		if (isFilterAlreadyCreatedSelected)
		{
			addColumnFilter(SpecialRowFilter.EXISTING_DOCU_FILTER);
		}
		if (isFilterContactedSelected)
		{
			addColumnFilter(SpecialRowFilter.CONTACTED_FILTER);

		}
	}

	public void resetTable()
	{
		// Clearing the field makes getTable return a new table for the viewport. The sorter is
		// then tied to that table's model.
		table = null;
		pnlTableScrollPanel.setViewportView(getTable());
		initTableFilters();
	}

	@Override
	protected void registerHelpButton()
	{
		Help.getInstance().enableHelp(getBtnGoToHelp(), "RECALL_VIEW");
		Help.getInstance().enableHelpKey(getRootPane(), "RECALL_VIEW");
	}

	@Override
	public void updateTable()
	{
		showOverlay(true);
	}

	void updateTableInternaly()
	{
		controller.loadData(this);
	}

	/**
	 * Keys of the rowFilters map, one per hide checkbox.
	 */
	enum SpecialRowFilter
	{
		CONTACTED_FILTER, EXISTING_DOCU_FILTER;
	}

	@Override
	protected void filterForDoctors(JXTable table)
	{
		controller.filterForDoctors();
	}

	/**
	 * Created lazily, so the constructor and other callers share one model.
	 */
	public RecallViewModel getModel()
	{
		if (model == null)
		{
			model = new RecallViewModel(viewinit);
		}
		return model;
	}

	public TableRowSorter<TableModel> getSorter()
	{
		return sorter;
	}
}
