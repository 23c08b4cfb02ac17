package com.cg.cgsw.dmp.client.standalone;

import com.cg.cgsw.dmp.objectcollection.dto.DtoGuiPracticeLogin;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserShow;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.domain.service.api.IMedicalPracticeService;
import com.cg.cgsw.domain.service.api.ISoftwareService;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The controller for login view.
 * If some actions have to be performed it can be done here
 */
public class LoginController implements ActionListener {

	private LoginView view;
	private ISoftwareService service = new SoftwareService();
	private DtoUserShow[] userList = null;
	
	/**
	 * Instantiates a new login controller.
	 * 
	 * @param view the view
	 */
	public LoginController(LoginView view) {
		this.view = view;
	}
	
	/**
	 * Gets the selected bsnr.
	 * 
	 * @return the selected bsnr
	 */
	String getSelectedBsnr() {
		// Throws a NullPointerException when the practice list is empty, since then no item is
		// selected.
		String selectedPractice = view.getCbbPractice().getSelectedItem().toString();
		return DtoGuiPracticeLogin.extractBSNR(selectedPractice);
	}
	
	/**
	 * Login.
	 * 
	 * @return true, if successful
	 */
	public boolean login() {
		return service.loginUser(view.getTxtUserName().getText(), view.getPswdKennword().getText(), getSelectedBsnr());
	}

	/**
	 * Gets the practice model.
	 * 
	 * @return the praciceModel
	 */
	public Object[] getPraciceModel() {		
		IMedicalPracticeService service = new MedicalPracticeService();
		return service.getPracticeList();
	}
	
	/**
	 * Does any user exists for the selected medical practice.
	 * 
	 * @param reload it will reload user list if reload is true
	 * @return true, if there is any user
	 */
	public boolean isThereAnyLogin(boolean reload) {
		// The user list spans all practices and is cached. Only a null list or reload true fetches
		// it again. Selection changes pass false, so users registered after the first load are not
		// found here.
		String bsnr = getSelectedBsnr();
		if (userList == null || reload) {
			userList = service.getUsersDataForAllPractices();
		}
		for(final DtoUserShow user : userList) {
			if (user.getBsnr().equals(bsnr)) {
				return true;
			}
		}
		return false;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// The combo box fires this on each selection change. Login is enabled only if a user
		// exists for the newly chosen practice.
		if (e.getActionCommand().equals("cbbPractice")) {
			view.getBtnLogin().setEnabled(isThereAnyLogin(false));
			view.getCbbPractice().setToolTipText(view.getToolTipText());
		}		
	}
}
