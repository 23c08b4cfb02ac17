/*
 * Runs in a fixed order against one standalone installation that is prepared once for the class,
 * so the later tests depend on the user registered by the first. The first test starts the
 * launcher and drives the login and registration windows until the main window shows. The second
 * checks through SoftwareService that a login works only at a practice the user is registered for.
 * The third reads the stored password hash and salt straight from the database. Each GUI step
 * waits for its window through Gui and shown.
 */
package com.cg.cgsw.dmp.client.standalone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.sql.ResultSet;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.cg.cgsw.addon.dal.DalSystem;
import com.cg.cgsw.addon.dao.DaoHandler;
import com.cg.cgsw.dmp.client.startup.AisFixture;
import com.cg.cgsw.dmp.client.startup.Launcher;
import com.cg.cgsw.dmp.objectcollection.dto.DtoPracticeShow;
import com.cg.cgsw.dmp.objectcollection.dto.DtoStartParameter;
import com.cg.cgsw.dmp.objectcollection.dto.DtoUserShow;
import com.cg.cgsw.dmp.objectcollection.entities.enums.EStatus;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.domain.service.SoftwareService;
import com.cg.cgsw.testsupport.Gui;

/**
 * A standalone installation starts with its own login; a user registers, a wrong password is
 * refused, the right one opens the main window.
 */
@TestMethodOrder(OrderAnnotation.class)
class StandaloneLoginTest {

	@BeforeAll
	static void standaloneInstallation() throws Exception {
		// A fresh data folder and an installed standalone setup are prepared before any launcher
		// starts.
		AisFixture.newDataFolder("dmp-standalone");
		AisFixture.installed(true);
	}

	@Test
	@Order(1)
	void aNewUserRegistersAndLogsInOnlyWithHisPassword() {
		// The launcher is started with no arguments and without the test waiting on it.
		Gui.start(() -> new Launcher(new String[0], false));
		LoginView login = shown(LoginView.class);
		// The login button is disabled before any user exists and becomes enabled after
		// registration.
		assertFalse(login.getBtnLogin().isEnabled());

		Gui.click(Gui.button(login, "Neu registrieren"));
		UserRegisterView register = shown(UserRegisterView.class);
		Gui.type(register.getTxtLastName(), "Sommer");
		Gui.type(register.getTxtFirstName(), "Anna");
		Gui.type(register.getTxtLogin(), "asommer");
		Gui.type(register.getPswdKennword(), "Praxis#2024");
		Gui.click(Gui.button(register, "Registrieren"));
		Gui.click(Gui.button(Gui.window("Benutzer wurde erfolgreich gespeichert"), "OK"));
		Gui.closed(register);
		assertTrue(login.getBtnLogin().isEnabled());

		Gui.type(login.getTxtUserName(), "asommer");
		// The password is typed with a different letter case and must be refused, so the
		// comparison is case sensitive.
		Gui.type(login.getPswdKennword(), "praxis#2024");
		Gui.click(login.getBtnLogin());
		Gui.click(Gui.button(Gui.window("Die Anmeldung ist fehlgeschlagen"), "OK"));
		// After a refused login the login window stays open for another try.
		assertTrue(login.isShowing());

		Gui.type(login.getPswdKennword(), "Praxis#2024");
		Gui.click(login.getBtnLogin());
		Gui.closed(login);
		// The main window is recognised as a showing frame whose title contains the practice
		// number.
		Gui.waitFor(() -> {
			for (Frame frame : Frame.getFrames()) {
				if (frame.isShowing() && frame.getTitle().contains(AisFixture.BSNR)) {
					return frame;
				}
			}
			return null;
		}, "main window");
		assertEquals("asommer", DtoStartParameter.getUserName());
	}

	@Test
	@Order(2)
	void aUserLogsInOnlyAtThePracticesHeIsRegisteredFor() throws Exception {
		// The practice record is loaded, given another number and name, and saved, which creates a
		// practice the user is not yet registered for.
		DtoPracticeShow second = new MedicalPracticeService().getDtoPracticeShow();
		second.setNumber("381234600");
		second.setPracticeName("Zweigpraxis");
		assertTrue(new MedicalPracticeService().PracticeDal_updatePractice(second, true, false));
		SoftwareService service = new SoftwareService();
		assertFalse(service.loginUser("asommer", "Praxis#2024", "381234600"));

		// registering the name again in the second practice finds the existing user
		DtoUserShow user = new DtoUserShow();
		user.setUserName("asommer");
		user.setPassword("anders");
		user.setLastname("Sommer");
		user.setFirstname("Anna");
		user.setBsnr("381234600");
		// Saving the same user name again reports STATE_EXIST instead of creating a user. The
		// password given there does not replace the stored one, as the logins that follow show.
		assertEquals(EStatus.STATE_EXIST, service.saveUserData(user, service.getUserProfile().getProfileName(), true, false));
		assertTrue(service.registerUserToPractice("asommer", "381234600", true, false));
		assertFalse(service.loginUser("asommer", "anders", "381234600"));
		assertTrue(service.loginUser("asommer", "Praxis#2024", "381234600"));
		// An upper-case user name with an empty password is refused.
		assertFalse(service.loginUser("ASOMMER", "", "381234600"));
	}

	@Test
	@Order(3)
	void passwordsAreStoredSlowlyDerivedAndOlderHashesStillLogIn() throws Exception {
		DaoHandler dao = new DaoHandler(DalSystem.SCHEMA);
		ResultSet stored = dao.getQuery("SELECT PASSWORD_HASH, PASSWORD_SALT FROM ADDON_CORE.USERS WHERE USER_NAME = ?", "asommer");
		assertTrue(stored.next());
		String salt = stored.getString(2);
		// The stored hash must differ from a single SHA-256 of the salt followed by the password.
		assertNotEquals(DigestUtils.sha256Hex(salt + "Praxis#2024"), stored.getString(1));
		// The result set's session is closed before the update below uses the same handler.
		dao.closeDaoSession(stored);

		// Writing that single SHA-256 form back must still allow a login, so hashes stored in the
		// older form keep working.
		dao.updateQuery("UPDATE ADDON_CORE.USERS SET PASSWORD_HASH = ? WHERE USER_NAME = ?", DigestUtils.sha256Hex(salt + "Praxis#2024"), "asommer");
		assertTrue(new SoftwareService().loginUser("asommer", "Praxis#2024", AisFixture.BSNR));
	}

	private static <T extends Window> T shown(Class<T> type) {
		// Polls all windows for the first showing instance of the type and returns it cast; the
		// simple class name labels the wait.
		return Gui.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			return null;
		}, type.getSimpleName());
	}
}
