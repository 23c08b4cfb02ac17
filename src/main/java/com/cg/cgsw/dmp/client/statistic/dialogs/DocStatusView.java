/*
 * Swing dialog that lists documentation statistics, built on AbstractDialogTemplate with
 * DocStatusModel as its data source and DocStatusController as the listener for buttons, the
 * dispatch-status filter and row selection. The constructor gets the model, then creates the
 * controller, then wires the components, and only then schedules the first table load on the event
 * thread. updateTable replaces the table model with a fresh one from the model, updates the row
 * counter, filters by doctor and hides the doctor column, all inside a Sentry transaction and
 * spans. Changing the time option and callback() both reload the table the same way.
 */
package com.cg.cgsw.dmp.client.statistic.dialogs;

import com.cg.cgsw.client.controls.CheckedComboBox;
import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.communication.help.Help;
import com.cg.cgsw.communication.sentry.SentryConnector;

import io.sentry.ISpan;
import io.sentry.ITransaction;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * This View handles all Interaction with the users GUI
 */
public class DocStatusView extends AbstractDialogTemplate
{
    private static final long serialVersionUID = -5220411940822178740L;
    /**
     * Created lazily by getModel; it must exist before init, because init reads its combo box
     * model.
     */
    private DocStatusModel               model;
    
    private JComboBox                    cbbTimeOption;
    private JButton                      btnPrint;
    private JButton                      btnShow;
    private JButton                      btnEdit;
    private DocStatusController          controller;
    private JFrame parentFrame;

    /**
     * Default Constructor for the DocState View.
     * @param frame The parent frame of this dialog
     */
    public DocStatusView(JFrame frame)
    {
        super(frame);
        parentFrame = frame; 
        // The model must be obtained before init runs, since init reads model.getComboboxModel().
        model       = getModel();
        controller  = new DocStatusController(this);
        init();
        // Deferred so the first query runs after the dialog has been fully built.
        SwingUtilities.invokeLater(new Runnable() 
        {
            public void run()
            {
                updateTable();
            }
        });
        
        addKeyListeners(this);
        
        getTable().getSelectionModel().addListSelectionListener(controller);
    }

    public String getDocStatusSelectionText()
	{
		// The cast holds only while cbbExtendedFilter is a CheckedComboBox, the type
		// createNewComboBox returns.
		return ((CheckedComboBox<?>)cbbExtendedFilter).getSelectedText();
	}

	@Override
	protected JComboBox createNewComboBox()
	{
		return new CheckedComboBox<>(this); 
	}

	/**
     * Handles all the Initialization stuff.
     */
    private void init()
    {  
        setTitle("Dokumentationsstatistik");
        setBorderTitle(getPnlFilterPanel(), viewinit.getLabelreader().getValue("DOCUMENTATION"));
        setBorderTitle(getPnlTimePanel(), viewinit.getLabelreader().getValue("TIME_OPTIONS"));
        
        // The checkable state items placed here are read back by label text in
        // DocStatusModel.translateStateComboBoxToParameter.
        getCbbExtendedFilter().setModel(model.getComboboxModel());
     
        getPnlTimePanel().add(getCbbTimeOption());
        getPnlButtonPanel().add(getBtnPrint());
        getPnlButtonPanel().add(getBtnShow());
        getPnlButtonPanel().add(getBtnEdit());
        getPnlFilterPanel().add(getLblDispatchStatus());
        getPnlFilterPanel().add(getLblDispatchStatusSubText());
        getPnlFilterPanel().add(getComboFilterDispatchStatus());
        // Dispatch-filter changes go to the controller, not straight to a reload.
        cbbFilterDispatchStatus.addActionListener(controller);
    }
    
