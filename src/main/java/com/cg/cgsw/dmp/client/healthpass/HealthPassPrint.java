/*
 * Shows one year's health pass as a table and sends its white print panel to the printer. The
 * constructor builds the whole view once in initGUI. The table model takes its rows from ROWS and
 * its columns from the EHealthPassType values, and reads each cell from that type's DtoPassData by
 * calling getters found through reflection. The Print button calls print(), which hands this
 * dialog as a Printable to the PrintManager. The manager then calls back print(Graphics,
 * PageFormat, int), which renders only pnlPrint, so the button bar never reaches paper.
 */
package com.cg.cgsw.dmp.client.healthpass;

import com.cg.cgsw.client.controls.CustomCursor;
import com.cg.cgsw.device.printer.PrintManager;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.objectcollection.dto.DtoHealthPass;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPassData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPatientShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EHealthPassType;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.PatientService;
import com.cg.cgsw.utilities.api.IResourceReader;
import com.cg.cgsw.utilities.date.UseCalendar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Druckansicht des Gesundheitspasses eines Jahres: je Angabe eine Zeile, je Teil des Passes
 * (Jahresziele und die vier Quartale) eine Spalte. "Drucken" gibt die Ansicht über den
 * {@link PrintManager} aus.
 */
public class HealthPassPrint extends JDialog implements Printable {

    private static final long  serialVersionUID = 6352360915519823570L;

    /**
     * Label key and the value keys of DtoPassData (see DtoPassMapping) of each printed row. A
     * second value is joined with " / ", a unit key is appended to the value.
     */
    private static final String[][] ROWS = {
            { "HEALTHPASS_WEIGHT", "WIEGHT" },
            { "HEALTHPASS_WAIST_SIZE", "WAIST_SIZE" },
            { "HEALTHPASS_BLOOD_PRESSURE", "BLOOD_PRESSURE_S", "BLOOD_PRESSURE_D" },
            { "HEALTHPASS_GLUCOSE", "GLUCOSE_FROM", "GLUCOSE_UNTIL", "GLUCOSE_UNIT" },
            { "HEALTHPASS_HBA1C", "HBA1C", null, "HBA1C_UNIT" },
            { "HEALTHPASS_HYPOGLYKAMIEN", "HYPOGLYKAMIEN" },
            { "HEALTHPASS_SELFCONTROL", "SELFCONTROL" },
            { "HEALTHPASS_INJECTION_LOCATIONS", "INJECTION_LOCATIONS" },
            { "HEALTHPASS_FOOT", "FOOT" },
            { "HEALTHPASS_CHOLESTERIN", "CHOLESTERIN", null, "CHOLESTERIN_UNIT" },
            { "HEALTHPASS_HDL_CHOLESTERIN", "HDL_CHOLESTERIN", null, "HLDL_CHOLESTERIN_UNIT" },
            { "HEALTHPASS_LDL_CHOLESTERIN", "LDL_CHOLESTERIN", null, "HLDL_CHOLESTERIN_UNIT" },
            { "HEALTHPASS_TRIGLYCERIDE", "TRIGLYCERIDE", null, "TRIGLYCERIDE_UNIT" },
            { "HEALTHPASS_MIKROALBUMINURIE", "MIKROALBUMINURIE" },
            { "HEALTHPASS_SERUM_KREATININ", "SERUM_KREATININ", null, "SERUM_KREATININ_UNIT" },
            { "HEALTHPASS_EGFR", "EGFR" },
            { "HEALTHPASS_AUGENBEFUND", "AUGENBEFUND" },
            { "HEALTHPASS_PHYSICAL_EXAMINATION", "PHYSICAL_EXAMINATION" },
            { "HEALTHPASS_INVESTIGATION", "INVESTIGATION" },
            { "HEALTHPASS_ILLNESS", "ILLNESS" },
            { "HEALTHPASS_SICK_DAYS", "SICK_DAYS" },
            { "HEALTHPASS_HOSPITAL_DAYS", "HOSPITAL_DAYS" },
            { "HEALTHPASS_SMOKING", "SMOKING" },
            { "HEALTHPASS_WELL_BEING", "WELL_BEING" },
            { "HEALTHPASS_AGREEMENT", "AGREEMENT" },
            { "HEALTHPASS_AGREEMENT2", "AGREEMENT2" },
            { "HEALTHPASS_PASS_DATE", "PASS_DATE" } };

    private ViewInitialization viewinit;
    private IResourceReader    label;
    private DtoHealthPass      healthPass;
    /**
     * One manager instance serves both print paths: the button's print() starts the job with it,
     * and the Printable callback renders pages through it.
     */
    private PrintManager       printManager     = new PrintManager();

    private JPanel             pnlTopPanel;
    private JPanel             pnlPrint;
    private JTable             tblPass;
    private JButton            btnPrint;
    private JButton            btnExit;

