package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.swingx.CustomJXTable;
import com.cg.cgsw.dmp.client.common.ViewInitialization;
import com.cg.cgsw.dmp.client.common.mainView.SideBarModel;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import org.jdesktop.application.Application;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;

/** TestView for showing the test version of enlargement and font configurations. */
public class PreferencesWorkstationTestView extends JDialog {

    /**
     * Dialog that previews the colors, font and icon size currently chosen in the owner panel,
     * before they are saved.
     */
    private static final String PATIENT_JOIN = "pat_join.png";
    private static final String NEW_PATIENT = "pat_add.png";
    private static final String MEDICAL_INFO = "medical_info.png";
    private static final String CARD_INFO = "card_info.png";

    private static final long serialVersionUID = 317344900665031658L;

    /** Toolbar to use. */
    private JToolBar tlbIcons;
    /** Button for adding a new doctor. */
    private JButton btnNewDoctor;
    /** Table for testing the settings. */
    private CustomJXTable tblTest;
    /** Textfield (with different state) for testing the settings. */
    private JTextField txtErrorText;
    /** Textfield (with different state) for testing the settings. */
    private JTextField txtPlainText;
    /** Textfield (with different state) for testing the settings. */
    private JTextField txtBoldText;
    /** Label (with different state) for testing the settings. */
    private JLabel lblError;
    /** Label (with different state) for testing the settings. */
    private JLabel lblPlainText;
    /** Label (with different state) for testing the settings. */
    private JLabel lblBoldText;
    /** Button for exiting test. */
    private JButton btnExit;
    /** Panel for holding all test units. */
    private JPanel pnlDataPanel;
    /** Button for joining patients. */
    private JButton btnPatientJoin;
    /** Button for adding a new patient. */
    private JButton btnNewPatient;
    /** Button for using a card reader. */
    private JButton btnCardReader;
    /** Top panel for holding all data. */
    private JPanel pnlTopPanel;
    /** Owner view for binding test. */
    private PreferencesWorkstationPanel view;
    /** Initialization to use. */
    private ViewInitialization init;

    /**
     * Constructor.
     * 
     * @param container Component of owner
     * @param option View for the preferences
     */
    public PreferencesWorkstationTestView(Frame container, PreferencesWorkstationPanel option) {
        // Everything is built here, so the dialog captures the panel's selections once; later
        // changes in the panel do not reach an open dialog.
        super(container);
        view = option;
        initGUI();
    }

