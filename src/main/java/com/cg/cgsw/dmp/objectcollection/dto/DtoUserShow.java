package com.cg.cgsw.dmp.objectcollection.dto;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * Ein Benutzer der eigenständigen Installation.
 */
@Getter
@Setter
public class DtoUserShow {
	private String userName;
	private String password;
	private String firstname;
	private String lastname;
	/** Betriebsstättennummer der Praxis des Benutzers. */
	private String bsnr;
	/** Tag der Anlage. */
	private Date created;
}