    /**
     * The pass is stored before initGUI runs, because building the view reads its year, its
     * patient id and its data for each pass type.
     */
    public HealthPassPrint( JFrame frame, DtoHealthPass healthPass ) {
        super( frame );
        this.healthPass = healthPass;
        viewinit = new ViewInitialization();
        label = viewinit.getLabelreader();
        initGUI();
        viewinit.registerEscapeKey( this );
    }

    private void initGUI() {
        pnlTopPanel = new JPanel();
        pnlTopPanel.setLayout( new BorderLayout( 0, 7 ) );
        pnlTopPanel.setBackground( viewinit.getColors()[3] );
        pnlTopPanel.setBorder( BorderFactory.createEmptyBorder( 7, 7, 7, 7 ) );
        getContentPane().add( pnlTopPanel, BorderLayout.CENTER );

        // The printed page: white, with the table header placed by hand because the table has no
        // scroll pane (a scroll pane would print only its visible part).
        pnlPrint = new JPanel( new BorderLayout( 0, 5 ) );
        pnlPrint.setBackground( Color.WHITE );
        pnlPrint.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
        pnlTopPanel.add( pnlPrint, BorderLayout.CENTER );

        JPanel pnlHead = new JPanel( new BorderLayout() );
        pnlHead.setOpaque( false );
        // The title joins the label text and the pass year with a space.
        JLabel lblTitle = new JLabel( label.getValue( "HEALTHPASS_TITLE" ) + " " + healthPass.getYear() );
        lblTitle.setFont( lblTitle.getFont().deriveFont( Font.BOLD, 16f ) );
        pnlHead.add( lblTitle, BorderLayout.NORTH );
        // The patient line is looked up once while the dialog is built; see getPatientText for the
        // empty case.
        pnlHead.add( new JLabel( getPatientText() ), BorderLayout.CENTER );
        pnlHead.add( new JLabel( label.getValue( "DATE_PRINT" ) + " " + UseCalendar.getToday() ), BorderLayout.SOUTH );
        pnlPrint.add( pnlHead, BorderLayout.NORTH );

        // The model is filled here from the pass as it is at this point, so the table shows the
        // values read while the dialog is built.
        tblPass = new JTable( getTableModel() );
        // A disabled table takes no selection or edits, so no highlight can end up on the printed
        // page.
        tblPass.setEnabled( false );
        tblPass.setGridColor( Color.GRAY );
        // Row height follows the view font plus 6 pixels, e.g. a 12-point font gives 18-pixel
        // rows.
        tblPass.setRowHeight( viewinit.getFont().getSize() + 6 );
        // The label column gets 240 pixels and each pass-type column 140 as preferred widths.
        tblPass.getColumnModel().getColumn( 0 ).setPreferredWidth( 240 );
        for( int i = 1; i < tblPass.getColumnCount(); i++ )
            tblPass.getColumnModel().getColumn( i ).setPreferredWidth( 140 );
        JPanel pnlTable = new JPanel( new BorderLayout() );
        // Without a scroll pane the table does not show its header by itself, so the header is
        // added above it in the same panel.
        pnlTable.add( tblPass.getTableHeader(), BorderLayout.NORTH );
        pnlTable.add( tblPass, BorderLayout.CENTER );
        pnlTable.setBorder( BorderFactory.createLineBorder( Color.GRAY ) );
        pnlPrint.add( pnlTable, BorderLayout.CENTER );

        // The null layout lets the component listener below place the buttons; the preferred width
        // of 0 is ignored because BorderLayout.SOUTH stretches the panel to full width.
        JPanel pnlButtons = new JPanel( null );
        pnlButtons.setOpaque( false );
        pnlButtons.setPreferredSize( new Dimension( 0, 26 ) );
        pnlTopPanel.add( pnlButtons, BorderLayout.SOUTH );

        btnPrint = new JButton();
        btnPrint.setText( label.getValue( "PRINT" ) );
        btnPrint.setMnemonic( KeyEvent.VK_D );
        btnPrint.setSize( 130, 26 );
        btnPrint.addActionListener( new ActionListener() {

            public void actionPerformed( ActionEvent evt ) {
                print();
            }
        } );
        pnlButtons.add( btnPrint );

        btnExit = new JButton();
        btnExit.setText( label.getValue( "EXIT" ) );
        btnExit.setMnemonic( KeyEvent.VK_E );
        btnExit.setSize( 130, 26 );
        btnExit.addActionListener( new ActionListener() {

            public void actionPerformed( ActionEvent evt ) {
                dispose();
            }
        } );
        pnlButtons.add( btnExit );

        // The buttons keep to the right edge whatever width pack gives the dialog.
        pnlButtons.addComponentListener( new java.awt.event.ComponentAdapter() {

            // Exit sits flush right and Print ends 5 pixels left of it: with a width of 900, Exit
            // starts at 770 and Print spans 635 to 765.
            public void componentResized( java.awt.event.ComponentEvent e ) {
                int width = pnlButtons.getWidth();
                btnExit.setLocation( width - 130, 0 );
                btnPrint.setLocation( width - 265, 0 );
            }
        } );
    }