    /** Initialize gui. */
    private void initGUI() {

        // Any exception while building is only logged, which can leave the dialog partly filled.
        try {

            // This is the panel component's own font, not the font chosen in the preferences.
            Font font = view.getFont();
            this.setResizable(false);
            init = new ViewInitialization();

            pnlTopPanel = new JPanel();
            GroupLayout pnlTopPanelLayout = new GroupLayout(pnlTopPanel);
            pnlTopPanel.setLayout(pnlTopPanelLayout);
            // The color combo items are cast to Color. Any other item type throws, and the catch
            // below only logs it.
            pnlTopPanel.setBackground((Color) view.getCbbBackground().getSelectedItem());

            this.getContentPane().add(pnlTopPanel, BorderLayout.CENTER);
            pnlTopPanel.setPreferredSize(new Dimension(486, 284));
            {
                pnlDataPanel = new JPanel();
                // Null layout: every child is placed in absolute pixels. Labels sit at x 13, 157
                // wide and right-aligned, ending at 170. Fields start at 174, 276 wide. There is
                // one row per state: mandatory, optional, error.
                pnlDataPanel.setLayout(null);
                {
                    txtErrorText = new JTextField();
                    txtErrorText.setFont(font);
                    pnlDataPanel.add(getTxtErrorText());
                    txtErrorText.setName("txtErrorText");
                    txtErrorText.setBackground((Color) view.getCbbExceptionFeld().getSelectedItem());
                    txtErrorText.setBounds(174, 59, 276, 20);
                }
                {
                    lblBoldText = new JLabel();
                    lblBoldText.setFont(font);
                    lblBoldText.setText(init.getLabelreader().getValue("MANDATORY_FIELD"));
                    lblBoldText.setForeground((Color) view.getCbbFont().getSelectedItem());
                    pnlDataPanel.add(getLblBoldText());
                    lblBoldText.setBounds(13, 10, 157, 20);
                    lblBoldText.setName("lblBoldText");
                    lblBoldText.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    lblPlainText = new JLabel();
                    lblPlainText.setFont(font);
                    lblPlainText.setText(init.getLabelreader().getValue("OPTION_FIELD"));
                    lblPlainText.setForeground((Color) view.getCbbFont().getSelectedItem());
                    pnlDataPanel.add(getLblPlainText());
                    lblPlainText.setBounds(13, 34, 157, 20);
                    lblPlainText.setName("lblPlainText");
                    lblPlainText.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {
                    lblError = new JLabel();
                    lblError.setFont(font);
                    lblError.setText(init.getLabelreader().getValue("ERROR_FIELD"));
                    lblError.setForeground((Color) view.getCbbFont().getSelectedItem());
                    pnlDataPanel.add(getLblError());
                    lblError.setBounds(13, 60, 157, 20);
                    lblError.setName("lblError");
                    lblError.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                {

                    txtBoldText = new JTextField();
                    txtBoldText.setFont(font);
                    pnlDataPanel.add(getTxtBoldText());
                    txtBoldText.setBounds(174, 7, 276, 20);
                    txtBoldText.setBackground((Color) view.getCbbObligationFeld().getSelectedItem());
                    txtBoldText.setName("txtBoldText");
                }
                {
                    txtPlainText = new JTextField();
                    txtPlainText.setFont(font);
                    pnlDataPanel.add(getTxtPlainText());
                    txtPlainText.setBounds(174, 33, 276, 20);
                    txtPlainText.setName("txtPlainText");
                }
                {
                    tblTest = new CustomJXTable();
                    tblTest.setFont(font);
                    tblTest.setEditable(false);
                    tblTest.setShowHorizontalLines(false);
                    tblTest.setShowVerticalLines(false);
                    // Rows alternate between the table color and the foreground color.
                    tblTest.setHighlighters(new Highlighter[] { HighlighterFactory.createAlternateStriping((Color) view
                            .getCbbTable().getSelectedItem(), (Color) view.getCbbForeground().getSelectedItem()) });
                    tblTest.setBackground((Color) view.getCbbTable().getSelectedItem());
                    tblTest.setColumnControlVisible(false);
                    tblTest.packAll();
                    pnlDataPanel.add(getTblTest());

                    SideBarModel model = new SideBarModel();
                    // The sample rows come from today's documentation status, so the content
                    // depends on current data.
                    tblTest.setModel(model.setDocsStatus(UseCalendar.getToday()));
                    // The table ends at y 212 (85 + 127), inside the 222 pixel high data panel.
                    tblTest.setBounds(10, 85, 441, 127);
                    tblTest.setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
                }
                {
                    // The foreground selection is used here as the panel background, as in the
                    // table striping.
                    pnlDataPanel.setBackground((Color) view.getCbbForeground().getSelectedItem());
                }
            }
            {
                btnExit = new JButton();
                btnExit.setFont(font);
                btnExit.setText(init.getLabelreader().getValue("EXIT"));
                // The GroupLayout below positions the button, so these bounds are replaced when
                // the panel is laid out.
                btnExit.setBounds(364, 202, 106, 21);
                btnExit.setMnemonic(java.awt.event.KeyEvent.VK_E);
                btnExit.addActionListener(new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent evt) {
                        btnExitActionPerformed(evt);
                    }
                });
            }
            // The data panel prefers 468 pixels and may grow. The exit button is fixed at 140 and
            // pushed right by a gap of 0 to 328 that can stretch.
            pnlTopPanelLayout.setHorizontalGroup(pnlTopPanelLayout.createSequentialGroup().addContainerGap()
                    .add(pnlTopPanelLayout.createParallelGroup().add(GroupLayout.LEADING, pnlDataPanel,
                            0, 468, Short.MAX_VALUE).add(
                                    GroupLayout.LEADING,
                                    pnlTopPanelLayout.createSequentialGroup().add(0, 328, Short.MAX_VALUE).add(
                                            btnExit, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))).addContainerGap());
            // From top to bottom: a fixed 25 gap, the data panel fixed at 222, a related gap, the
            // button preferring 28, then 6. Without the related gap that is 281 of the 284
            // preferred height.
            pnlTopPanelLayout.setVerticalGroup(pnlTopPanelLayout.createSequentialGroup().addContainerGap(25, 25).add(
                    pnlDataPanel, GroupLayout.PREFERRED_SIZE, 222, GroupLayout.PREFERRED_SIZE).addPreferredGap(
                    LayoutStyle.RELATED).add(btnExit, 0, 28, Short.MAX_VALUE).add(6));
            {
                // The toolbar buttons have no actions; they only show the icons in the chosen
                // size.
                tlbIcons = new JToolBar();
                this.getContentPane().add(getTlbIcons(), BorderLayout.NORTH);
                {
                    btnCardReader = new JButton();
                    tlbIcons.add(getBtnCardReader());

                }
                {
                    btnNewPatient = new JButton();
                    tlbIcons.add(getBtnNewPatient());

                }
                {
                    btnPatientJoin = new JButton();
                    tlbIcons.add(getBtnPatientJoin());

                }
                {
                    btnNewDoctor = new JButton();
                    tlbIcons.add(getBtnNewDoctor());

                }

            }

            // The displayed text of the icon combo box selects the folder. Text other than "24 x
            // 24" or "32 x 32" falls back to the small icons.
            setIcons(view.getCbbIcon().getSelectedItem().toString());
            // The size is set explicitly, and the dialog cannot be resized.
            this.setSize(494, 332);
            // Resource injection runs last, so all named components already exist.
            Application.getInstance().getContext().getResourceMap(getClass()).injectComponents(getContentPane());
        }
        catch (Exception e) {
            Logger.getInstance().error(this, e);
        }

    }

