/*
 * Turns the registration dialog's fields into a user record, hands it to the software service and
 * reports the outcome in option panes. saveUser reads the view's fields, runs
 * checkMandatoryFields, and contacts the service only if every required field is filled in. It
 * passes along the profile name of the currently loaded user profile. The result state the service
 * returns decides which message or confirmation appears and whether true is returned. The view
 * closes itself only when saveUser returns true.
 */
package com.cg.cgsw.dmp.client.standalone;

import com.cg.cgsw.dmp.objectcollection.dto.DtoUserProfile;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserShow;
import com.cg.cgsw.domain.gui.OptionPane;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

import javax.swing.JOptionPane;

/**
 * Control class for UserRegisterView.
 */
public class UserRegisterController {
    /** Service class */
    private final ISoftwareService service = new SoftwareService();

    /** View class */
    private UserRegisterView view = null;


    /**
     * Constructor initialize View class
     *
     * @param view
     */
    public UserRegisterController(UserRegisterView view) {
        // The controller only keeps the view reference; it reads the fields when saveUser runs, so
        // the view's components may be built after this constructor.
        this.view = view;
    }


    /**
     * Saves the user.
     *
     * @return true is user is saved false otherwise
     */
    public boolean saveUser() {
        // The record is filled before validation. Names and login are trimmed, but the password is
        // copied from the field's char array exactly as typed, including any spaces.
        DtoUserShow user = new DtoUserShow();
        user.setLastname(view.getTxtLastName().getText().trim());
        user.setFirstname(view.getTxtFirstName().getText().trim());
        user.setUserName(view.getTxtLogin().getText().trim());
        user.setPassword(String.valueOf(view.getPswdKennword().getPassword()));
        user.setBsnr(view.getBsnr());

        // Passing false skips the password branch of the check. On any missing field the service
        // is never called and the dialog stays open.
        if (!this.checkMandatoryFields(false)) {
            return false;
        }
        // keep old user profile
        final DtoUserProfile oldUserProfile = service.getUserProfile();
        // Each branch either shows an option pane and returns, or breaks to the final false. Only
        // the OK and already-connected states count as success.
        switch (this.service.saveUserData(user, oldUserProfile.getProfileName(), true, false)) {
            case STATE_ERROR:
                new OptionPane(view.getViewinit().getMessagereader().getValue("USER_NOT_SAVE"),
                        view.getViewinit().getMessagereader().getValue("ERROR"),
                        JOptionPane.ERROR_MESSAGE);
                return false;
            // The login name already exists. After confirmation, it is linked to the practice
            // given by getBsnr. Whatever the answer, control breaks to the final return false, so
            // the dialog stays open.
            case STATE_EXIST:
                // Ask for assign user to practice
                int assign = OptionPane.getConfirmDialog(view.getParent(),
                        view.getViewinit().getMessagereader().getValue("USER_EXIST"),
                        view.getViewinit().getMessagereader().getValue("QUESTION"),
                        JOptionPane.YES_NO_OPTION);
                if (assign == JOptionPane.YES_OPTION) {
                    this.service.registerUserToPractice(view.getTxtLogin().getText(), view.getBsnr(),
                            true, false);
                }
                break;
            case STATE_OK:
                new OptionPane(view.getViewinit().getMessagereader().getValue("USER_SAVE"),
                        view.getViewinit().getMessagereader().getValue("INFO"),
                        JOptionPane.INFORMATION_MESSAGE);
                return true;
            // An existing user already linked to this practice is reported as information and
            // treated as success, so the view closes.
            case STATE_EXIST_AND_CONNECTED:
                new OptionPane(view.getViewinit().getMessagereader().getValue("USER_ALREADY_CONNECTED"),
                        view.getViewinit().getMessagereader().getValue("INFO"),
                        JOptionPane.INFORMATION_MESSAGE);
                return true;
        }

        // Reached after the STATE_EXIST branch and for any result state not listed in the switch.
        return false;
    }


    /**
     * Check if all mandatory fields are set.
     *
     * @param delete true if the password must entered
     * @return true if mandatory fields are set
     */
    private boolean checkMandatoryFields(boolean delete) {
        // The view's fields are passed to trimAllJTextFields before the emptiness checks read
        // them.
        view.getViewinit().trimAllJTextFields(view);
        // Fields are checked in dialog order: last name, first name, login. The first empty one
        // gets its error message and the focus, and the rest are not checked.
        if (view.getTxtLastName().getText().isEmpty()) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("LASTNAME_MISSING"),
                    view.getViewinit().getMessagereader().getValue("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            view.getTxtLastName().requestFocus();
            return false;
        }
        if (view.getTxtFirstName().getText().isEmpty()) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("FIRSTNAME_MISSING"),
                    view.getViewinit().getMessagereader().getValue("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            view.getTxtFirstName().requestFocus();
            return false;
        }
        if (view.getTxtLogin().getText().isEmpty()) {
            new OptionPane(view.getViewinit().getMessagereader().getValue("USERNAME_MISSING"),
                    view.getViewinit().getMessagereader().getValue("ERROR"),
                    JOptionPane.ERROR_MESSAGE);
            view.getTxtLogin().requestFocus();
            return false;
        }
        // Only callers passing true reach this password check; saveUser passes false.
        if (delete) {
            if (view.getPswdKennword().getPassword().length > 0) {
                new OptionPane(view.getViewinit().getMessagereader().getValue("PASSWORD_MISSING"),
                        view.getViewinit().getMessagereader().getValue("ERROR"),
                        JOptionPane.ERROR_MESSAGE);
                view.getPswdKennword().requestFocus();
                return false;
            }
        }
        return true;
    }

}
