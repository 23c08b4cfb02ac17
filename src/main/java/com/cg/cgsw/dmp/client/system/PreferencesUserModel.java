/*
 * Supplies the user table model for PreferencesUserPanel and forwards save and practice
 * registration calls to an ISoftwareService. The service is held in a static field, so the
 * SoftwareService created by the latest constructor call is the one every instance uses.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.client.controls.AlphanumericStringComparator;
import com.cg.cgsw.client.controls.CustomDate;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserShow;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EStatus;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.ISoftwareService;
import com.cg.cgsw.utilities.api.IResourceReader;

import javax.swing.table.TableModel;

public class PreferencesUserModel
{
    static ISoftwareService service;
    private PreferencesUserPanel view;

    public PreferencesUserModel(PreferencesUserPanel view)
    {
        // Initialisiere den View
        this.view = view;
        service = new SoftwareService();
    }

    /**
     * Tabellenmodel zum vernuenftigen Darstellen aller User in view
     * 
     * @return TableModel
     */
    public TableModel getUserTableModel()
    {
        IResourceReader label = this.view.getViewinit().getLabelreader();
        // The three titles fix the column order: the name at 0, USER_NAME at 1 and DATE_FROM at 2.
        // The controller reads names from column 0 and finds the user name column by its USER_NAME
        // title.
        String[] titles =
        {
            label.getValue("NAME_LAST_FIRST"), label.getValue("USER_NAME"), label.getValue("DATE_FROM"),
        };

        return new UsersModel(titles)
        {
            private static final long serialVersionUID = 1L;

            // The table uses these classes to pick renderers and sorting for each column; an index
            // outside 0 to 2 falls back to String.
            public Class<?> getColumnClass(int columnIndex)
            {
                switch (columnIndex)
                {
                    case 0:
                        return String.class;
                    case 1:
                        return AlphanumericStringComparator.class;
                    case 2:
                        return CustomDate.class;
                    default:
                        return String.class;
                }
            }
        };
    }

    /**
     * Datenbankeintrag der User hinzufuegen oder loeschen
     * 
     * @param dto
     * @param profileName
     * @param create
     * @param delete
     * @return
     */
    public EStatus saveUserData(DtoUserShow dto, String profileName, boolean create, boolean delete)
    {
        return service.saveUserData(dto, profileName, create, delete);
    }

    /**
     * Zu vorhandenem System hinzufuegen
     * 
     * @param username
     * @param bsnr
     * @return
     */
    public boolean registerUserToPractice(String username, String bsnr)
    {
        // Forwards with create=true and delete=false fixed.
        return service.registerUserToPractice(username, bsnr, true, false);
    }

    public boolean registerUserToPractice(String username, boolean create, boolean delete)
    {
        return service.registerUserToPractice(username, create, delete);
    }
}
