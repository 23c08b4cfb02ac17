/*
 * Shows medical data entries in a non-modal dialog, with a type combo box above a sortable,
 * read-only table. Both models come from a MedicalDataController built from the passed list, and
 * that controller also listens to the combo box. A static flag lets openMedicalDataView show only
 * one dialog at a time, and hiding the dialog clears the flag.
 */
package com.cg.cgsw.dmp.client.utlis;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.domain.cgmAssist.MedicalData;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.decorator.HighlighterFactory;

public class MedicalDataView extends JDialog
{
	private ViewInitialization viewinit;
	private MedicalDataController controller;
	
	private JPanel pnlMain;
	private JPanel pnlData;
	private JPanel pnlFilter;
	private JLabel lblType;
	private JComboBox cbbFilter;
	private CustomJXTable tblMedicalData;
	private JScrollPane scrollPane;
	
	private TableModel tableModel;
	
	private final int dialogHeight = 660;
	private final int dialogWidth = 380;
	
	/**
	 * Shared by all instances: it is set at the end of the constructor and cleared when the dialog
	 * is hidden, which JDialog's default close operation does.
	 */
	private static boolean isOpen = false;
	
	public MedicalDataView(JDialog parent, ArrayList<MedicalData> medicalDataList)
	{
		super(parent);
		viewinit = new ViewInitialization();
		// The controller must exist before initDialog runs, because the lazy getters for the combo
		// box and the table ask it for their models.
		controller = new MedicalDataController(this, viewinit, medicalDataList);
		initDialog();
		// With no parent the dialog keeps its packed size and default position. With a parent it
		// sits against the parent's right edge at the same y: a parent at x=100 with width 500
		// puts the dialog at x=600.
		if( parent != null)
			this.setBounds( parent.getX() + parent.getWidth(), parent.getY(), dialogWidth, dialogHeight);
		// The combo box starts with no selection, so choosing index 0 here is a real change and
		// fires an action event to the controller once all components exist.
		getCbbFilter().setSelectedIndex( 0);
		isOpen = true;
	}

	public void initDialog()
	{
		// A preferred size rather than a fixed one, so pack() in openMedicalDataView gives 380 by
		// 660 while the user can still resize.
		setPreferredSize( new Dimension( dialogWidth, dialogHeight));
		setResizable( true);
		setTitle( viewinit.getLabelreader().getValue( "MEDICAL_DATA"));
		
		pnlMain = new JPanel();
		pnlMain.setLayout( new BorderLayout());
		pnlMain.setBackground( viewinit.getColors()[3]);
		pnlMain.setBorder( new EmptyBorder( 10, 10, 10, 10));
		getContentPane().add( pnlMain);

		pnlFilter = new JPanel();
		pnlFilter.setLayout( new BoxLayout( pnlFilter, BoxLayout.X_AXIS));
		pnlFilter.setBorder( new EmptyBorder( 5, 5 ,5, 5));
		pnlFilter.add( getLblType(), Component.LEFT_ALIGNMENT);
		pnlFilter.add(  Box.createRigidArea( new Dimension( 40, 0)));
		pnlFilter.add( getCbbFilter());

		pnlData = new JPanel();
		pnlData.setLayout( new BorderLayout());
		pnlData.setBorder( new EmptyBorder( 5, 5 ,5, 5));
		pnlData.setBackground( viewinit.getColors()[2]);
		pnlData.setBorder( BorderFactory.createEtchedBorder( javax.swing.border.EtchedBorder.LOWERED));
		pnlMain.add( pnlData, BorderLayout.CENTER);
		
		pnlData.add( pnlFilter, BorderLayout.NORTH);
		scrollPane = new JScrollPane();
		scrollPane.setViewportView( getTblMedicalData());
		pnlData.add( scrollPane, BorderLayout.CENTER);
		
		// Only the hide event does anything: clearing the flag lets openMedicalDataView open a new
		// dialog after this one is closed.
		addComponentListener( new ComponentListener()
		{
			@Override
			public void componentResized(ComponentEvent e){};
			
			@Override
			public void componentMoved(ComponentEvent e){};
			
			@Override
			public void componentShown(ComponentEvent e){};

			@Override
			public void componentHidden(ComponentEvent e)  
			{
				isOpen = false;
			};
		}); 
	}

	// *** getter objects***
	private JLabel getLblType()
	{
		if( lblType == null)
		{
			lblType = new JLabel();
			lblType.setText( viewinit.getLabelreader().getValue( "MEDICAL_DATA_TYPE"));
			lblType.setHorizontalAlignment(SwingConstants.LEFT);
			lblType.setAlignmentX( Component.LEFT_ALIGNMENT);
			lblType.setMinimumSize( new Dimension( 50,50));
		}
		return lblType;
	}
	
	public JComboBox getCbbFilter()
	{
		if( cbbFilter == null)
		{
			cbbFilter = new JComboBox();
			cbbFilter.setModel( controller.getCbbFilterModel());
			// The selection is cleared before the listener is attached, so no event fires here and
			// the constructor's later choice of index 0 counts as a change.
			cbbFilter.setSelectedIndex( -1);
			cbbFilter.addActionListener( controller);
			cbbFilter.setName( "cbbFilter");
		}
		return cbbFilter;
	}

	public CustomJXTable getTblMedicalData()
	{
		if( tblMedicalData == null)
		{
			tblMedicalData = new CustomJXTable();
			// The model is also kept in a field. Rows alternate between palette colours 2 and 7.
			tableModel = controller.getMedicalDataModel();
			tblMedicalData.setModel( tableModel);
			tblMedicalData.setEditable( false);
			tblMedicalData.setSortable( true);
			tblMedicalData.setHighlighters(  HighlighterFactory.createAlternateStriping( 
					viewinit.getColors()[2], viewinit.getColors()[7])); // Zebra 
			tblMedicalData.setShowHorizontalLines( false);
			tblMedicalData.setShowVerticalLines( false);
			tblMedicalData.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			tblMedicalData.setBackground( viewinit.getColors()[7]);
		}
		return tblMedicalData;
	}

	//****** public methods *****
	public static void openMedicalDataView( JDialog parent, ArrayList<MedicalData> medicalData)
	{
		// A call while a dialog is open does nothing. Any exception during construction or display
		// goes to ExceptionHandler instead of propagating.
		if( !isOpen)
		{
			try
			{
				MedicalDataView view = new MedicalDataView( parent, medicalData);
				view.pack();
				view.setModal( false);
				view.setVisible( true);
			}catch (Exception ex)
			{
				ExceptionHandler.showExcpetion( MedicalDataView.class, ex);
			}
		}
	}
	
	// ******* testing main methode ******
	
	public static void main( String[] args) 
	{
		// Manual test entry point: builds 80 entries of three types (20, 20 and 40) and opens the
		// dialog with no parent.
		DtoStartParameter.setHostIdAis( "1");
		ArrayList<MedicalData> medicalDataList = new ArrayList<>();
		for( int i=0; i<20; i++)
			medicalDataList.add(  MedicalData.builder().date("15.01.2020").type( "Diagnose").text( "Diagnose" + i).build());
		for( int i=0; i<20; i++)
			medicalDataList.add(  MedicalData.builder().date("15.02.2020").type( "Medikament").text( "Medikament" + i).build());
		for( int i=0; i<40; i++)
			medicalDataList.add(  MedicalData.builder().date("10.02.2020").type( "Labor").text( "Labor" + i).build());
		openMedicalDataView( null, medicalDataList);
	}
}
