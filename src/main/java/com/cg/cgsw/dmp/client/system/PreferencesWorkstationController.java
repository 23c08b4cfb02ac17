/*
 * Drives the workstation preferences panel by turning its action commands into form updates and
 * profile saves. initControls loads the profile list into the theme box and selects the current
 * user's profile. Choosing a theme ("cbbColorsTheme") fills the form through showProfileOptions,
 * "btnNew" opens the form for a new name, and "btnSave" builds a DtoUserProfile from the controls
 * and hands it to the model. Profiles whose names appear in the model's system list are drawn with
 * a lock icon, and their controls are disabled while one is selected.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserProfile;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class PreferencesWorkstationController implements ActionListener {

    /**
     * Created in the constructor; the model keeps the user profile in a static field, so every
     * controller reads the same loaded profile.
     */
    private PreferencesWorkstationModel model = null;
    private PreferencesWorkstationPanel view = null;

    public PreferencesWorkstationController(PreferencesWorkstationPanel view) {
        this.view = view;
        model = new PreferencesWorkstationModel();
    }

    /**
     * Lets the user choose a new color and applies it as background of the given field.
     * 
     * @param newcolor field that receives the chosen color
     */
    public void setNewColor(JTextField newcolor) {

        Color ncolor = Color.lightGray;
        ncolor = JColorChooser.showDialog(null, "Bitte wählen Sie eine Farbe aus", ncolor);
        // A cancelled chooser returns null, so the field keeps its background.
        if (ncolor == null) {
            ncolor = Color.lightGray;
        }
        else {
            newcolor.setBackground(ncolor);
        }

    }

    /** Reset option to default. */
    public void setDefaultOption() {
        view.getCbbColorsTheme().setSelectedItem(view.getViewinit().getLabelreader().getValue("DEFAULT_COLOR"));
    }

    /**
     * Whether the controls are editable is decided by the theme box's current selection, not by
     * name. The new-name field is then cleared and disabled, so a following save updates the shown
     * profile instead of creating one.
     */
    public void showProfileOptions(String name) {
        setDefaultProfileView(!isSystemProfil(Objects.requireNonNull(view.getCbbColorsTheme().getSelectedItem())
                .toString()));
        DtoUserProfile profile = model.getProfile(name);
        view.getTxtNewProfileName().setText("");
        view.getTxtNewProfileName().setEnabled(false);
        if (profile.isShowCalendar()) {
            view.getRbbCalenderYes().setSelected(true);
        }
        else
            view.getRbbCalenderNo().setSelected(true);

        if (profile.isShowDocumentationsState()) {
            view.getRbbDocstatusYes().setSelected(true);
        }
        else
            view.getRbbDocStatusNo().setSelected(true);

        if (profile.isShowSendState()) {
            view.getRbbSendStateYes().setSelected(true);
        }
        else
            view.getRbbSendStateNo().setSelected(true);

        if (profile.isShowKvConnectErrors()) {
            view.getRbbKvConnectErrorsYes().setSelected(true);
        }
        else
            view.getRbbKvConnectErrorsNo().setSelected(true);

        if (profile.isShowPatientsFromRecall()) {
            view.getRbbShowRecallYes().setSelected(true);
        }
        else
            view.getRbbShowRecallNo().setSelected(true);

        // The icon size is stored as an index into the icon box, the same index saveProfile writes
        // back.
        view.getCbbIcon().setSelectedIndex(profile.getIconSize());

        Font font = profile.getUserFont();
        
        view.setSelectedFont(profile.getUserFont());
        String style;
        // Font styles are bit flags (PLAIN 0, BOLD 1, ITALIC 2), so bold italic is 3, matched by
        // the ITALIC + BOLD case; any other value leaves style null, and the text ends in "null".
        // Example: a bold 12-point Dialog font shows as "Dialog, 12, " followed by the FONT_BOLD
        // label.
        switch (font.getStyle()) {
            case Font.PLAIN:
                style = view.getViewinit().getLabelreader().getValue("FONT_PLAIN");
                break;

            case Font.BOLD:
                style = view.getViewinit().getLabelreader().getValue("FONT_BOLD");
                break;
            case Font.ITALIC:
                style = view.getViewinit().getLabelreader().getValue("FONT_ITALIC");
                break;

            case Font.ITALIC + Font.BOLD:
                style = view.getViewinit().getLabelreader().getValue("FONT_ITALIC_BOLD");
                break;

            default:
                style = null;
                break;
        }
        view.getTxtFont().setText(font.getFontName() + ", " + font.getSize() + ", " + style);
        showColorsOption(profile.getColors());
    }

    /**
     * Toggles the new-name field and every option control together; the theme box and the New
     * button are left as they are.
     */
    private void setDefaultProfileView(boolean enable) {
        view.getTxtNewProfileName().setEnabled(enable);
        view.getRbbCalenderNo().setEnabled(enable);
        view.getRbbCalenderYes().setEnabled(enable);
        view.getRbbDocStatusNo().setEnabled(enable);
        view.getRbbDocstatusYes().setEnabled(enable);
        view.getRbbSendStateNo().setEnabled(enable);
        view.getRbbSendStateYes().setEnabled(enable);
        view.getRbbKvConnectErrorsNo().setEnabled(enable);
        view.getRbbKvConnectErrorsYes().setEnabled(enable);
        view.getCbbBackground().setEnabled(enable);
        view.getCbbExceptionFeld().setEnabled(enable);
        view.getCbbFocus().setEnabled(enable);
        view.getCbbFont().setEnabled(enable);
        view.getCbbForeground().setEnabled(enable);
        view.getCbbIcon().setEnabled(enable);
        view.getCbbLanguage().setEnabled(enable);
        view.getCbbObligationFeld().setEnabled(enable);
        view.getRbbShowRecallNo().setEnabled(enable);
        view.getRbbShowRecallYes().setEnabled(enable);
        view.getCbbTable().setEnabled(enable);
        view.getBtnFontChange().setEnabled(enable);
    }

    /**
     * Enables all controls, then disables the name field so a save without New edits the selected
     * profile. It then replaces the theme box model with a fresh list from the service and selects
     * the current user's profile name.
     */
    public void initControls() {

        view.getBtnNew().setEnabled(true);
        setDefaultProfileView(true);
        view.getCbbColorsTheme().setEnabled(true);
        view.getTxtNewProfileName().setEnabled(false);
        view.getCbbColorsTheme().setModel(model.loadProfileList());
        view.getCbbColorsTheme().setSelectedItem(model.getProfileName());

        // Loaded once per call and shared by every rendered cell; requireNonNull throws a
        // NullPointerException at once if the image resource is missing.
        final ImageIcon icon =
                new ImageIcon(Objects.requireNonNull(getClass().getClassLoader()
                        .getResource(EPathManager.PATH_IMAGE_SMALL.getPath() + "lock.png")));

        view.getCbbColorsTheme().setRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {

                Component comp =
                        super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

                // system profiles are shown with a lock icon
                if (isSystemProfil(value.toString())) {
                    // The new label copies the default component's colors so selection
                    // highlighting still shows for locked entries.
                    JLabel label = new JLabel();
                    label.setOpaque(true);
                    label.setForeground(comp.getForeground());
                    label.setBackground(comp.getBackground());
                    label.setIcon(icon);
                    label.setText(value.toString());
                    return label;
                }
                else
                    return comp;
            }
        });
    }

    /**
     * Reads a list with 9 color values. The list position in comparison to the items in the
     * combo-box: 2 - foreground 3 - background 4 - font 5 - exception field 6 - mandatory field 7
     * - table color 8 - focus
     * 
     * @param color List with 9 values
     */
    public void showColorsOption(Color[] color) {

        // Each color is added first because JComboBox.setSelectedItem leaves a non-editable box's
        // selection unchanged when the item is not in its list. Indexes 0 and 1 are not shown;
        // saveProfile fills them with fixed colors.
        addColorIfMissing(view.getCbbBackground(), color[3]);
        view.getCbbBackground().setSelectedItem(color[3]);
        addColorIfMissing(view.getCbbExceptionFeld(), color[5]);
        view.getCbbExceptionFeld().setSelectedItem(color[5]);
        addColorIfMissing(view.getCbbForeground(), color[2]);
        view.getCbbForeground().setSelectedItem(color[2]);
        addColorIfMissing(view.getCbbObligationFeld(), color[6]);
        view.getCbbObligationFeld().setSelectedItem(color[6]);
        addColorIfMissing(view.getCbbTable(), color[7]);
        view.getCbbTable().setSelectedItem(color[7]);
        addColorIfMissing(view.getCbbFont(), color[4]);
        view.getCbbFont().setSelectedItem(color[4]);
        addColorIfMissing(view.getCbbFocus(), color[8]);
        view.getCbbFocus().setSelectedItem(color[8]);

    }

    /**
     * Linear search with Objects.equals, and Color equality compares RGB and alpha, so a box
     * already holding red ignores a new Color(255, 0, 0) instead of adding a second entry.
     */
    private void addColorIfMissing(JComboBox comboBox, Color color) {
        for (int i = 0; i < comboBox.getItemCount(); i++) {
            if (Objects.equals(comboBox.getItemAt(i), color)) {
                return;
            }
        }
        comboBox.addItem(color);
    }

    /**
     * Prepares a new profile: the theme box and New button are locked, and all fields, including
     * the name field, are enabled. The values already shown are the starting point, and a typed
     * name makes saveProfile create.
     */
    public void clearForm() {
        view.getBtnNew().setEnabled(false);
        view.getCbbColorsTheme().setEnabled(false);
        setDefaultProfileView(true);
    }

    /**
     * Text fields are trimmed first, so a name of only spaces counts as empty. A non-empty name
     * creates a new profile. An empty name while the field is enabled (after New) shows an error
     * and saves nothing. An empty, disabled field updates the profile selected in the theme box.
     */
    public void saveProfile() {
        view.getViewinit().trimAllJTextFields(view);
        boolean create = false;
        DtoUserProfile profile = new DtoUserProfile();

        if (!view.getTxtNewProfileName().getText().isEmpty()) {
            create = true;
            profile.setProfileName(view.getTxtNewProfileName().getText());
        }
        else if (view.getTxtNewProfileName().isEnabled() && view.getTxtNewProfileName().getText().isEmpty()) {

            new OptionPane(
                    view.getViewinit().getMessagereader().getValue("PREFERENCES_PROFILE_NAME_MISSING"),
                    view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtNewProfileName().requestFocus();
            return;
        }
        else {
            profile.setProfileName(Objects.requireNonNull(view.getCbbColorsTheme().getSelectedItem()).toString());
        }

        // Same layout that showColorsOption reads. Index 0 is white and index 1 is RGB (236, 233,
        // 216), both fixed; indexes 2 to 8 come from the boxes, whose items are cast to Color.
        Color[] colors = new Color[9];
        colors[0] = new Color(255, 255, 255);
        colors[1] = new Color(236, 233, 216);
        colors[2] = (Color) view.getCbbForeground().getSelectedItem();
        colors[3] = (Color) view.getCbbBackground().getSelectedItem();
        colors[4] = (Color) view.getCbbFont().getSelectedItem();
        colors[5] = (Color) view.getCbbExceptionFeld().getSelectedItem();
        colors[6] = (Color) view.getCbbObligationFeld().getSelectedItem();
        colors[7] = (Color) view.getCbbTable().getSelectedItem();
        colors[8] = (Color) view.getCbbFocus().getSelectedItem();

        profile.setColors(colors);
        profile.setIconSize(view.getCbbIcon().getSelectedIndex());
        profile.setUserFont(view.getSelectedFont());
        profile.setLanguage(Objects.requireNonNull(view.getCbbLanguage().getSelectedItem()).toString());
        profile.setShowCalendar(view.getRbbCalenderYes().isSelected());
        profile.setShowDocumentationsState(view.getRbbDocstatusYes().isSelected());
        profile.setShowSendState(view.getRbbSendStateYes().isSelected());
        profile.setShowKvConnectErrors(view.getRbbKvConnectErrorsYes().isSelected());
        profile.setShowPatientsFromRecall(view.getRbbShowRecallYes().isSelected());

        try {

            // True only when both the option save and the user assignment succeed. After a create,
            // the model reloads the static profile and initControls rebuilds the list so the new
            // name appears and is selected.
            if (model.saveProfile(profile, create)) {
                new OptionPane(
                        view.getViewinit().getMessagereader().getValue("PREFERENCES_SAVE_RESTART"),
                        view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
                if (create) {
                    model.reloadUserProfile();
                    initControls();
                }
            }
            else {
                new OptionPane(view.getViewinit().getMessagereader().getValue("PREFERENCES_SAVE_FAILED"),
                        view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            }
        }
        catch (DalException e) {
            // A duplicate name produces a warning. Any other data access error is logged and
            // reported to the user as a failed save.
            if (e.getDalError().equals(DalException.EDalError.PROFILE_ALREADY_EXIST)) {
                new OptionPane(view.getViewinit().getMessagereader().getValue("PREFERENCES_EXIST"),
                        view.getViewinit().getMessagereader().getValue("WARNING"), JOptionPane.WARNING_MESSAGE);
            }
            else {
                Logger.getInstance().error(this, "database exception", e);
                new OptionPane(view.getViewinit().getMessagereader().getValue("PREFERENCES_SAVE_FAILED"),
                        view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Exact, case-sensitive comparison against the names from the service; a null name throws a
     * NullPointerException.
     */
    private boolean isSystemProfil(String profil) {
        String[] profiles = model.getSystemProfiles();
        for (String item : profiles) {
            if (profil.equals(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // The checks are separate ifs, but the commands are distinct strings, so one event
        // triggers at most one branch.
        if (e.getActionCommand().equals("btnSave")) {
            saveProfile();
        }

        if (e.getActionCommand().equals("btnTest")) {
            view.testAction();
        }

        if (e.getActionCommand().equals("btnNew")) {
            clearForm();
        }

        if (e.getActionCommand().equals("cbbColorsTheme")) {
            showProfileOptions(Objects.requireNonNull(view.getCbbColorsTheme().getSelectedItem()).toString());
        }

        // The three color buttons share one chooser path: the box to update is chosen by command,
        // and a picked color is appended to it and selected; a cancelled dialog changes nothing.
        JComboBox comboBox = null;

        if (e.getActionCommand().equals("btnTabColor")) {
            comboBox = view.getCbbTable();
        }
        if (e.getActionCommand().equals("btnBackgroundColor")) {
            comboBox = view.getCbbBackground();
        }
        if (e.getActionCommand().equals("btnForegroundColor")) {
            comboBox = view.getCbbForeground();
        }

        if (comboBox != null) {
            Color newColor =
                    JColorChooser.showDialog(null, "Choose Background Color", (Color) comboBox.getSelectedItem());

            if (newColor != null) {
                comboBox.addItem(newColor);
                comboBox.setSelectedItem(newColor);
            }
        }
    }

    public PreferencesWorkstationModel getModel() {
        return model;
    }

}
