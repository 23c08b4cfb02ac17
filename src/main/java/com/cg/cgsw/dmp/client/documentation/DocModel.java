/*
 * Delegates documentation storage to the documentation service and adds two multi-step operations.
 * saveDocument stores the document, clears its "new" flag, then writes one XML export per clinical
 * module and any questionnaires. recreateDocumentations runs the service's bulk XML regeneration
 * on a SwingWorker while a progress dialog is shown, waits for it, and reports how many
 * documentations were affected.
 */
package com.cg.cgsw.dmp.client.documentation;

import com.cg.cgsw.dmp.objectcollection.dto.DtoDocumentation;
import com.cg.cgsw.dmp.objectcollection.dto.documentation.QuestionnaireData;
import com.cg.cgsw.dmp.objectcollection.dto.enums.EDmpModule;
import com.cg.cgsw.dmp.objectcollection.mapping.ModuleMapping;
import com.cg.cgsw.domain.gui.ProgressBarDialog;
import com.cg.cgsw.domain.service.DocumentationService;
import com.cg.cgsw.domain.service.api.IDocumentationService;
import com.cg.cgsw.utilities.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

public class DocModel {

    private IDocumentationService service = new DocumentationService();
    ProgressBarDialog progressBar;

    public DocModel() {
    }

    /**
     * Saves the documentation
     * @param dtoDoc
     * @return
     * @throws IOException
     */
    public boolean saveDocument(DtoDocumentation dtoDoc) throws IOException {
        // The follow-up steps run only after the service save succeeds. Their results do not
        // change the true returned here.
        if (service.saveDocumentation(dtoDoc, dtoDoc.getDocumentModulesEnum(), dtoDoc.isDocumentNew(), false)) {
            dtoDoc.setDocumentNew(false);
            generateAndSaveDocumentationXml(dtoDoc);
            saveQuestionnaire(dtoDoc);
            return true;
        } else {
            return false;
        }
    }

    public String generateNewDocId() {
        return service.generateNewDocId();
    }

    public boolean incrementVersion(DtoDocumentation dtoNew, DtoDocumentation dtoOld) {
        return service.incrementVersion(dtoNew, dtoOld);
    }

    public void setModuleInvisible(DtoDocumentation dto, EDmpModule modul) {
        service.setModuleInvisible(dto, modul);
    }

    public int recreateDocumentations() throws IOException {
        // The task is started before the dialog is shown, and done() closes the dialog on the
        // event thread.
        this.progressBar = new ProgressBarDialog("Hinweis", "Dokumentationen werden neu erzeugt");
        RecreateDocumentationsTask task = new RecreateDocumentationsTask();
        task.execute();
        progressBar.setVisible(true);
        // get waits for the task and passes its failure on to the caller.
        try {
            task.get();
        } catch (InterruptedException | ExecutionException e) {
            // Only the underlying cause is wrapped, so callers see the service's own exception
            // inside the IOException.
            throw new IOException(e.getCause());
        }
        // The count is read after get(), which makes the value written on the background thread
        // visible here.
        return task.affectedDocumentations;
    }

    /**
     * Background task for recreating documentations
     */
    class RecreateDocumentationsTask extends SwingWorker<Void, Void> {

        int affectedDocumentations = 0;

        /** Main task. Executed in background thread.  */
        @Override
        protected Void doInBackground() throws IOException {
            // Runs off the event thread; an IOException thrown here reaches recreateDocumentations
            // through get().
            affectedDocumentations = service.generateAndSaveDocumentationXmlForAllDocumentations();
            return null;
        }

        /**
         * Executed in event dispatching thread
         */
        @Override
        protected void done() {
            // done() runs after success and failure alike, so the progress dialog is always
            // closed.
            progressBar.close();
        }
    }

    /**
     * generate XML documentation files
     *
     * @param dto DtoDocumentation
     * @return boolean
     * @throws IOException
     */
    public boolean generateAndSaveDocumentationXml(DtoDocumentation dto) throws IOException {

        // Results accumulate per module. A failure in one module does not stop later modules
        // from having their XML generated and saved.
        boolean returnValue = true;
        Collection<EDmpModule> modules = ModuleMapping.map(dto.getDocumentModules());
        for (EDmpModule module : modules) {
            // GENERAL and MULTI get no XML. Every other module writes to its own temporary file,
            // which is removed when the JVM exits.
            if (!module.equals(EDmpModule.GENERAL) && !module.equals(EDmpModule.MULTI)) {
                File docXml = File.createTempFile("DMP_XML", ".xml");
                docXml.deleteOnExit();
                boolean generated = service.generateKbvXml(docXml.getAbsolutePath(), module, dto.getDocumentNumber());
                returnValue &= generated;

                // Saving is attempted only for generated files, so a module that failed to
                // generate counts once as a failure.
                if (generated) {
                    returnValue &= service.saveXmlExportFile(dto.getDocumentNumber(), module, docXml);
                } else {
                    Logger.getInstance().error(this, "Could not generate XML for docId: " + dto.getDocumentNumber());
                }
            }

        }
        return returnValue;
    }

    /**
     * Only the CR, DE and RA modules carry questionnaires. Modules with no questionnaire data are
     * skipped without counting as failures, so the result is true when none were saved.
     */
    public boolean saveQuestionnaire(DtoDocumentation dto) {
        boolean returnValue = true;
        Collection<EDmpModule> modules = ModuleMapping.map(dto.getDocumentModules());
        for (EDmpModule module : modules) {
            if (module == EDmpModule.CR || module == EDmpModule.DE || module == EDmpModule.RA) {
                QuestionnaireData data = module == EDmpModule.DE ? dto.getDe().getQuestionnaireData() : module == EDmpModule.CR ? dto.getCr().getQuestionnaireData() : dto.getRa().getQuestionnaireData();
                if (data != null) {
                    returnValue &= service.saveQuestionnaire(dto.getDocumentNumber(), module, data);
                }
            }
        }
        return returnValue;
    }
    
    public DtoDocumentation getDocumentation(String docid) {
        return service.getDocumentation(docid);
    }

    public void deleteDocumentation(String documentNumber, EDmpModule module) {
        service.deleteDocumentation(documentNumber, module);
    }

}