    /**
     * Returns top panel.
     * 
     * @return Panel
     */
    public JPanel getPnlTopPanel() {
        return pnlTopPanel;
    }

    /**
     * Returns tool bar.
     * 
     * @return Toolbar
     */
    public JToolBar getTlbIcons() {
        return tlbIcons;
    }

    /**
     * Returns card reader button.
     * 
     * @return Button
     */
    public JButton getBtnCardReader() {
        return btnCardReader;
    }

    /**
     * Returns new patient button.
     * 
     * @return Button
     */
    public JButton getBtnNewPatient() {
        return btnNewPatient;
    }

    /**
     * Returns patient join button.
     * 
     * @return Button
     */
    public JButton getBtnPatientJoin() {
        return btnPatientJoin;
    }

    /**
     * Returns new doctor button.
     * 
     * @return Button
     */
    public JButton getBtnNewDoctor() {
        return btnNewDoctor;
    }

    /**
     * Returns data panel.
     * 
     * @return Panel
     */
    public JPanel getPnlDataPanel() {
        return pnlDataPanel;
    }

    /** Exit test. */
    private void btnExitActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Returns a bold label.
     * 
     * @return Bold label
     */
    public JLabel getLblBoldText() {
        return lblBoldText;
    }

    /**
     * Returns plain label.
     * 
     * @return Plain label
     */
    public JLabel getLblPlainText() {
        return lblPlainText;
    }

    /**
     * Returns a label with an error.
     * 
     * @return Label
     */
    public JLabel getLblError() {
        return lblError;
    }

    /**
     * Returns bold text field.
     * 
     * @return Bold text field
     */
    public JTextField getTxtBoldText() {
        return txtBoldText;
    }

    /**
     * Returns plain text field.
     * 
     * @return Plain text field
     */
    public JTextField getTxtPlainText() {
        return txtPlainText;
    }

    /**
     * Returns a text field with an error.
     * 
     * @return Text field
     */
    public JTextField getTxtErrorText() {
        return txtErrorText;
    }

    /**
     * Returns test table.
     * 
     * @return Table
     */
    public CustomJXTable getTblTest() {
        return tblTest;
    }

    /** Sets the toolbar icons for the given icon size. */
    private void setIcons(String size) {
        getBtnCardReader().setIcon(getImage(CARD_INFO, size));
        getBtnNewDoctor().setIcon(getImage(MEDICAL_INFO, size));
        getBtnNewPatient().setIcon(getImage(NEW_PATIENT, size));
        getBtnPatientJoin().setIcon(getImage(PATIENT_JOIN, size));
    }

    /**
     * Returns a specific graphic.
     * 
     * @param image File name of the graphic
     * @param size Icon size, e.g. "24 x 24"
     * @return Graphic
     */
    private ImageIcon getImage(String image, String size) {

        // If the image is missing from the chosen folder, getResource returns null and the
        // ImageIcon constructor throws. initGUI only logs that.
        String typ = EPathManager.PATH_IMAGE_SMALL.getPath();
        if (size.equals("24 x 24"))
            typ = EPathManager.PATH_IMAGE_MEDIUM.getPath();
        if (size.equals("32 x 32"))
            typ = EPathManager.PATH_IMAGE_LARGE.getPath();

        return new ImageIcon(getClass().getClassLoader().getResource(typ + image));
    }

}
