/*
 * Drives a form that edits a patient's yearly health pass, with one yearly target page (GENERAL)
 * and four quarter pages (Q1 to Q4), and saves it through HealthPassService. loadData fetches the
 * pass for the selected year, gives every page type a DTO, and fills the view. Edits flow the
 * other way: field values are copied into cloned DTOs in the data map, compared with the loaded
 * originals in healthPass, and saved after an optional confirmation. Field-to-DTO transfer uses
 * reflection, pairing each mapping key's DTO getter and setter with a view getter named by the
 * mapped component name. setLaborData merges values from a doctor's lab system, filling empty
 * fields and offering differing ones for confirmation.
 */
package com.cg.cgsw.dmp.client.healthpass;

import com.cg.cgsw.communication.sentry.SentryConnector;
import com.cg.cgsw.dmp.client.utlis.BDTLaborData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoHealthPass;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPassData;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EHealthPassType;
import com.cg.cgsw.dmp.objectcollection.entities.Laboratory;
import com.cg.cgsw.dmp.objectcollection.entities.enums.ELabValue;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.HealthPassService;
import com.cg.cgsw.utilities.date.UseCalendar;
import com.cg.cgsw.utilities.image.IconFactory;
import com.cg.cgsw.utilities.logger.Logger;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Listens for button commands and for window closing on the form. The constructor loads no data.
 * loadData must run before any handler that reads healthPass or the data map, because those stay
 * empty or null until then.
 */
public class HealthPassFormController implements ActionListener, FocusListener, WindowListener {

    /**
     * Form whose component getters are found by name through reflection, so renaming a view getter
     * silently unlinks that field.
     */
    private HealthPassForm               view;

    /**
     * Maps DTO property names (keys) to view component names (values). Every transfer loop between
     * view and DTO walks its key set.
     */
    private DtoPassMapping               dtoPassMapping = new DtoPassMapping();

    // contains selected Quartal for display and save
    private EHealthPassType              selectedQuartal;

    // contains selected Jahr for display and save
    private int                          selectedJahr;

    /**
     * Pass loaded for selectedJahr. It holds the originals that edited clones are compared
     * against, and it receives each changed clone before saving.
     */
    DtoHealthPass                        healthPass;

    /**
     * Service used for loading and saving the pass. getDocumentations creates its own instance
     * instead of using this one.
     */
    HealthPassService                    healthPassService   = new HealthPassService();

    // saved data from DB or DTO for comarison user changes
    HashMap<EHealthPassType, DtoPassData> data       = new HashMap<EHealthPassType, DtoPassData>();

    // lab data from user (Lab system)
    HashMap<EHealthPassType, DtoPassData> dataMarcer = new HashMap<EHealthPassType, DtoPassData>();

    private String                       patientID;
    private String                       addonID;

    /**
     * Titled border for the quarter panel. showQuartalData changes its title to the selected
     * quarter's description.
     */
    TitledBorder title_new = null;

    /**
     * Maximum number of characters copied from a lab-system text into the matching form field.
     * Longer lab texts are cut to this length, and shorter ones are copied whole.
     */
    public final int LENGTH_AUGENBEFUND      = 50;
    public final int LENGTH_PHYSEXAM         = 50;
    public final int LENGTH_TECHEXAM         = 50;
    public final int LENGTH_HYPOGLYKAMIEN    = 2;
    public final int LENGTH_SPRITZSTELLEN    = 20;
    public final int LENGTH_ERKRANKUNGEN     = 50;
    public final int LENGTH_AGREEMENT1       = 50;
    public final int LENGTH_AGREEMENT2       = 50;

    /**
     * Defaults to the current year and to the quarter containing today. The panel's existing
     * border is wrapped in a titled border that uses the view's font and black text.
     */
    public HealthPassFormController( HealthPassForm view, String patienGUID, String addonID ) {
        this.view = view;
        this.patientID = patienGUID;
        this.addonID = addonID;

        // UseCalendar returns the year as text, so it is parsed here. A non-numeric value would
        // throw from the constructor.
        selectedJahr = Integer.parseInt( UseCalendar.getCurrentYear() );
        selectedQuartal = EHealthPassType.getPassType( UseCalendar.getActualQuarter( UseCalendar.getDateToday() ) );

        // createTitledBorder keeps the panel's previous border inside the titled one, so its look
        // is preserved.
        title_new = BorderFactory.createTitledBorder( view.getQPanel().getBorder() );
        title_new.setTitleFont( view.getViewInit().getFont() );
        title_new.setTitleColor( SystemColor.BLACK );
        view.getQPanel().setBorder( title_new );

        // Records form usage with the Sentry connector. No patient data is sent.
        SentryConnector.getInstance().captureMessage( "Healthpass usage: open Healthpass" );
    }

    /**
     * handle interaction for events
     */
    @Override
    public void actionPerformed( ActionEvent e ) {

        // " btnQ_sub "
        if( e.getActionCommand().equals( "btnQ_sub" ) )
            onQuartal( "btnQ_sub" );

        // " btnQ_add "
        if( e.getActionCommand().equals( "btnQ_add" ) )
            onQuartal( "btnQ_add" );

        // "btnPrint"
        if( e.getActionCommand().equals( "btnPrint" ) )
            showHealthPassPrint();

        // "btnSave"
        if( e.getActionCommand().equals( "btnSave" ) ) {
            // An explicit save skips the confirmation (false) but still runs the unit check. If
            // the check fails, nothing is written.
            SentryConnector.getInstance().captureMessage( "Healthpass usage: save Healthpass" );
            saveBeforeClose( false );
        }

        // "btnClose"
        if( e.getActionCommand().equals( "btnClose" ) )
            onClose();

        // " btnJ_sub "
        if( e.getActionCommand().equals( "btnJ_sub" ) )
            onJahr( "btnJ_sub" );

        // " btnJ_add "
        if( e.getActionCommand().equals( "btnJ_add" ) )
            onJahr( "btnJ_add" );

        // Opens the well-being dialog. It does not save or touch the pass data.
        if( e.getActionCommand().equals( "btnWellBaing" ) )
            onWellBaing();
    }

    /**
     * Shows the dialog modally, so this call returns only after the dialog is closed.
     */
    private void onWellBaing() {
        HealthPassWellBaing wellBaing = new HealthPassWellBaing( this.view.getFrame() );
        dialogInit( wellBaing, true, "Wohlbefinden" );
    }

    /**
     * start dialog Healthpass print
     */
    public void showHealthPassPrint() {

        // The licence check applies only outside debug mode, so debug runs can print without a
        // licence.
        if( !view.isLicDpass() && !DtoStartParameter.isDebugMode() ) {
            new OptionPane( "Es ist keine Lizenz für den Gesundheits-Pass Diabetes vorhanden.\n"
                    + "Die Druckfunktion kann daher nicht genutzt werden.", "Information", JOptionPane.INFORMATION_MESSAGE );
            return;
        }

        // Stops if a filled value lacks its unit. Declining the save prompt still returns true, so
        // printing goes ahead with the unsaved edits dropped by the reload.
        if( !saveBeforeClose( true ) )
            return;

        // Reloads so that healthPass holds what the service returns after the save, rather than
        // the in-memory clones.
        loadData();
        HealthPassPrint print = new HealthPassPrint( view.getFrame(), healthPass );
        print.setResizable( false );
        dialogInit( print, true, "Drucken" );
    }

