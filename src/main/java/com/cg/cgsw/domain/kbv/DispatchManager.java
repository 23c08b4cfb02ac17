package com.cg.cgsw.domain.kbv;

import com.cg.cgsw.addon.dal.DalDispatch;
import com.cg.cgsw.addon.dal.DalXmlReader;
import com.cg.cgsw.dmp.objectcollection.dto.DataMedium;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation.DtoDocumentationState;
import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentationDispatchProtocol;
import com.cg.cgsw.dmp.objectcollection.dto.DtoKbvSddaShow;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.entities.Dispatch;
import com.cg.cgsw.dmp.objectcollection.entities.DispatchList;
import com.cg.cgsw.dmp.objectcollection.entities.DispatchListTransmission;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.MedicalPracticeService;
import com.cg.cgsw.kbvJarManagement.JarAssigner;
import com.cg.cgsw.kbvJarManagement.XkmCryptModule;
import com.cg.cgsw.kbvJarManagement.XpmTestModule;
import com.cg.cgsw.kbvJarManagement.XpmVersion;
import com.cg.cgsw.utilities.file.CopyFailureException;
import com.cg.cgsw.utilities.logger.Logger;
import com.cg.cgsw.utilities.path.EPathManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stellt die Dateien eines Versands zusammen und versendet sie.
 * <ol>
 * <li>{@link #loadAndCheckXmlFiles(Collection)} legt die beim Abschluss gespeicherte XML-Datei jeder
 * Dokumentation bereit und prüft sie mit dem KBV-Prüfmodul.</li>
 * <li>{@link #encryptFiles(DispatchListTransmission)} packt die XML-Dateien je Modul in ein Archiv,
 * verschlüsselt es mit dem KBV-Kryptomodul (.xkm) und schreibt die Indexdatei (.idx) dazu.</li>
 * <li>{@link #copyFilesToPrepareFolder(DispatchListTransmission)} legt die Pakete in den
 * Vorbereitungsordner, aus dem {@link #transmitFiles(DispatchListTransmission, Collection)} sie auf
 * dem gewählten Weg versendet.</li>
 * </ol>
 */
public class DispatchManager {

	private static final String DISPATCH_DIR = EPathManager.PATH_DISPATCH_STANDARD_DIRECTORY.getPath();
	/** Ordner der versandfertigen Pakete. */
	public static final String DISPATCH_PREPERATION_DIR = DISPATCH_DIR + "preparation";
	/** Ordner der geprüften XML-Dateien. */
	private static final String DISPATCH_XML_DIR = DISPATCH_DIR + "xml";
	/** Ordner der Archive und verschlüsselten Pakete. */
	private static final String DISPATCH_CRYPT_DIR = DISPATCH_DIR + "crypt";
	/** KIM-Postausgang. */
	private static final String KIM_OUT_DIR = DISPATCH_DIR + "kimOut";

	private static final String INDEX_COUNT = "Anzahl";

	private final Collection<DataMedium> dataMediumCollection = new ArrayList<DataMedium>();
	private StringBuffer errorMessage = new StringBuffer();
	private File isoFile;

	/**
	 * Legt die gespeicherte XML-Datei jeder Dokumentation bereit und prüft sie. Ergebnis, Meldungen
	 * und die Datenannahmestelle des Moduls werden an der Dokumentation vermerkt.
	 *
	 * @param dispatches die zu prüfenden Dokumentationen
	 * @throws NullPointerException wenn eine Dokumentation oder ihre XML-Datei nicht gespeichert ist
	 */
	public void loadAndCheckXmlFiles(Collection<Dispatch> dispatches) {
		DocumentationService documentationService = new DocumentationService();
		for (Dispatch dispatch : dispatches) {
			EDmpModule module = getModule(dispatch);
			DtoDocumentation dto = Objects.requireNonNull(documentationService.getDocumentation(dispatch.getDocId()),
					"Dokumentation " + dispatch.getDocId() + " ist nicht gespeichert");
			DtoDocumentationState state = dto.getState(module);
			if (state != null && state.getDataacceptanceId() != null) {
				dispatch.setSddaId(state.getDataacceptanceId());
			}
			File xml = getXmlFile(dispatch);
			try {
				Files.createDirectories(xml.getParentFile().toPath());
				Files.deleteIfExists(xml.toPath());
				writeStoredXml(dto, module, xml);
			} catch (IOException e) {
				Logger.getInstance().error(this, "XML-Datei nicht geschrieben: " + xml, e);
			}
			XpmTestModule.Result result = new XpmTestModule(JarAssigner.getXpm(dispatch)).check(xml);
			dispatch.setDocumentStatus(result.getStatus());
			dispatch.setErrors(result.getMessages());
			dispatch.setModified(false);
		}
	}

	/**
	 * Packt die XML-Dateien der Auswahl je Modul in ein Archiv, verschlüsselt es und schreibt die
	 * Indexdatei dazu.
	 *
	 * @return true, wenn für jedes Modul ein Paket entstand
	 */
	public boolean encryptFiles(DispatchListTransmission transmissionMethod) {
		dataMediumCollection.clear();
		Map<EDmpModule, List<Dispatch>> byModule = new LinkedHashMap<EDmpModule, List<Dispatch>>();
		for (Dispatch dispatch : transmissionMethod.getSelection()) {
			byModule.computeIfAbsent(getModule(dispatch), key -> new ArrayList<Dispatch>()).add(dispatch);
		}
		String bsnr = new MedicalPracticeService().getBsnr();
		String stamp = new SimpleDateFormat("yyMMddHHmmss").format(new Date());
		XkmCryptModule cryptModule = new XkmCryptModule();
		boolean ok = true;
		for (Map.Entry<EDmpModule, List<Dispatch>> entry : byModule.entrySet()) {
			XpmVersion xpm = JarAssigner.getXpm(entry.getValue().get(0));
			String name = "DMP_" + entry.getKey().name() + "_" + stamp + xpm.getFileNameEnding().getEnding();
			try {
				Files.createDirectories(new File(DISPATCH_CRYPT_DIR).toPath());
				List<File> xmlFiles = new ArrayList<File>();
				for (Dispatch dispatch : entry.getValue()) {
					File xml = getXmlFile(dispatch);
					if (!xml.isFile()) {
						Files.createDirectories(xml.getParentFile().toPath());
						DtoDocumentation dto = new DocumentationService().getDocumentation(dispatch.getDocId());
						if (dto == null) {
							throw new IOException("Dokumentation " + dispatch.getDocId() + " nicht gefunden");
						}
						writeStoredXml(dto, entry.getKey(), xml);
					}
					xmlFiles.add(xml);
				}
				File archive = new File(DISPATCH_CRYPT_DIR, name + ".zip");
				zip(xmlFiles, archive);
				cryptModule.encrypt(archive, new File(DISPATCH_CRYPT_DIR, name + ".xkm"));
				writeIndex(new File(DISPATCH_CRYPT_DIR, name + ".idx"), bsnr, transmissionMethod.getSdda(), entry.getKey(),
						name + ".xkm", xmlFiles);
				dataMediumCollection.add(new DataMedium(entry.getKey(), name + ".xkm", name + ".idx"));
			} catch (IOException | NullPointerException e) {
				Logger.getInstance().error(this, "Versandpaket " + name + " nicht erstellt", e);
				errorMessage.append("Das Versandpaket für ").append(entry.getKey().getDescription())
						.append(" konnte nicht erstellt werden: ").append(e.getMessage()).append('\n');
				ok = false;
			}
		}
		return ok && !dataMediumCollection.isEmpty();
	}

	private static void writeIndex(File index, String bsnr, DtoKbvSddaShow sdda, EDmpModule module, String packageFile,
			List<File> xmlFiles) throws IOException {
		Properties properties = new Properties();
		properties.setProperty("Absender", nonNull(bsnr));
		properties.setProperty("Empfaenger", sdda == null ? "" : nonNull(sdda.getIkNumber()));
		properties.setProperty("Modul", module.name());
		properties.setProperty("Paket", packageFile);
		properties.setProperty(INDEX_COUNT, String.valueOf(xmlFiles.size()));
		for (int i = 0; i < xmlFiles.size(); i++) {
			properties.setProperty("Datei." + (i + 1), xmlFiles.get(i).getName());
		}
		try (Writer writer = Files.newBufferedWriter(index.toPath(), StandardCharsets.UTF_8)) {
			properties.store(writer, "DMP-Versandpaket");
		}
	}

	/**
	 * Legt die Pakete in den Vorbereitungsordner.
	 */
	public void copyFilesToPrepareFolder(DispatchListTransmission transmissionMethod) {
		try {
			Files.createDirectories(new File(DISPATCH_PREPERATION_DIR).toPath());
			for (DataMedium dataMedium : dataMediumCollection) {
				for (String name : new String[] { dataMedium.getXkmFilename(), dataMedium.getIdxFilename() }) {
					Files.copy(new File(DISPATCH_CRYPT_DIR, name).toPath(), new File(DISPATCH_PREPERATION_DIR, name).toPath(),
							StandardCopyOption.REPLACE_EXISTING);
				}
			}
		} catch (IOException e) {
			Logger.getInstance().error(this, "Pakete nicht in den Vorbereitungsordner kopiert", e);
			errorMessage.append("Die Pakete konnten nicht bereitgelegt werden: ").append(e.getMessage()).append('\n');
		}
	}

	/**
	 * Kopiert eine Datei in den KIM-Postausgang.
	 *
	 * @param file die Datei
	 * @return der Pfad der Kopie
	 * @throws IOException wenn die Datei nicht kopiert werden kann
	 */
	public static String copyFileToKimOutFolder(Path file) throws IOException {
		Path folder = new File(KIM_OUT_DIR).toPath();
		Files.createDirectories(folder);
		return Files.copy(file, folder.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING).toString();
	}

	/**
	 * Versendet die Pakete auf dem Versandweg des Auftrags: Datenträger (Ordner), Diskette, CD
	 * (ISO-Abbild zum Brennen) oder E-Mail an die Datenannahmestelle.
	 *
	 * @param transmissionMethod der Versandauftrag
	 * @param dataMediumCol die Pakete
	 * @return true, wenn versandt wurde
	 * @throws CopyFailureException wenn die Pakete nicht in den Zielordner kopiert werden können
	 */
	public boolean transmitFiles(DispatchListTransmission transmissionMethod, Collection<DataMedium> dataMediumCol)
			throws CopyFailureException {
		List<File> files = new ArrayList<File>();
		for (DataMedium dataMedium : dataMediumCol) {
			files.add(new File(DISPATCH_PREPERATION_DIR, dataMedium.getXkmFilename()));
			files.add(new File(DISPATCH_PREPERATION_DIR, dataMedium.getIdxFilename()));
		}
		Object arguments = transmissionMethod.getDispatchMethodArguments();
		switch (transmissionMethod.getDispatchMethod()) {
		case DATAMEDIUM:
			return copyToFolder(files, String.valueOf(arguments));
		case DISK:
			return copyToFolder(files, arguments instanceof String && !((String) arguments).isEmpty() ? (String) arguments : DISPATCH_DIR);
		case CD:
			isoFile = new File(DISPATCH_DIR, "DMP.iso");
			try {
				new IsoImageWriter().write("DMP", files, isoFile);
				return true;
			} catch (IOException e) {
				Logger.getInstance().error(this, "ISO-Abbild nicht erstellt", e);
				return false;
			}
		case EMAIL:
			return sendEmail(transmissionMethod, files, Boolean.parseBoolean(String.valueOf(arguments)));
		default:
			Logger.getInstance().error(this, "Versandweg " + transmissionMethod.getDispatchMethod() + " versendet keine Dateien");
			return false;
		}
	}

	private boolean copyToFolder(List<File> files, String folder) throws CopyFailureException {
		try {
			Files.createDirectories(new File(folder).toPath());
			for (File file : files) {
				Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			return true;
		} catch (IOException e) {
			Logger.getInstance().error(this, "Pakete nicht nach " + folder + " kopiert", e);
			throw new CopyFailureException(folder, e);
		}
	}

	private boolean sendEmail(DispatchListTransmission transmissionMethod, List<File> files, boolean zip) {
		String bsnr = new MedicalPracticeService().getBsnr();
		String date = new SimpleDateFormat("dd.MM.yyyy").format(new Date());
		List<File> attachments = files;
		if (zip) {
			File archive = new File(DISPATCH_PREPERATION_DIR, "DMP_" + bsnr + "_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".zip");
			try {
				zip(files, archive);
			} catch (IOException e) {
				Logger.getInstance().error(this, "Archiv für die E-Mail nicht erstellt", e);
				return false;
			}
			attachments = new ArrayList<File>();
			attachments.add(archive);
		}
		StringBuilder text = new StringBuilder("Sehr geehrte Damen und Herren,\n\nanbei erhalten Sie die DMP-Dokumentationen der Praxis ")
				.append(bsnr).append(" vom ").append(date).append(":\n");
		for (File file : files) {
			text.append("  ").append(file.getName()).append('\n');
		}
		text.append("\nMit freundlichen Grüßen");
		return new MailSender().sendFilesAsEMail(transmissionMethod.getSdda().getEmailOrga(),
				"DMP-Dokumentationen BSNR " + bsnr + " vom " + date, text.toString(), attachments);
	}

	/**
	 * @return das ISO-Abbild des letzten CD-Versands
	 */
	public File getIsoFile() {
		return isoFile;
	}

	/**
	 * Erstellt das Protokoll des Versands für Begleitzettel und Aufkleber: Absender, Empfänger,
	 * Versandweg, Datum und die Pakete mit der Anzahl ihrer Dokumentationen.
	 */
	public DtoDocumentationDispatchProtocol createDispatchList(DispatchListTransmission transmissionMethod,
			Collection<DataMedium> dataMediumCol) {
		DispatchList information = new DispatchList();
		information.setDispatchDate(new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
		information.setDispatchMethod(transmissionMethod.getDispatchMethod());
		information.setPractice(new MedicalPracticeService().getDtoPracticeShow());
		information.setSdda(transmissionMethod.getSdda());
		for (DataMedium dataMedium : dataMediumCol) {
			information.getDataMedia().add(new DispatchList.DataMediumEntry(dataMedium.getDmpModule(),
					dataMedium.getXkmFilename(), countDocumentations(dataMedium)));
		}
		DtoDocumentationDispatchProtocol protocol = new DtoDocumentationDispatchProtocol();
		protocol.setDispatchListInformation(information);
		return protocol;
	}

	/**
	 * @return die Anzahl der Dokumentationen eines Pakets laut seiner Indexdatei, 0 ohne Indexdatei
	 */
	private int countDocumentations(DataMedium dataMedium) {
		File index = new File(DISPATCH_PREPERATION_DIR, dataMedium.getIdxFilename());
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(index.toPath(), StandardCharsets.UTF_8)) {
			properties.load(reader);
			return Integer.parseInt(properties.getProperty(INDEX_COUNT, "0"));
		} catch (IOException | NumberFormatException e) {
			Logger.getInstance().error(this, "Indexdatei nicht lesbar: " + index, e);
			return 0;
		}
	}

	/**
	 * Vermerkt die Dokumentationen als heute versandt.
	 */
	public void setDispatchDate(Collection<Dispatch> dispatches) {
		if (!new DalDispatch().DispatchDal_setDispatchDate(dispatches)) {
			Logger.getInstance().error(this, "Versanddatum nicht für alle Dokumentationen gespeichert");
		}
	}

	/**
	 * @param errorMessage nimmt die Fehlertexte der Paketerstellung auf
	 */
	public void setErrorMessage(StringBuffer errorMessage) {
		this.errorMessage = errorMessage;
	}

	public Collection<DataMedium> getDataMediumCollection() {
		return dataMediumCollection;
	}

	/**
	 * Packt Dateien in ein ZIP-Archiv.
	 */
	static void zip(List<File> files, File target) throws IOException {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
			for (File file : files) {
				out.putNextEntry(new ZipEntry(file.getName()));
				Files.copy(file.toPath(), out);
				out.closeEntry();
			}
		}
	}

	/**
	 * Schreibt die XML-Datei eines Moduls, die beim Abschluss der Dokumentation gespeichert wurde.
	 *
	 * @throws NullPointerException wenn das Modul keine gespeicherte XML-Datei hat
	 * @throws IOException wenn die Datei nicht geschrieben werden kann
	 */
	private static void writeStoredXml(DtoDocumentation dto, EDmpModule module, File xml) throws IOException {
		DtoDocumentationState state = dto.getState(module);
		File stored;
		try {
			stored = new DalXmlReader().readXmlKbvFile(state == null ? "" : state.getDocumentGuid());
		} catch (SQLException e) {
			throw new NullPointerException(e.getMessage());
		}
		Files.move(stored.toPath(), xml.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	private static EDmpModule getModule(Dispatch dispatch) {
		return dispatch.getModuleType() != null ? dispatch.getModuleType().getModule() : ModuleMapping.map(dispatch.getModule());
	}

	/**
	 * @return z.B. dispatch/xml/4711_DM2_ED_V5.xml
	 */
	private static File getXmlFile(Dispatch dispatch) {
		return new File(DISPATCH_XML_DIR, dispatch.getDocId() + "_" + getModule(dispatch).name() + "_" + dispatch.getType()
				+ JarAssigner.getXpm(dispatch).getFileNameEnding().getEnding() + ".xml");
	}

	private static String nonNull(String value) {
		return value == null ? "" : value;
	}
}
