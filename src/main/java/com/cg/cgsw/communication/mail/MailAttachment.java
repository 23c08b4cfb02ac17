package com.cg.cgsw.communication.mail;

import java.io.File;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Ein Anhang einer E-Mail: die Datei und der Name, unter dem sie angehängt wird.
 */
@Getter
@AllArgsConstructor
public class MailAttachment {
	/** Dateiname im Anhang, z.B. "trace.zip". */
	private final String fileName;
	private final File file;
}