    // ***************************************************************************************
    // clone the selected DtoPassData object / put the new object in map "data"
    private void cloneDtoPass( DtoPassData passData ) {
        if( passData == null )
            return;

        try {
            // cloned DtoPass -> data ( saved DB data for compare )
            data.put( passData.getPASS_TYPE(), (DtoPassData) passData.clone() );
        } catch( CloneNotSupportedException e ) {
            // A failed clone is only logged. The page then has no entry in data and is skipped by
            // save and comparison.
            Logger.getInstance().error( this, e.getMessage(), e );
            Logger.getInstance().error( DtoPassData.class, "Trying to clone DtoPassData failed", e );
        }
    }

    // ***************************************************************************************
    // set user fill data in the DTO
    private void setPanelDataInDto( DtoPassData dtoPassData ) {
        String retValue = "";
        String fld = "";

        if( dtoPassData == null )
            return;

        Set<String> keys = dtoPassMapping.getMapComponent().keySet();
        for( String key : keys ) {

            // get component name from mapping / load value from in variable "retValue"
            if( dtoPassData.getPASS_TYPE() == EHealthPassType.GENERAL ) {
                fld = dtoPassMapping.getMapComponent().get( key ) + "_ziel";
            } else {
                fld = dtoPassMapping.getMapComponent().get( key );
                if( key.equals( "SICK_DAYS" ) | key.equals( "HOSPITAL_DAYS" ) )
                    fld += "_" + dtoPassData.getPASS_TYPE();
            }

            // Returns "" for unknown components or ones that are neither text fields nor combos,
            // so such fields are written as empty strings into String setters.
            retValue = callComponentGetMethod( this.view, fld );

            // set retValue towards DTO variable in for the actual month
            callDtoSetMethod( dtoPassData, key, retValue );
        }
    }

    /**
     * Checks that every filled lab value on the given page has a unit chosen, listing each missing
     * unit in one message. Example: cholesterol "200" with an empty unit combo shows
     * "Gesamt-Cholesterin," and returns false. Blood sugar, and HDL with LDL, are checked as
     * pairs: a unit is required as soon as either text field is non-empty.
     */
    private boolean osCmbSelected( EHealthPassType dType ) {
        boolean sel = false;
        String strMsg = "";
        if( dType == EHealthPassType.GENERAL ) {

            // Non-short-circuit & is used, but both operands are simple getText calls, so
            // evaluating both has no side effect.
            if( !( view.getTxtBZ_von_ziel().getText().isEmpty() & view.getTxtBZ_bis_ziel().getText().isEmpty() ) ) {
                // Assumes the combo always has a selected item, since toString is called on it
                // directly. An empty entry counts as "no unit".
                if( Objects.equals( view.getCmbBlutzucker_ziel().getSelectedItem().toString(), "" ) ) {
                    strMsg = strMsg + "Blutzucker nücht. / postpr,\n";
                }
            }

            if( !( view.getTxtCholesterin_ziel().getText().isEmpty() ) ) {
                if( Objects.equals( view.getCmbCholesterin_ziel().getSelectedItem().toString(), "" ) ) {
                    strMsg = strMsg + "Gesamt-Cholesterin,\n";
                }
            }

            // HDL and LDL share the single HDL unit combo, so one unit covers both values.
            if( !( view.getTxtHDLCholesterin_ziel().getText().isEmpty() & view.getTxtLDLCholesterin_ziel().getText().isEmpty() ) ) {

                if( Objects.equals( view.getCmbHDL_ziel().getSelectedItem().toString(), "" ) ) {
                    strMsg = strMsg + "HDL-LDL-Cholesterin,\n";
                }
            }

            if( !( view.getTxtTriglyceride_ziel().getText().isEmpty() ) ) {
                if( Objects.equals( view.getCmbTrygliceride_ziel().getSelectedItem().toString(), "" ) ) {
                    strMsg = strMsg + "Triglyceride nüchtern,\n";
                }
            }

            if( !( view.getTxtSerum_ziel().getText().isEmpty() ) ) {
                if( Objects.equals( view.getCmbSerum_ziel().getSelectedItem().toString(), "" ) ) {
                    strMsg = strMsg + "Kreatinin im Serum,\n";
                }
            }

            if( !( view.getTxtHbA1c_ziel().getText().isEmpty() ) ) {
                if( Objects.equals( view.getCmbHbA1C_ziel().getSelectedItem().toString(), "" ) ) {
                    strMsg = strMsg + "HbA1c,\n";
                }
            }
        } else {
            // Quarter pages use the components without the "_ziel" suffix. All four quarters share
            // the same controls.
            if( !( view.getTxtBZ_von().getText().isEmpty() & view.getTxtBZ_bis().getText().isEmpty() ) ) {
                if( Objects.equals( view.getCmbBlutzucker().getSelectedItem().toString(), "" ) ) {
                    strMsg = strMsg + "Blutzucker nücht. / postpr.,\n";
                }
            }

            if( !( view.getTxtCholesterin().getText().isEmpty() ) ) {
                if( Objects.equals( view.getCmbCholesterin().getSelectedItem().toString(), "" ) ) {
                    strMsg = strMsg + "Gesamt-Cholesterin,\n";
                }
            }

            if( !( view.getTxtHDLCholesterin().getText().isEmpty() & view.getTxtLDLCholesterin().getText().isEmpty() ) ) {

                if( Objects.equals( view.getCmbHDL().getSelectedItem().toString(), "" ) ) {
                    strMsg = strMsg + "HDL-LDL-Cholesterin.\n";
                }
            }

            if( !( view.getTxtTriglyceride().getText().isEmpty() ) ) {
                if( Objects.equals( view.getCmbTrygliceride().getSelectedItem().toString(), "" ) ) {
                    strMsg += "Triglyceride nüchtern,\n";
                }
            }

            if( !( view.getTxtSerum().getText().isEmpty() ) ) {
                if( Objects.equals( view.getCmbSerum().getSelectedItem().toString(), "" ) ) {
                    strMsg += "Kreatinin im Serum,\n";
                }
            }

            if( !( view.getTxtHbA1c().getText().isEmpty() ) ) {
                if( Objects.equals( view.getCmbHbA1C().getSelectedItem().toString(), "" ) ) {
                    strMsg += "HbA1c,\n";
                }
            }
        }
        // The message lists the missing units and names the page through the pass type's
        // description. Returning false stops every save path before any DTO is written.
        if( !strMsg.isEmpty() ) {
            new OptionPane( "Die Einheiten für die Werte:\n" + strMsg + "fehlen!", "Information: " + dType.getDescription(),
                    JOptionPane.INFORMATION_MESSAGE );
            return false;
        }
        return true;
    }

