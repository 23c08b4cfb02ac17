/*
 * Gives the preferences screen access to profile data through the software service. The current
 * user's profile is held in a static field loaded when the class initializes, so all instances
 * share it until reloadUserProfile fetches it again. Profile lists, lookups by name, system names
 * and saves are passed straight to the service.
 */
package com.cg.cgsw.dmp.client.system;

import com.cg.cgsw.addon.dal.DalException;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserProfile;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

import java.awt.Color;
import java.awt.Font;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

public class PreferencesWorkstationModel {

    /**
     * Static fields initialize in declaration order, so service must stay above profile or the
     * profile's initializer would call a null service.
     */
    static ISoftwareService service = new SoftwareService();
    private static DtoUserProfile profile = service.getUserProfile();

    public Color[] getDefaultColors() {
        return profile.getColors();
    }

    public void reloadUserProfile() {
        profile = service.getUserProfile();
    }

    public ComboBoxModel loadProfileList() {
        return new DefaultComboBoxModel<>(service.getUserProfileList());
    }

    public int getUserIcon() {
        return profile.getIconSize();
    }

    public Font getUserFont() {
        return profile.getUserFont();
    }

    public Color[] getUserColors() {
        return profile.getColors();
    }

    public boolean getDefaultUpdate() {
        return true;
    }

    public String getDefaultIcon() {
        return "16 x 16";
    }

    /**
     * Four flags, all true, in getUserTask's order: calendar, documentation state, send state,
     * connect errors; the recall flag is not part of this array.
     */
    public boolean[] getDefaultTask() {
        boolean[] task = new boolean[4];
        for (int i = 0; i < task.length; i++) {
            task[i] = true;
        }
        return task;
    }

    public boolean[] getUserTask() {
        boolean[] task = new boolean[4];
        task[0] = profile.isShowCalendar();
        task[1] = profile.isShowDocumentationsState();
        task[2] = profile.isShowSendState();
        task[3] = profile.isShowKvConnectErrors();

        return task;
    }

    /**
     * Saves the options with a third argument of false, then assigns the profile name to the user;
     * the second step runs only if the first succeeds. A DalException from the first call reaches
     * the caller, and the static profile is not changed here.
     */
    public boolean saveProfile(DtoUserProfile profile, boolean create) throws DalException {

        if (service.saveProfileOption(profile, create, false)) {

            if (saveProfileForUser(profile.getProfileName())) {
                return true;
            }
        }
        return false;
    }

    public String getProfileName() {
        return profile.getProfileName();
    }

    public DtoUserProfile getProfile(String name) {
        return service.getProfile(name);
    }

    public boolean saveProfileForUser(String name) {
        return service.saveUserProfile(name);
    }

    public String[] getSystemProfiles() {
        return service.getSystemProfile();
    }
}
