/*
 * Drives the user preferences page by listening to the panel's buttons by action command and to
 * row selection in the user table. Selecting a row copies the name into the first and last name
 * fields. Save reads the form, validates it, and creates or updates depending on whether the typed
 * user name already appears in the table. Delete asks for confirmation and sends only the selected
 * user name. Every save or delete goes through PreferencesUserModel to the software service, and
 * the returned EStatus picks the dialog shown. A successful result clears the form and rebuilds
 * the table model.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserShow;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.utilities.api.IResourceReader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PreferencesUserController implements ActionListener, ListSelectionListener
{
    private final PreferencesUserPanel view;
    private PreferencesUserModel model;

    /**
     * Constructor
     */
    public PreferencesUserController(PreferencesUserPanel view)
    {
        this.view = view;
        this.model = new PreferencesUserModel(view);
    }

    /**
     * Details des ausgewaehlten Benutzers anzeigen
     */
    public void showUserDetails()
    {
        int index = view.getTblUsers().getSelectedRow();
        if (index > -1)
        {
            // The table can be sorted, so the view row is converted to the model row before
            // reading data; otherwise a sorted table would show another user's name.
            index = view.getTblUsers().convertRowIndexToModel(index);
            if (!view.getTblUsers().getModel().getValueAt(index, 0).toString().trim().isEmpty())
            {
                // Column 0 holds the name as "last, first". For example, "Doe, Jane" splits into
                // ["Doe", " Jane"], which gives last name Doe and first name Jane after trimming.
                // A value with no comma or with more than one comma leaves both fields as they
                // were.
                String[] split = view.getTblUsers().getModel().getValueAt(index, 0).toString().trim().split(",");
                if(split.length == 2)
                {
                    view.getTxtFirstName().setText(split[1].trim());
                    view.getTxtLastName().setText(split[0].trim());
                }
            }
            // The user name field is set from DtoStartParameter on each selection, not from the
            // selected row.
            view.getTxtUserName().setText(DtoStartParameter.getUserName());

        }
    }

    /**
     * Eingabefelder zuruecksetzen
     */
    public void formClear()
    {
        String empty = "";
        view.getTxtFirstName().setText(empty);
        view.getTxtLastName().setText(empty);
        view.getTxtPassword().setText(empty);
        view.getTxtUserName().setText(empty);
    }

    /**
     * Eingegebene Daten abgreifen
     */
    private DtoUserShow getTextFieldUser()
    {
        DtoUserShow dto = new DtoUserShow();
        dto.setLastname(view.getTxtLastName().getText().trim());
        dto.setFirstname(view.getTxtFirstName().getText().trim());
        dto.setUserName(view.getTxtUserName().getText().trim());
        // The password is copied from the password field's char array and, unlike the other
        // values, is not trimmed.
        dto.setPassword(String.copyValueOf(view.getTxtPassword().getPassword()));
        return dto;
    }

    /**
     * Selektierten User abgreifen
     */
    private DtoUserShow getSelectedUser()
    {
        if (view.getTblUsers().getSelectedRow() > -1)
        {
            int index = view.getTblUsers().convertRowIndexToModel(view.getTblUsers().getSelectedRow());
            DtoUserShow dto = new DtoUserShow();
            
            IResourceReader label = this.view.getViewinit().getLabelreader();

            // The user name column is found by its localized USER_NAME header, which must match
            // the title PreferencesUserModel gives it. getModelIndex maps it back to the model
            // column even if the user reordered the columns.
            dto.setUserName(view.getTblUsers().getModel().getValueAt(index, view.getTblUsers().getColumnExt(label.getValue("USER_NAME")).getModelIndex()).toString());
            return dto;
        }
        // No selection returns null, which deleteUserData reports as a warning.
        return null;
    }

    /**
     * User loeschen
     */
    public void deleteUserData()
    {
        DtoUserShow dto = getSelectedUser();
        if (dto != null)
        {
            // A result of 0 is taken as the Yes choice; any other result cancels the delete.
            if (0 == OptionPane.getConfirmDialog(
                    view.getParent(), 
                    view.getViewinit().getMessagereader().getValue("USER_DELETE_QUESTION"), 
                    view.getViewinit().getMessagereader().getValue("QUESTION"), 
                    JOptionPane.YES_NO_OPTION))
            {
                saveUserData(dto, "", false, true);
            }
        }
        else
        {
            new OptionPane(
                view.getViewinit().getMessagereader().getValue("USER_NOT_SELECTED"), 
                view.getViewinit().getMessagereader().getValue("WARNING"), 
                JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * eingegebene Daten verwenden, um einen Nutzer neu anzulegen oder zu aktualisieren
     */
    public void changeUserData()
    {
        // Daten Abgreifen
        DtoUserShow dto = getTextFieldUser();
        // Daten Pruefen
        if (checkData(dto))
        {
            // checkData returns true when a field is missing and has already shown the error, so
            // nothing is saved.
            return;
        }
        if (dto != null)
        {
            // The typed user name is searched in column 1 of the table model. A result of -1 means
            // it is not listed, so the save becomes a create; any found index makes it an update.
            int index = ((UsersModel) view.getTblUsers().getModel()).getIndex(view.getTxtUserName().getText(), 1);
            saveUserData(dto, "", index == -1, false);
        }
    }

    /**
     * User speichern
     */
    private void saveUserData(DtoUserShow dto, String profileName, boolean create, boolean delete)
    {
        // Only creates and updates are validated. A delete DTO carries just the user name and
        // would fail the name checks.
        if (!delete && checkData(dto))
        {
            return;
        }
        // The EStatus result selects the dialog: an error, a success message for a delete or a
        // save, an existing user that can be registered to the practice instead, or any other
        // status, which is reported as not saved.
        switch (model.saveUserData(dto, profileName, create, delete))
        {
            case STATE_ERROR:
                // Nutzer konnte nicht gespeichert werden
                new OptionPane(this.view.getViewinit().getMessagereader().getValue("USER_NOT_SAVE"), view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
                break;
            case STATE_OK:
                if (delete)
                {
                    // Nutzer geloescht
                    new OptionPane(this.view.getViewinit().getMessagereader().getValue("USER_DELETE"), view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
                }
                else
                {
                    // Nutzer angelegt
                    new OptionPane(this.view.getViewinit().getMessagereader().getValue("USER_SAVE"), view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
                }

                // Success reloads the table and clears the form, so the selection and the typed
                // values are gone afterwards.
                viewUpdate();
                break;
            case STATE_EXIST:
                // Nutzer ist schon vorhanden
                if (0 == OptionPane.getConfirmDialog(
                        this.view.getParent(), 
                        view.getViewinit().getMessagereader().getValue("USER_EXIST"), 
                        view.getViewinit().getMessagereader().getValue("QUESTION"), 
                        JOptionPane.YES_NO_OPTION))
                {

                    // On Yes the existing user name is registered with create=true and
                    // delete=false instead of a new account being created.
                    if (model.registerUserToPractice(dto.getUserName(), true, false))
                    {
                        // Nutzer anlegen
                        new OptionPane(view.getViewinit().getMessagereader().getValue("USER_SAVE"), view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
                        viewUpdate();
                    }
                    else
                    {
                        // Nutzer konnte nicht angelegt werden
                        new OptionPane(view.getViewinit().getMessagereader().getValue("USER_NOT_SAVE"), view.getViewinit().getMessagereader().getValue("INFO"), JOptionPane.INFORMATION_MESSAGE);
                    }
                }
                viewUpdate();
                break;
            default:
                // Nutzer konnte nicht angelegt werden
                new OptionPane(view.getViewinit().getMessagereader().getValue("USER_NOT_SAVE"), view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
                break;
        }
    }

    /**
     * Ueberpruefung der neu hinzugefuegten bzw. geaenderten Daten
     */
    private boolean checkData(DtoUserShow dto)
    {
        // Trimming here changes only the view's text fields; the DTO already holds the values it
        // read earlier.
        view.getViewinit().trimAllJTextFields(view);
        // Checks run in form order and stop at the first empty value, which is reported and
        // focused; true means invalid.
        if (dto.getLastname().isEmpty())
        {
            new OptionPane(view.getViewinit().getMessagereader().getValue("LASTNAME_MISSING"), view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtLastName().requestFocus();
            return true;
        }
        if (dto.getFirstname().isEmpty())
        {
            new OptionPane(view.getViewinit().getMessagereader().getValue("FIRSTNAME_MISSING"), view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtFirstName().requestFocus();
            return true;
        }
        if (dto.getUserName().isEmpty())
        {
            new OptionPane(view.getViewinit().getMessagereader().getValue("USERNAME_MISSING"), view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtUserName().requestFocus();
            return true;
        }
        if (dto.getPassword().isEmpty())
        {
            new OptionPane(view.getViewinit().getMessagereader().getValue("PASSWORD_MISSING"), view.getViewinit().getMessagereader().getValue("ERROR"), JOptionPane.ERROR_MESSAGE);
            view.getTxtPassword().requestFocus();
            return true;
        }
        return false;
    }

    /**
     * View Updaten mit ausgelesenen Daten
     */
    private void viewUpdate()
    {
        formClear();
        view.getTblUsers().setModel(model.getUserTableModel());
    }

    public void actionPerformed(ActionEvent e)
    {
        // The checks are independent ifs; unknown commands fall through and do nothing.
        if (e.getActionCommand().equals("btnSave"))
        {
            changeUserData();
        }
        if (e.getActionCommand().equals("btnDelete"))
        {
            deleteUserData();
        }
        if (e.getActionCommand().equals("btnNewUser"))
        {
            formClear();
        }
    }

    public void valueChanged(ListSelectionEvent e)
    {
        // Runs on every selection event, including adjusting ones, and each run re-reads the
        // current selection.
        showUserDetails();
    }

    public PreferencesUserModel getModel()
    {
        return model;
    }
}