    // ***************************************************************************************
    // compare 1 field user/DB in DTO
    boolean isEQuals( String field1, String field2 ) {

        if( field1 != null )
            if( field1.contains( "," ) )
                field1 = field1.replace( ",", "." );

        if( field2 != null )
            if( field2.contains( "," ) )
                field2 = field2.replace( ",", "." );

        return field1.toString().equals( field2.toString() );
    }

    // ***************************************************************************************
    // compare fields user/DB in DTO
    private boolean isChangedData( DtoPassData panelData, DtoPassData dbData ) {
        String retUserValue = "";
        String retDBValue = "";
        Set<String> keys = dtoPassMapping.getMapComponent().keySet();

        for( String key : keys ) {
            if( !( key == "PASS_DATE" | key == "DAY" | key == "MONTH" ) ) {
                retUserValue = callDtoGetMethod( panelData, key );
                retDBValue = callDtoGetMethod( dbData, key );

                if( !isEQuals( retUserValue, retDBValue ) ) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With blnquest set, asks once whether to save. Any answer but yes returns false and aborts
     * the whole save in the caller. Otherwise the edited clone is stamped with today's date and
     * handed to healthPass as the new data for its type.
     */
    private boolean onSaveChanged( DtoPassData panelData, DtoPassData dbData, boolean blnquest ) {
        if( blnquest )
            if( OptionPane.getConfirmDialog( view.getParent(), "Die Daten wurden geändert. Möchten Sie die Änderungen speichern?", "Information",
                    JOptionPane.YES_NO_OPTION ) != JOptionPane.YES_OPTION )
                return false;

        panelData.setPASS_DATE( getCurrentDate_DDMMYYY() );
        this.healthPass.setInformation( panelData );
        return true;
    }

    /**
     * Checks each page in enum order and installs each changed clone into healthPass. After the
     * first confirmed change, blnquest is cleared, so the user is asked at most once per save.
     * Declining returns immediately, but clones of earlier types may already be installed in
     * healthPass until the next loadData. One service save covers all changes, the result message
     * comes from the view's message reader, and a reload follows.
     */
    private void onCompareView2DtoAndSave( boolean blnquest ) {
        DtoPassData dtoPassData;
        DtoPassData passData = null;
        boolean flagChanged = false;

        for( EHealthPassType type : EHealthPassType.values() ) {
            // Only pages that were cloned since the last load take part, so a quarter never
            // displayed is not compared.
            dtoPassData = data.get( type );
            if( dtoPassData != null ) {
                passData = this.healthPass.getInformation( type );

                if( isChangedData( dtoPassData, passData ) ) {
                    flagChanged = true;
                    if( !onSaveChanged( dtoPassData, passData, blnquest ) )
                        return;

                    // Later changed pages are saved without asking again.
                    blnquest = false;
                }
            }
        }
        if( flagChanged ) {
            if( healthPassService.saveHealthpass( this.healthPass ) ) {
                new OptionPane( this.view.getViewInit().getMessagereader().getValue( "DATA_SAVE_SUCCESSFULLY" ),
                        this.view.getViewInit().getMessagereader().getValue( "INFO" ), JOptionPane.INFORMATION_MESSAGE );
            } else {
                new OptionPane( this.view.getViewInit().getMessagereader().getValue( "DATA_SAVE_FAILED" ),
                        this.view.getViewInit().getMessagereader().getValue( "ERROR" ), JOptionPane.INFORMATION_MESSAGE );
            }
            // Reloads to refresh the originals and clones from the stored pass. Without this, the
            // next comparison would run against stale originals.
            loadData();
        }
    }

    /**
     * Puts the GENERAL page into the data map and the view. If the pass has no GENERAL entry, a
     * new one is created and cloned.
     */
    private void showJahrData() {
        // get DTO data
        DtoPassData passData = this.healthPass.getInformation( EHealthPassType.GENERAL );

        // clone DTO data
        if( passData == null )
            passData = this.healthPass.createPassData( EHealthPassType.GENERAL );
        cloneDtoPass( passData );
        fillPanel( EHealthPassType.GENERAL );
    }

    /**
     * Shows the selected quarter's page under a border titled with its description. A page already
     * cloned is shown from its clone, so unsaved quarter edits survive switching quarters until
     * the next load.
     */
    private void showQuartalData() {
        DtoPassData passData = null;

        // set Quartal for display
        title_new.setTitle( selectedQuartal.getDescription() );
        // Removing and re-setting the border makes the panel pick up the changed title.
        view.getQPanel().setBorder( null );
        view.getQPanel().setBorder( title_new );

        if( data.get( selectedQuartal ) == null ) {
            // get DTO data
            passData = this.healthPass.getInformation( selectedQuartal );
            // clone DTO data
            cloneDtoPass( passData );
        }
        fillPanel( selectedQuartal );
    }

    // ***************************************************************************************
    // fills panel fields
    private void fillPanel( EHealthPassType selectedPanel ) {
        String fld;
        String retVal = "";
        Set<String> keys = dtoPassMapping.getMapComponent().keySet();

        // get component name from mapping / load value for this field
        for( String key : keys ) {

            if( data.get( selectedPanel ) != null ) {
                retVal = callDtoGetMethod( data.get( selectedPanel ), key );
            }
            fld = dtoPassMapping.getMapComponent().get( key );
            if( selectedPanel == EHealthPassType.GENERAL )
                fld += "_ziel";
            if( key.equals( "SICK_DAYS" ) | key.equals( "HOSPITAL_DAYS" ) )
                fld += "_" + selectedPanel;

            // For the yearly page (pass type 0), the date is not read. retVal then carries over
            // from an earlier key, and only a valid date from it is used.
            if( key.equals( "PASS_DATE" ) ) {
                if( selectedPanel.getPassType() == 0 )
                    ;
                else if( data.get( selectedPanel ) != null ) {
                    // The date is taken from the loaded pass of selectedQuartal, not from the
                    // clone of the page being filled.
                    retVal = this.healthPass.getInformation( selectedQuartal ).getPASS_DATE();

                    // Stored dates may come as YYYY-MM-DD. They are turned into DD.MM.YYYY so the
                    // day and month can be extracted below.
                    if( UseCalendar.isFormatYYYY_MM_DD( retVal ) ) {
                        // change date format YYYY_MM_DD TO DD.MM.YYYY
                        retVal = UseCalendar.getDateDD_MM_YYYY( retVal );
                    }
                }

                // show only the day and month from date
                if( !UseCalendar.checkIfValid( retVal ) ) {
                    callComponentSetMethod( view, "TxtTag", UseCalendar.getCurrentDay() );
                    callComponentSetMethod( view, "TxtMonat", UseCalendar.getCurrentMonth() );
                } else {
                    callComponentSetMethod( view, "TxtTag", "" + UseCalendar.getDay( retVal ) );
                    callComponentSetMethod( view, "TxtMonat", "" + UseCalendar.getMonth( retVal ) );
                }
            } else {
                callComponentSetMethod( view, fld, retVal );
            }
        }
    }

    /**
     * show dialog by size 'pack'; init visible
     * 
     * @param dialog
     *            show object
     * @param modal
     *            true/false
     * @param title
     *            dialog title
     */
    public void dialogInit( JDialog dialog, boolean modal, String title ) {
        // Packs the dialog, centres it on the screen, sets modality and the application icon, and
        // shows it. An empty title leaves the dialog's own title. For a modal dialog, setVisible
        // blocks until it closes.
        dialog.pack();
        dialog.setLocationRelativeTo( null );
        dialog.setModal( modal );

        if( !title.isEmpty() )
            dialog.setTitle( title );

        Image iconImage = IconFactory.getInstance().getIcon().getImage();
        dialog.setIconImage( iconImage );
        dialog.setVisible( true );
    }

    /**
     * @return save or not save
     */
    private boolean saveBeforeClose( boolean blnquest ) {

        // The empty branches mean a failed check returns false. The yearly page is checked first,
        // so its message is shown before the quarter is checked.
        if( !osCmbSelected( EHealthPassType.GENERAL ) )
            ;
        else if( !osCmbSelected( selectedQuartal ) )
            ;
        else {
            // save actual view(fields) in DTO
            setPanelDataInDto( data.get( EHealthPassType.GENERAL ) );
            // Only the selected quarter takes the current view values, because the quarter
            // controls show one quarter at a time.
            setPanelDataInDto( data.get( selectedQuartal ) );

            onCompareView2DtoAndSave( blnquest );
            return true;

        }
        return false;
    }

    /**
     * Before switching year, copies valid view values into existing clones and offers to save
     * them. Then it moves the year one step from the value shown in the year field and reloads. A
     * missing unit on either page cancels the switch. The year field must hold an integer.
     */
    private void onJahr( String btnJ_sub ) {
        if( data.get( EHealthPassType.GENERAL ) != null ) {
            if( osCmbSelected( EHealthPassType.GENERAL ) ) {
                setPanelDataInDto( data.get( EHealthPassType.GENERAL ) );
            } else {
                return;
            }
        }

        if( data.get( selectedQuartal ) != null ) {
            if( osCmbSelected( selectedQuartal ) ) {
                // The quarter page is copied only if the yearly page also passes its unit check.
                if( osCmbSelected( EHealthPassType.GENERAL ) ) {
                    setPanelDataInDto( data.get( selectedQuartal ) );
                } else {
                    return;
                }
            } else {
                return;
            }
        }

        // Asks before saving, since switching year reloads and would drop edits.
        onCompareView2DtoAndSave( true );

        if( btnJ_sub.equals( "btnJ_sub" ) ) {
            // The new year is based on the visible year field, not on selectedJahr. Example: field
            // "2023" with btnJ_sub loads 2022.
            selectedJahr = Integer.parseInt( view.getTxtJahr_ziel().getText() ) - 1;
        }
        if( btnJ_sub.equals( "btnJ_add" ) ) {
            selectedJahr = Integer.parseInt( view.getTxtJahr_ziel().getText() ) + 1;
        }
        loadData();
    }

    /**
     * Steps the shown quarter within one year without saving. Current view values are first kept
     * in the quarter's clone, so they return when the quarter is shown again. Stepping down from
     * Q1 or up from Q4 does nothing, and no redisplay happens. Example: Q3 with btnQ_sub gives
     * pass type 3 and shows Q2.
     */
    private void onQuartal( String btnFlaf ) {
        boolean flag = true;

        if( data.get( selectedQuartal ) != null ) {

            // No unit check runs here, so incomplete values are kept in the clone and only checked
            // on save.
            setPanelDataInDto( data.get( selectedQuartal ) );
        }

        if( btnFlaf.equals( "btnQ_sub" ) ) {
            switch( selectedQuartal.getPassType() ) {
                case 1:
                    flag = false;
                    break;
                case 2:
                    selectedQuartal = EHealthPassType.Q1;
                    break;
                case 3:
                    selectedQuartal = EHealthPassType.Q2;
                    break;
                case 4:
                    selectedQuartal = EHealthPassType.Q3;
                    break;
                // The yearly page or any unlisted pass type leaves the quarter unchanged, and the
                // same quarter is redrawn.
                default:
                    break;
            }
        } else if( btnFlaf.equals( "btnQ_add" ) ) {
            switch( selectedQuartal.getPassType() ) {
                case 1:
                    selectedQuartal = EHealthPassType.Q2;
                    break;
                case 2:
                    selectedQuartal = EHealthPassType.Q3;
                    break;
                case 3:
                    selectedQuartal = EHealthPassType.Q4;
                    break;
                case 4:
                    flag = false;
                    break;
                default:
                    break;
            }
        }

        if( flag ) {
            showQuartalData();
        }
    }

    /**
     * handle click button close
     */
    private void onClose() {
        if( !saveBeforeClose( true ) )
            return;

        view.dispose();
    }

    /**
     * loading data and fill to the view
     */
    public void loadData() {
        // clear cache
        for( EHealthPassType eHealthPassType : EHealthPassType.values() ) {
            data.put( eHealthPassType, null );
        }

        try {
            // The year comes from selectedJahr, so onJahr must update it before calling this.
            this.healthPass = healthPassService.loadHealthpass( addonID, patientID, selectedJahr );
            initEmptyPassData();
            // Snapshot copies for lab-data handling are taken only after every page type has a
            // DTO, so the clone calls get a DTO for each type.
            setFieldsMarce();
        } catch( ParseException e ) {
            // A parse failure is only logged. The display below then runs on whatever healthPass
            // held before.
            Logger.getInstance().error( this, e.getMessage(), e );
        }
        // The yearly page is shown first, then the quarter page, with its border title.
        showJahrData();
        showQuartalData();
    }

    // read a DTO value by calling its getter via reflection
    private String callDtoGetMethod( Object dtoClass, String fldName ) {
        Class<?> clazz = dtoClass.getClass();

        Method[] methods = clazz.getDeclaredMethods();
        Method method = null;
        String tempString;

        tempString = "get" + fldName;

        for( Method m : methods ) {
            if( m.getName().equals( tempString ) ) {
                method = m;
                try {
                    // The getter is invoked twice, once for the null check and once for the value.
                    // A null result moves on to any other method of the same name, and otherwise
                    // ends in "".
                    if( method.invoke( dtoClass ) == null )
                        continue;

                    return method.invoke( dtoClass ).toString();
                } catch( IllegalAccessException | InvocationTargetException | NullPointerException | ClassCastException e ) {
                    Logger.getInstance().error( this, e.getMessage(), e );
                }
            }
        }
        return "";
    }

    /**
     * Finds the view getter "get" plus the component name and sets the text of a text field or
     * selects the value in a combo. Other component types are left unchanged. For a combo,
     * setSelectedItem is given the raw value, so the shown selection depends on whether the combo
     * contains that value. Stops after the first matching getter is invoked.
     */
    private void callComponentSetMethod( Object viewClass, String fldName, String val ) {
        Class<?> clazz = viewClass.getClass();

        Method[] methods = clazz.getDeclaredMethods();
        Method method = null;
        String tempString;

        tempString = "get" + fldName;

        for( Method m : methods ) {
            if( m.getName().equals( tempString ) ) {
                method = m;

                try {
                    Component columnEditor = (Component) method.invoke( viewClass );

                    if( columnEditor instanceof JTextField ) {
                        JTextField txtField = (JTextField) columnEditor;
                        txtField.setText( val );
                    }

                    if( columnEditor instanceof JComboBox ) {
                        JComboBox cmbField = (JComboBox) columnEditor;
                        cmbField.setSelectedItem( val );
                    }

                    // Returns right after the first successful invocation. On an exception, the
                    // error is logged and the loop goes on to any other method with the same name.
                    return;
                } catch( IllegalAccessException | InvocationTargetException e ) {
                    Logger.getInstance().error( this, e.getMessage(), e );
                } catch( NullPointerException | ClassCastException e ) {
                    Logger.getInstance().error( this, e.getMessage(), e );
                }
            }
        }
    }

    /**
     * read the value of a view component via its getter
     * 
     * @param viewClass
     *            view holding the component
     * @param fldName
     *            component name for the get method
     * @return text or selected item of the component, otherwise ""
     */
    private String callComponentGetMethod( Object viewClass, String fldName ) {
        Class<?> clazz = viewClass.getClass();

        Method[] methods = clazz.getDeclaredMethods();
        Method method = null;
        String tempString;

        tempString = "get" + fldName;

        for( Method m : methods ) {
            if( m.getName().equals( tempString ) ) {
                method = m;

                try {
                    Component columnEditor = (Component) method.invoke( viewClass );

                    if( columnEditor instanceof JTextField ) {
                        JTextField txtField = (JTextField) columnEditor;
                        return txtField.getText();
                    }

                    if( columnEditor instanceof JComboBox ) {
                        JComboBox cmbField = (JComboBox) columnEditor;
                        return cmbField.getSelectedItem().toString();
                    }

                    return "";
                } catch( IllegalAccessException | InvocationTargetException | NullPointerException | ClassCastException e ) {
                    Logger.getInstance().error( this, e.getMessage(), e );
                }
            }
        }
        return "";
    }

    // ***************************************************************************************
    // write user values from views in the DTO
    private void callDtoSetMethod( Object dtoClass, String fldName, String val ) {
        Class<?> clazz = dtoClass.getClass();

        Method[] methods = clazz.getDeclaredMethods();
        Method method = null;
        String tempString;

        tempString = "set" + fldName;

        for( Method m : methods ) {
            if( m.getName().equals( tempString ) ) {
                method = m;
                try {

                    // The first parameter's type name decides the conversion, so only primitive
                    // int setters are parsed. Other types are passed the String.
                    if( method.getParameterTypes()[0].toString().equals( "int" ) ) {
                        if( !"".equals( val ) ) {
                            // set value in DTO
                            method.invoke( dtoClass, Integer.parseInt( val ) );
                        }
                    } else {
                        // set value in DTO
                        method.invoke( dtoClass, val );
                    }
                    return;
                } catch( IllegalAccessException | InvocationTargetException | NullPointerException e ) {
                    Logger.getInstance().error( this, e.getMessage(), e );
                } catch( ClassCastException e ) {
                    Logger.getInstance().error( this, e.getMessage(), e );
                }
            }
        }
    }

    // ***************************************************************************************
    // load the health pass of a patient for the given year
    public DtoHealthPass getDocumentations( String addonID, String patientGUID, int year ) {

        HealthPassService passService = new HealthPassService();

        try {
            return passService.loadHealthpass( addonID, patientGUID, year );
        } catch( ParseException e ) {
            Logger.getInstance().error( this, e.getMessage(), e );
        }

        return null;
    }

    /**
     * Builds today's date as day, month and year joined by dots. Padding depends on what
     * UseCalendar returns.
     */
    private String getCurrentDate_DDMMYYY() {
        return UseCalendar.getCurrentDay() + "." + UseCalendar.getCurrentMonth() + "." + UseCalendar.getCurrentYear();
    }

    /**
     * Window and focus events other than closing need no handling. These empty methods only
     * satisfy the listener interfaces.
     */
    @Override
    public void windowOpened( WindowEvent e ) { }

    /**
     * action when window is closing
     */
    @Override
    public void windowClosing( WindowEvent e ) {
        saveBeforeClose( true );
    }

    @Override
    public void windowClosed( WindowEvent e ) { }

    @Override
    public void windowIconified( WindowEvent e ) { }

    @Override
    public void windowDeiconified( WindowEvent e ) { }

    @Override
    public void windowActivated( WindowEvent e ) { }

    @Override
    public void windowDeactivated( WindowEvent e ) { }

    @Override
    public void focusGained( FocusEvent e ) { }

    @Override
    public void focusLost( FocusEvent e ) { }

    /**
     * Takes the lab's blood-sugar "from" value. With comma decimals, if the form field is empty
     * and the lab gives both value and unit, it fills the field and the shared unit combo.
     * Otherwise a lab value differing in number or unit is recorded for the confirmation dialog.
     * Example: form "5,6" in mg/dl and lab "5.6" in mg/dl normalise equal, so nothing is recorded.
     */
    private void setLabBzVon( Laboratory lab, HashMap<String, String> labData ) {

        String txtValue = view.getTxtBZ_von().getText().trim().replace( ".", "," );
        String txtUnit = this.view.getCmbBlutzucker().getSelectedItem().toString();
        String labVal = lab.getLabValue( ELabValue.BZ_VON ).getValue().trim().replace( ".", "," );
        String labUnit = lab.getLabValue( ELabValue.BZ_VON ).getUnit().trim();

        if( txtValue.isEmpty() & !labVal.isEmpty() & !labUnit.isEmpty() ) {
            this.view.getTxtBZ_von().setText( labVal );
            this.view.getCmbBlutzucker().setSelectedItem( labUnit );
        } else if( !labVal.isEmpty() & !labUnit.isEmpty() ) {
            if( !( labUnit.equals( txtUnit ) && labVal.equals( txtValue ) ) ) {
                labData.put( "BZ_VON", labVal );
                labData.put( "BZ_VON_UNIT", labUnit );
            }
        }
    }

    /**
     * Same rule as the "from" value for the blood-sugar "to" field. It shares the blood-sugar unit
     * combo, so filling it can change the unit shown for the "from" value.
     */
    private void setLabBzBis( Laboratory lab, HashMap<String, String> labData ) {

        String txtValue = view.getTxtBZ_bis().getText().trim().replace( ".", "," );
        String txtUnit = this.view.getCmbBlutzucker().getSelectedItem().toString();
        String labVal = lab.getLabValue( ELabValue.BZ_BIS ).getValue().trim().replace( ".", "," );
        String labUnit = lab.getLabValue( ELabValue.BZ_BIS ).getUnit().trim();

        if( txtValue.isEmpty() & !labVal.isEmpty() & !labUnit.isEmpty() ) {
            this.view.getTxtBZ_bis().setText( labVal );
            this.view.getCmbBlutzucker().setSelectedItem( labUnit );
        } else if( !labVal.isEmpty() & !labUnit.isEmpty() ) {
            if( !( labUnit.equals( txtUnit ) && labVal.equals( txtValue ) ) ) {
                labData.put( "BZ_BIS", labVal );
                labData.put( "BZ_BIS_UNIT", labUnit );
            }
        }
    }

    /**
     * Fills or records HDL cholesterol. It uses the HDL unit combo, which LDL shares, and the unit
     * key that LDL also writes.
     */
    private void setLabHDL( Laboratory lab, HashMap<String, String> labData ) {

        String txtValue = this.view.getTxtHDLCholesterin().getText().trim().replace( ".", "," );
        String txtUnit = this.view.getCmbHDL().getSelectedItem().toString();
        String labVal = lab.getLabValue( ELabValue.HDL ).getValue().trim().replace( ".", "," );
        String labUnit = lab.getLabValue( ELabValue.HDL ).getUnit().trim();

        if( txtValue.isEmpty() & !labVal.isEmpty() & !labUnit.isEmpty() ) {
            this.view.getTxtHDLCholesterin().setText( labVal );
            this.view.getCmbHDL().setSelectedItem( labUnit );
        } else if( !labVal.isEmpty() & !labUnit.isEmpty() ) {
            if( !( labUnit.equals( txtUnit ) && labVal.equals( txtValue ) ) ) {
                labData.put( "HDL_CHOLESTERIN", labVal );
                labData.put( "HLDL_CHOLESTERIN_UNIT", labUnit );
            }
        }
    }

    /**
     * Fills or records triglycerides, with the same empty-fill and differ-record rule as the other
     * lab values.
     */
    private void setLabGliceride( Laboratory lab, HashMap<String, String> labData ) {

        String txtValue = this.view.getTxtTriglyceride().getText().trim().replace( ".", "," );
        String txtUnit = this.view.getCmbTrygliceride().getSelectedItem().toString();
        String labVal = lab.getLabValue( ELabValue.GLICERIDE ).getValue().trim().replace( ".", "," );
        String labUnit = lab.getLabValue( ELabValue.GLICERIDE ).getUnit().trim();

        if( txtValue.isEmpty() & !labVal.isEmpty() & !labUnit.isEmpty() ) {
            this.view.getTxtTriglyceride().setText( labVal );
            this.view.getCmbTrygliceride().setSelectedItem( labUnit );
        } else if( !labVal.isEmpty() & !labUnit.isEmpty() ) {
            if( !( labUnit.equals( txtUnit ) && labVal.equals( txtValue ) ) ) {
                labData.put( "TRIGLYCERIDE", labVal );
                labData.put( "TRIGLYCERIDE_UNIT", labUnit );
            }
        }
    }

    /**
     * eGFR has no unit control, so only the comma-normalised value is compared and recorded.
     */
    private void setLabEGFR( Laboratory lab, HashMap<String, String> labData ) {

        String txtValue = this.view.getTxtEGFR().getText().trim().replace( ".", "," );
        String labVal = lab.getLabValue( ELabValue.eGFR ).getValue().trim().replace( ".", "," );

        if( txtValue.isEmpty() & !labVal.isEmpty() ) {
            this.view.getTxtEGFR().setText( labVal );
        } else if( !labVal.isEmpty() ) {
            if( !labVal.equals( txtValue ) )
                labData.put( "EGFR", labVal );
        }
    }

    /**
     * Fills an empty eye-findings field with the lab text, cut to LENGTH_AUGENBEFUND characters. A
     * non-empty field whose trimmed text differs gets the full lab text recorded for confirmation.
     */
    private void setAugenBefund( Laboratory lab, HashMap<String, String> labData ) {
        JTextField txtField;
        txtField = this.view.getTxtAugen();
        if( txtField.getText().trim().isEmpty() & !lab.getAugenBefund().trim().isEmpty() ) {
            // Math.min keeps the cut within the string. Example: a 30-character text is copied
            // whole, and an 80-character text is cut to 50.
            String str = lab.getAugenBefund().substring( 0, Math.min( LENGTH_AUGENBEFUND, lab.getAugenBefund().length() ) );
            txtField.setText( str );
        } else if( !lab.getAugenBefund().isEmpty() ) {
            if( !txtField.getText().trim().equals( lab.getAugenBefund().trim() ) )
                labData.put( "AUGENBEFUND", lab.getAugenBefund() );
        }
    }

    /**
     * Same fill-or-record rule for the physical examination text, cut to LENGTH_PHYSEXAM.
     */
    private void setPhysicalExamination( Laboratory lab, HashMap<String, String> labData ) {
        JTextField txtField;
        txtField = this.view.getTxtPhysicalExamination();
        if( txtField.getText().trim().isEmpty() & !lab.getPhysicalExamination().trim().isEmpty() ) {
            String str = lab.getPhysicalExamination().substring( 0,
                    Math.min( LENGTH_PHYSEXAM, lab.getPhysicalExamination().length() ) );
            txtField.setText( str );
        } else if( !lab.getPhysicalExamination().isEmpty() ) {
            if( !txtField.getText().trim().equals( lab.getPhysicalExamination().trim() ) )
                labData.put( "PHYSICAL_EXAMINATION", lab.getPhysicalExamination() );
        }
    }

    /**
     * Same rule for the technical examination text. The difference is recorded under the key
     * INVESTIGATION.
     */
    private void setTechnicalExamination( Laboratory lab, HashMap<String, String> labData ) {
        JTextField txtField;
        txtField = this.view.getTxtTechnicalExamination();
        if( txtField.getText().trim().isEmpty() & !lab.getTechnicalExamination().trim().isEmpty() ) {
            String str = lab.getTechnicalExamination().substring( 0,
                    Math.min( LENGTH_TECHEXAM, lab.getTechnicalExamination().length() ) );
            txtField.setText( str );
        } else if( !lab.getTechnicalExamination().isEmpty() ) {
            if( !txtField.getText().trim().equals( lab.getTechnicalExamination().trim() ) )
                labData.put( "INVESTIGATION", lab.getTechnicalExamination() );
        }
    }

    /**
     * Same rule for the hypoglycaemia count, cut to two characters. Example: "123" fills as "12",
     * while a differing value is recorded in full.
     */
    private void setHypoglykamien( Laboratory lab, HashMap<String, String> labData ) {
        JTextField txtField;
        txtField = this.view.getTxtHypoglykamien();
        if( txtField.getText().trim().isEmpty() & !lab.getHypoglykamien().trim().isEmpty() ) {
            String str = lab.getHypoglykamien().substring( 0, Math.min( LENGTH_HYPOGLYKAMIEN, lab.getHypoglykamien().length() ) );
            txtField.setText( str );
        } else if( !lab.getHypoglykamien().isEmpty() ) {
            if( !txtField.getText().trim().equals( lab.getHypoglykamien().trim() ) )
                labData.put( "HYPOGLYKAMIEN", lab.getHypoglykamien() );
        }
    }

    /**
     * Same rule for the first agreed-goals field, cut to LENGTH_AGREEMENT1.
     */
    private void setAgreement1( Laboratory lab, HashMap<String, String> labData ) {
        JTextField txtField;
        txtField = this.view.getTxtVerZiele();
        if( txtField.getText().trim().isEmpty() & !lab.getAgreement1().trim().isEmpty() ) {
            String str = lab.getAgreement1().substring( 0, Math.min( LENGTH_AGREEMENT1, lab.getAgreement1().length() ) );
            txtField.setText( str );
        } else if( !lab.getAgreement1().isEmpty() ) {
            if( !txtField.getText().trim().equals( lab.getAgreement1().trim() ) )
                labData.put( "AGREEMENT", lab.getAgreement1() );
        }
    }

    /**
     * Same rule for the second agreed-goals field, cut to LENGTH_AGREEMENT2.
     */
    private void setAgreement2( Laboratory lab, HashMap<String, String> labData ) {
        JTextField txtField;
        txtField = this.view.getTxtVerZiele2();
        if( txtField.getText().trim().isEmpty() & !lab.getAgreement2().trim().isEmpty() ) {
            String str = lab.getAgreement2().substring( 0, Math.min( LENGTH_AGREEMENT2, lab.getAgreement2().length() ) );
            txtField.setText( str );
        } else if( !lab.getAgreement2().isEmpty() ) {
            if( !txtField.getText().trim().equals( lab.getAgreement2().trim() ) )
                labData.put( "AGREEMENT2", lab.getAgreement2() );
        }
    }

    /**
     * fill gui with lab data values
     * 
     * @param lab
     *            lab data from the doctor's system
     */
    public void setLaborData( Laboratory lab ) {
        String msg = null;
        String labVal = null;
        String labUnit = null;
        String txtValue = null;
        String txtUnit = null;
        HashMap<String, String> labData = new HashMap<String, String>();
        try {
            // The capture date is added to labData as a display line, even when no value differs.
            if( !lab.getGeneralDate().isEmpty() ) {
                labData.put( "GENERAL_DATE", "Erfasst am: " + lab.getGeneralDate() );
            }

            // Smoking status uses the untrimmed form text when checking for a difference, unlike
            // the other fields.
            if( view.getTxtRauchen().getText().trim().isEmpty() & !lab.getSmoker().trim().isEmpty() ) {
                view.getTxtRauchen().setText( lab.getSmoker() );
            } else if( !lab.getSmoker().isEmpty() ) {
                if( !view.getTxtRauchen().getText().equals( lab.getSmoker().trim() ) )
                    labData.put( "SMOKING", lab.getSmoker() );
            }

            if( view.getTxtGewicht().getText().trim().isEmpty() & !lab.getWeight().trim().isEmpty() ) {
                view.getTxtGewicht().setText( lab.getWeight() );
            } else if( !lab.getWeight().isEmpty() ) {
                if( !view.getTxtGewicht().getText().trim().equals( lab.getWeight().trim() ) )
                    labData.put( "WIEGHT", lab.getWeight() );
            }

            if( view.getTxtBlutdruck_S().getText().trim().isEmpty() & !lab.getBloodPressureSys().trim().isEmpty() ) {
                view.getTxtBlutdruck_S().setText( lab.getBloodPressureSys() );
            } else if( !lab.getBloodPressureSys().isEmpty() ) {
                if( !view.getTxtBlutdruck_S().getText().trim().equals( lab.getBloodPressureSys().trim() ) )
                    labData.put( "BLOOD_PRESSURE_S", lab.getBloodPressureSys() );
            }

            if( view.getTxtBlutdruck_D().getText().trim().isEmpty() & !lab.getBloodPressureDiast().trim().isEmpty() ) {
                view.getTxtBlutdruck_D().setText( lab.getBloodPressureDiast() );
            } else if( !lab.getBloodPressureDiast().isEmpty() ) {
                if( !view.getTxtBlutdruck_D().getText().trim().equals( lab.getBloodPressureDiast().trim() ) )
                    labData.put( "BLOOD_PRESSURE_D", lab.getBloodPressureDiast() );
            }

            setAugenBefund( lab, labData );
            setPhysicalExamination( lab, labData );
            setTechnicalExamination( lab, labData );
            setHypoglykamien( lab, labData );

            setLabBzVon( lab, labData );
            setLabBzBis( lab, labData );
            setLabHDL( lab, labData );
            setLabGliceride( lab, labData );
            setLabEGFR( lab, labData );

            setAgreement1( lab, labData );
            setAgreement2( lab, labData );

            // *** HbA1c ***
            txtValue = view.getTxtHbA1c().getText().trim().replace( ".", "," );
            txtUnit = this.view.getCmbHbA1C().getSelectedItem().toString();
            // HbA1c is compared by comma-normalised value and exact unit text. A difference in
            // either records both.
            labVal = lab.getHbA1c().getValue().trim().replace( ".", "," );
            labUnit = lab.getHbA1c().getUnit().trim();

            if( txtValue.isEmpty() & !labVal.isEmpty() & !labUnit.isEmpty() ) {
                this.view.getTxtHbA1c().setText( labVal );
                this.view.getCmbHbA1C().setSelectedItem( labUnit );
            } else if( !labVal.isEmpty() & !labUnit.isEmpty() ) {
                if( !( labUnit.equals( txtUnit ) && labVal.equals( txtValue ) ) ) {
                    labData.put( "HBA1C", labVal );
                    labData.put( "HBA1C_UNIT", labUnit );
                }
            }

            // *** KREATININ ***
            labUnit = lab.getKrea().getUnit().trim();
            // msg is set first and then recomputed by the checks below. An empty lab unit or one
            // matching either configured serum unit (ignoring case) clears it. Any other unit
            // leaves a warning that is shown after the merge.
            msg = labUnit + " ist keine gülige Einheit für Serum-Kreatinin!";
            if( labUnit.isEmpty() )
                msg = null;
            else if( labUnit.equalsIgnoreCase( view.getViewInit().getLabelreader().getValue( "SERUM_MG" ) ) )
                msg = null;
            else if( labUnit.equalsIgnoreCase( view.getViewInit().getLabelreader().getValue( "SERUM_MM" ) ) )
                msg = null;
            else
                msg = labUnit + " ist keine gülige Einheit für Serum-Kreatinin!";

            txtValue = this.view.getTxtSerum().getText().trim().replace( ".", "," );
            txtUnit = this.view.getCmbSerum().getSelectedItem().toString();
            labVal = lab.getKrea().getValue().trim().replace( ".", "," );

            // An unrecognised unit is still copied into the form or recorded. The warning is the
            // only signal about it.
            if( txtValue.isEmpty() & !labVal.isEmpty() & !labUnit.isEmpty() ) {
                this.view.getTxtSerum().setText( labVal );
                this.view.getCmbSerum().setSelectedItem( labUnit );
            } else if( !labVal.isEmpty() & !labUnit.isEmpty() ) {
                if( !( labUnit.equals( txtUnit ) && labVal.equals( txtValue ) ) ) {
                    labData.put( "SERUM_KREATININ", labVal );
                    labData.put( "SERUM_KREATININ_UNIT", labUnit );
                }
            }

            // *** GESAMT-CHOLESTERIN ***
            txtValue = this.view.getTxtCholesterin().getText().trim().replace( ".", "," );
            txtUnit = this.view.getCmbCholesterin().getSelectedItem().toString();
            labVal = lab.getChol().getValue().trim().replace( ".", "," );
            labUnit = lab.getChol().getUnit().trim();

            if( txtValue.isEmpty() & !labVal.isEmpty() & !labUnit.isEmpty() ) {
                this.view.getTxtCholesterin().setText( labVal );
                this.view.getCmbCholesterin().setSelectedItem( labUnit );
            } else if( !labVal.isEmpty() & !labUnit.isEmpty() ) {
                if( !( labUnit.equals( txtUnit ) && labVal.equals( txtValue ) ) ) {
                    labData.put( "CHOLESTERIN", labVal );
                    labData.put( "CHOLESTERIN_UNIT", labUnit );
                }
            }

            // *** LDL-CHOLESTERIN ***
            txtValue = this.view.getTxtLDLCholesterin().getText().trim().replace( ".", "," );
            // LDL is compared against the HDL unit combo, since both share one unit control.
            txtUnit = this.view.getCmbHDL().getSelectedItem().toString();
            labVal = lab.getLdl().getValue().trim().replace( ".", "," );
            labUnit = lab.getLdl().getUnit().trim();

            if( txtValue.isEmpty() & !labVal.isEmpty() & !labUnit.isEmpty() ) {
                this.view.getTxtLDLCholesterin().setText( labVal );
                this.view.getCmbHDL().setSelectedItem( labUnit );
            } else if( !labVal.isEmpty() & !labUnit.isEmpty() ) {
                if( !( labUnit.equals( txtUnit ) && labVal.equals( txtValue ) ) ) {
                    labData.put( "LDL_CHOLESTERIN", labVal );
                    // Uses the same unit key as HDL, so when both differ, the LDL unit replaces
                    // the HDL one in labData.
                    labData.put( "HLDL_CHOLESTERIN_UNIT", labUnit );
                }
            }

            // let the user confirm differing values
            callBDTDialog( labData );

        } catch( Exception e ) {
            // Any failure while reading lab values, such as a missing lab value object or an empty
            // combo selection, stops the merge at that point and shows the exception text.
            msg = e.getMessage();
        }
        if( msg != null ) {
            Logger.getInstance().error( this, "Could not read value" );
            new OptionPane( "Die Laborwerte konnten nicht alle gelesen werden.\n" + msg, "Information",
                    JOptionPane.INFORMATION_MESSAGE );
        }
    }

    /**
     * Shows the confirmation dialog only when BDTLaborData finds differing data in the map.
     * Otherwise the unused dialog is disposed. The dialog is modal, so this returns after the user
     * is done.
     */
    private void callBDTDialog( HashMap<String, String> labData ) {
        // if differential data exists, get approve from user
        BDTLaborData bdtDialog = new BDTLaborData( this.view );
        bdtDialog.initData( labData );
        if( !bdtDialog.isDifferentData() ) {
            bdtDialog.dispose();
        } else {
            bdtDialog.initCheckBox();
            dialogInit( bdtDialog, true, "Datenübernahme aus dem Arztsystem?" );
        }
    }

    /**
     * Asks healthPass to create a DTO for each page type it lacks, so a pass with no stored data
     * still offers all five pages.
     */
    private void initEmptyPassData() {
        // create empty objects for missing pass types

        for( EHealthPassType eHealthPassType : EHealthPassType.values() ) {
            if( healthPass.getInformation( eHealthPassType ) == null )
                healthPass.createPassData( eHealthPassType );
        }
    }

    /**
     * Clones every page's DTO into dataMarcer. A clone failure is logged and leaves the previous
     * entry for that type.
     */
    private void setFieldsMarce() {

        for( EHealthPassType eHealthPassType : EHealthPassType.values() ) {
            try {
                dataMarcer.put( eHealthPassType, (DtoPassData) healthPass.getInformation( eHealthPassType ).clone() );
            } catch( CloneNotSupportedException e ) {
                Logger.getInstance().error( this, e.getMessage(), e );
            }
        }
    }

    /**
     * Copies the current view fields into the dataMarcer copy of the selected quarter, with the
     * same field-name rules as saving.
     */
    public void mercBDTData() {
        setPanelDataInDto( dataMarcer.get( selectedQuartal ) );
    }

    /**
     * Finds a view component by getter name and paints a text field or combo yellow. Other
     * component types are left unchanged.
     */
    private void setDataMarcer( Object viewClass, String fldName ) {
        Class<?> clazz = viewClass.getClass();

        Method[] methods = clazz.getDeclaredMethods();
        Method method = null;
        String tempString;

        tempString = "get" + fldName;

        for( Method m : methods ) {
            if( m.getName().equals( tempString ) ) {
                method = m;

                try {
                    Component columnEditor = (Component) method.invoke( viewClass );

                    if( columnEditor instanceof JTextField ) {
                        JTextField txtField = (JTextField) columnEditor;
                        txtField.setBackground( Color.yellow );
                    }

                    if( columnEditor instanceof JComboBox ) {
                        JComboBox cmbField = (JComboBox) columnEditor;
                        cmbField.setBackground( Color.yellow );
                    }
                    return;
                } catch( IllegalAccessException | InvocationTargetException | NullPointerException | ClassCastException e ) {
                    Logger.getInstance().error( this, e.getMessage(), e );
                }
            }
        }
    }

    public EHealthPassType getSelectedQuartal() {
        return selectedQuartal;
    }

    /**
     * Changes only the stored quarter. The view is not redrawn until showQuartalData or loadData
     * runs.
     */
    public void setSelectedQuartal( EHealthPassType selectedQuartal ) {
        this.selectedQuartal = selectedQuartal;
    }

    // ***************************************************************************************
    public String getPatientID() {
        return patientID;
    }

    /**
     * Takes effect on the next loadData. The data already shown still belongs to the previous
     * patient.
     */
    public void setPatientID( String patientID ) {
        this.patientID = patientID;
    }

}