    public JComboBox getCbbTimeOption()
    {
        if (cbbTimeOption == null)
        {
            // Labels use the same keys that DocStatusModel.translateComboboxToParameter turns into
            // codes 1 to 3.
            ComboBoxModel cbbTimeOptionModel = new DefaultComboBoxModel<String>(new String[] {viewinit.getLabelreader().getValue("DATE_CREATE"), 
                                                                                              viewinit.getLabelreader().getValue("DATE_PRINT"), 
                                                                                              viewinit.getLabelreader().getValue("DATE_SEND")});
            cbbTimeOption = new JComboBox();
            cbbTimeOption.setModel(cbbTimeOptionModel);
            cbbTimeOption.setBounds(160, 17, 249, 22);
            cbbTimeOption.setActionCommand("cbbTimeOption");
            cbbTimeOption.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // The reload runs synchronously, so the wait cursor covers the whole query.
                    setWaitCursor();
                    updateTable();
                    setNormalCursor();
                }
            });
        }
        return cbbTimeOption;
    }
    
    public JButton getBtnPrint()
    {
        if (btnPrint == null)
        {
            btnPrint = new JButton();
            btnPrint.setText(viewinit.getLabelreader().getValue("LIST_SHOW_PRINT"));
            btnPrint.setMnemonic(KeyEvent.VK_A);
            // The three buttons sit at x-582, x-442 and x-302; each is 136 wide, leaving 4 pixels
            // between them.
            btnPrint.setBounds(x-582, 20, 136, 26);
            btnPrint.addActionListener(controller);
        }
        return btnPrint;
    }
    
    public JButton getBtnShow()
    {
        if (btnShow == null)
        {
            btnShow = new JButton();
            btnShow.setText(viewinit.getLabelreader().getValue("DOCU_SHOW_PRINT"));
            btnShow.setMnemonic(KeyEvent.VK_D);
            btnShow.setBounds(x-442, 20, 136, 26);
            btnShow.addActionListener(controller);
        }
        return btnShow;
    }
    
    public JButton getBtnEdit()
    {
        if (btnEdit == null)
        {
            btnEdit = new JButton();
            btnEdit.setText(viewinit.getLabelreader().getValue("EDIT"));
            btnEdit.setMnemonic(KeyEvent.VK_B);
            btnEdit.setBounds(x-302, 20, 136, 26);
            btnEdit.addActionListener(controller);
        }
        return btnEdit;
    }

    @Override
    protected void registerHelpButton()
    {
        Help.getInstance().enableHelp(getBtnGoToHelp(), "DOC_STATUS_VIEW");
        Help.getInstance().enableHelpKey(getRootPane(), "DOC_STATUS_VIEW");
    }
    
    @Override
    public void updateTable()
    {
        CustomCursor.setWaitCursorForAllComponents(this);
        final String DOC_STATISTIC_UPDATE = "Documentation Statistic - update";
        ITransaction transactionDocStatus = SentryConnector.getInstance().startTransaction(DOC_STATISTIC_UPDATE, "start loading documentations");

        ISpan spanGetTableModel = SentryConnector.getInstance().startSpan(DOC_STATISTIC_UPDATE, "getTableModel()");
        // The model queries again unless its reuse flag is set.
        getTable().setModel(getModel().getTableModel());
        
        setLblTableCounterText();
        SentryConnector.getInstance().finishSpan(spanGetTableModel);
        ISpan spanFilterForDoctors = SentryConnector.getInstance().startSpan(DOC_STATISTIC_UPDATE, "filterForDoctors()");
        
        // Guarded because the transaction can be null here.
        if (transactionDocStatus != null)
        {
            // The tag records the row count before the doctor filter is applied.
            transactionDocStatus.setTag("documentationCount", String.valueOf(getTable().getRowCount()));
        }
        
        filterForDoctors(getTable());
        // Must match the last title in DocStatusModel.getTitles, and has to run after every
        // setModel because the new model brings its own columns.
        table.getColumnExt("DoctorLanr (nicht sichtbar)").setVisible(false);
        SentryConnector.getInstance().finishSpan(spanFilterForDoctors);
        selectFirstRow(getTable());
        CustomCursor.setNormalCursorForAllComponents(this);
        SentryConnector.getInstance().finishTransaction(transactionDocStatus);
    }

    /**
     * Erzeugt beim ersten Aufruf das View Model und gibt es zurück.
     * @return Gibt<b> model</b> zurück
     */
    public DocStatusModel getModel()
    {
        if (model == null)
        {
            model = new DocStatusModel(this);
        }
        return model; 
    }

    public JFrame getFrame()
    {
        return parentFrame;
    }

    @Override
    public void callback()
    {
        // Reloads the table, using the same query path as the constructor.
        updateTable();
    }
}