    /**
     * @return "Vorname Nachname, geb. TT.MM.JJJJ" of the pass's patient, empty if not found
     */
    private String getPatientText() {
        // When the service finds no patient, null leads to an empty header line instead of an
        // exception.
        DtoPatientShow patient = new PatientService().getPatientData( healthPass.getPatientId(), false );
        if( patient == null )
            return "";
        return label.getValue( "PATIENT" ) + ": " + patient.getFirstname() + " " + patient.getLastname() + ", "
                + label.getValue( "HEALTHPASS_BORN" ) + " " + patient.getBirthday();
    }

    /**
     * One column per pass part: the year targets (GENERAL) first, then the quarters.
     */
    private DefaultTableModel getTableModel() {
        // The enum's declaration order is the column order; column 0 is left untitled for the row
        // labels.
        EHealthPassType[] types = EHealthPassType.values();
        String[] titles = new String[types.length + 1];
        titles[0] = "";
        for( int i = 0; i < types.length; i++ )
            titles[i + 1] = types[i] == EHealthPassType.GENERAL ? label.getValue( "HEALTHPASS_TARGET" ) : types[i].getDescription();

        // Each row holds the label in column 0, then one cell per pass type at index i + 1.
        Object[][] data = new Object[ROWS.length][titles.length];
        for( int r = 0; r < ROWS.length; r++ ) {
            data[r][0] = label.getValue( ROWS[r][0] );
            for( int i = 0; i < types.length; i++ )
                data[r][i + 1] = getCellText( healthPass.getInformation( types[i] ), ROWS[r] );
        }
        return new DefaultTableModel( data, titles );
    }

    /**
     * Builds one cell from a ROWS entry: index 1 is the main value, optional index 2 a second
     * value joined by " / ", and optional index 3 a unit appended after a space. For example, the
     * blood pressure row with values 130 and 80 gives "130 / 80". The HBA1C row has null at index
     * 2, so it gives only the value plus its unit.
     */
    private String getCellText( DtoPassData passData, String[] row ) {
        // A pass type without data leaves every cell of its column empty.
        if( passData == null )
            return "";
        String text = getValue( passData, row[1] );
        // The null check covers rows that carry a unit key but no second value.
        if( row.length > 2 && row[2] != null ) {
            String second = getValue( passData, row[2] );
            if( !second.isEmpty() )
                text = text + " / " + second;
        }
        // The unit is added only after a non-empty value, so an empty cell never shows a unit
        // alone; trim drops the trailing space when the unit value itself is empty.
        if( row.length > 3 && !text.isEmpty() )
            text = text + " " + getValue( passData, row[3] );
        return text.trim();
    }

    /**
     * Reads a value of the pass data through its getter, named like the key as the form does.
     */
    private String getValue( DtoPassData passData, String key ) {
        try {
            // The key becomes a getter name, e.g. "HBA1C" is read through getHBA1C; getMethod
            // finds only public methods, and a null value becomes an empty string.
            Object value = DtoPassData.class.getMethod( "get" + key ).invoke( passData );
            return value == null ? "" : value.toString();
        } catch( ReflectiveOperationException e ) {
            // Because this runs while the constructor builds the table, a key without a matching
            // getter stops the dialog from being created.
            throw new IllegalStateException( "DtoPassData has no value " + key, e );
        }
    }

    /**
     * The wait cursor stays up for the whole print call, and finally restores the normal cursor
     * whether printing succeeds, fails or throws something else.
     */
    private void print() {
        CustomCursor.setWaitCursor( this );
        try {
            printManager.print( this );
        } catch( PrinterException e ) {
            // A PrinterException is reported through the message texts PRINT_ERROR and ERROR and
            // does not propagate to the button handler.
            new OptionPane( viewinit.getMessagereader().getValue( "PRINT_ERROR" ), viewinit.getMessagereader().getValue( "ERROR" ),
                    JOptionPane.ERROR_MESSAGE );
        } finally {
            CustomCursor.setNormalCursor( this );
        }
    }

    /**
     * Prints the pass view without the buttons.
     */
    @Override
    public int print( Graphics graphics, PageFormat pageFormat, int pageIndex ) throws PrinterException {
        // The manager's return value is passed on unchanged, so it decides for each pageIndex
        // whether a page exists, which is what lets the print job end.
        return printManager.printPanel( pnlPrint, graphics, pageFormat, pageIndex );
    }
}
