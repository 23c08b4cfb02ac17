package com.cg.cgsw.dmp.client.utlis.egkTestData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Helper class to read eGK XML files (KBV sample data)
 *
 */
public class EGKXMLReader {
    /**
     * Constructor
     * The constructor is private because all functions in this class are static
     */
    private EGKXMLReader() {
        // No instances needed
    }

    /**
     * Parse the eGK XML file and store the values in an EGKTestPatient object
     * @param file eGK XML file
     * @param data data object where the values will be stored
     * @throws Exception if the file cannot be parsed
     */
    public static void parseXml(File file, EGKTestPatient data) throws Exception {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // Namespace awareness makes getNodeName return the prefixed name, so every lookup below
        // only matches elements whose prefix is literally "VSD" (in any case), not the namespace
        // URI.
        dbFactory.setNamespaceAware(true);
        dbFactory.setExpandEntityReferences(false);
        try {
            // If the parser rejects any of these features, the file is not parsed at all rather
            // than parsed without them.
            dbFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            // Do not resolve external entities
            dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            throw new IllegalArgumentException("Error while parsing EGK-XMLs", e);
        }
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        Document doc = dBuilder.parse(file);

        // Merges adjacent text nodes so getTextContent sees one value per element.
        doc.getDocumentElement().normalize();

        String fileName = file.getName();

        // Identify the type of the file
        if(fileName.contains("_pd.xml")) { // Patientendaten
            EGKXMLReader.parsePDFile(data, doc);
        } else if(fileName.contains("_vd.xml")) { // Versichertendaten
            EGKXMLReader.parseVDFile(data, doc);
        } else if(fileName.contains("_gvd.xml")) { // Geschützte Versichertendaten
            EGKXMLReader.parseGVDFile(data, doc);
        }
    }

    /**
     * Read the values of an eGK XML gvd (Geschützte Versichertendaten) file
     * @param data data object where the values will be stored
     * @param doc XML Document object which will be read
     */
    private static void parseGVDFile(EGKTestPatient data, Document doc) {
        NodeList zuzahlungsstatusList = EGKXMLReader.getCaseInsensitiveNodeList(doc, "VSD:Zuzahlungsstatus");
        // Only the first Zuzahlungsstatus element is read; later ones are ignored.
        if(zuzahlungsstatusList.getLength() > 0) {
            Node zuzahlungsstatus = zuzahlungsstatusList.item(0);

            data.setZuzahlungsstatus(EGKXMLReader.getElementValue(zuzahlungsstatus, "VSD:Status"));
        }

        // Get the BesonderePersonengruppe
        data.setBesonderePersonengruppe(EGKXMLReader.getElementValue(doc, "VSD:BesonderePersonengruppe"));

        // Get the DMP Kennzeichnung
        NodeList nodeList = EGKXMLReader.getCaseInsensitiveNodeList(doc, "VSD:DMP_Kennzeichnung");
        if (nodeList.getLength() > 0) {
            // The cast holds because the list only ever contains element nodes.
            Element element = (Element) nodeList.item(0);
            // Get the value of dmpKennzeichen
            data.setDmpKennzeichnung(element.getTextContent());
        } else { // Use 0 if there is no DMP ID specified
            // Without a DMP_Kennzeichnung element the marker is "0", never null.
            data.setDmpKennzeichnung("0");
        }

        // Get the Selektivvertraege
        NodeList tempList = EGKXMLReader.getCaseInsensitiveNodeList(doc, "VSD:Selektivvertraege");

        if (tempList.getLength() > 0) { // Make sure the node has at least one item
            Node selektivvertraege = tempList.item(0);
            if (selektivvertraege != null) {
                data.setAerztlich(EGKXMLReader.getElementValue(selektivvertraege, "VSD:Aerztlich"));
                data.setZahnaerztlich(EGKXMLReader.getElementValue(selektivvertraege, "VSD:Zahnaerztlich"));
            }
        }
    }

    /**
     * Read the Versichertendaten (VD)
     * @param data data object where the values will be stored
     * @param doc XML Document object which will be read
     */
    private static void parseVDFile(EGKTestPatient data, Document doc) {
        NodeList versicherterList = EGKXMLReader.getCaseInsensitiveNodeList(doc, "VSD:Versicherter");
        // With no Versicherter element nothing from this file is stored.
        if(versicherterList.getLength() > 0) {
            Node versicherter = versicherterList.item(0);

            // Get the start and end date of the Versicherungsverhaeltnis
            data.setVersichertenSchutzBeginn(EGKXMLReader.getElementValue(versicherter, "VSD:Beginn"));
            data.setVersichertenSchutzEnde(EGKXMLReader.getElementValue(versicherter, "VSD:Ende"));

            // Get the Versicherungsschutzdaten (Versicherter -> Versicherungsschutz -> Kostentraeger):
            Node versicherungsschutz = EGKXMLReader.getCaseInsensitiveSubNodeList(versicherter, "VSD:Versicherungsschutz").item(0);

            // Versicherungsschutz must be a direct child of Versicherter; on an empty list item(0)
            // throws IndexOutOfBoundsException and the rest of this file is not read.
            NodeList temp = EGKXMLReader.getCaseInsensitiveSubNodeList(versicherungsschutz, "VSD:Kostentraeger");
            if (temp.getLength() > 0) { // Make sure the node has at least one item
                Node kostentraeger = temp.item(0);
                data.setKostentraegerkennung(EGKXMLReader.getElementValue(kostentraeger, "VSD:Kostentraegerkennung"));
                data.setKostentraegername(EGKXMLReader.getElementValue(kostentraeger, "VSD:Name"));
            }

            // Unlike the other values, Versichertenart is taken from the whole document, not only
            // from below Versicherter.
            NodeList nodeList = EGKXMLReader.getCaseInsensitiveNodeList(doc, "VSD:Versichertenart");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                data.setVersichertenArt(element.getTextContent());
            }

            // Get the WOP User Group
            data.setWop(EGKXMLReader.getElementValue(versicherter, "VSD:WOP"));
        }
    }

    /**
     * Read the Patientendaten (PD)
     * @param data data object where the values will be stored
     * @param doc XML Document object which will be read
     */
    private static void parsePDFile(EGKTestPatient data, Document doc) {
        NodeList versicherterList = EGKXMLReader.getCaseInsensitiveNodeList(doc, "VSD:Versicherter");
        if(versicherterList.getLength() > 0) {
            Node versicherter = versicherterList.item(0);
            // Person must be a direct child of Versicherter, otherwise item(0) throws and no
            // patient fields are set.
            Node person = EGKXMLReader.getCaseInsensitiveSubNodeList(versicherter, "VSD:Person").item(0);

            // Get the VersichertenID
            data.setVersichertenId(EGKXMLReader.getElementValue(versicherter, "VSD:Versicherten_ID"));

            // Get Patient Vorname, Nachname, Geburtsdate, Geschlecht, Titel, Namenszusatz und Vorsatzwort
            data.setVorname(EGKXMLReader.getElementValue(person, "VSD:Vorname"));
            data.setNachname(EGKXMLReader.getElementValue(person, "VSD:Nachname"));
            data.setNameAddition(EGKXMLReader.getElementValue(person, "VSD:Namenszusatz"));
            data.setVorsatzWort(EGKXMLReader.getElementValue(person, "VSD:Vorsatzwort"));
            data.setTitle(EGKXMLReader.getElementValue(person, "VSD:Titel"));
            data.setGeburtsdatum(EGKXMLReader.getElementValue(person, "VSD:Geburtsdatum"));
            data.setGeschlecht(EGKXMLReader.getElementValue(person, "VSD:Geschlecht"));

            // Get the StrassenAdresse (Street address)
            NodeList tempStreet = EGKXMLReader.getCaseInsensitiveSubNodeList(person, "VSD:StrassenAdresse");
            if (tempStreet.getLength() > 0) { // we make sure the node has at least one item
                Node strassenAdresse = tempStreet.item(0);
                if (strassenAdresse != null) {
                    data.setPostleitzahl(EGKXMLReader.getElementValue(strassenAdresse, "VSD:Postleitzahl"));
                    data.setOrt(EGKXMLReader.getElementValue(strassenAdresse, "VSD:Ort"));
                    data.setStrasse(EGKXMLReader.getElementValue(strassenAdresse, "VSD:Strasse"));
                    data.setHausNummer(EGKXMLReader.getElementValue(strassenAdresse, "VSD:Hausnummer"));
                    data.setAnschriftenZusatz(EGKXMLReader.getElementValue(strassenAdresse, "VSD:Anschriftenzusatz"));
                }
            }

            // Get the PostfachAdresse (Post Office box address)
            NodeList pfTemp = EGKXMLReader.getCaseInsensitiveSubNodeList(person, "VSD:PostfachAdresse");
            if (pfTemp.getLength() > 0) { // we make sure the node has at least one item
                Node postfachAdresse = pfTemp.item(0);

                if (postfachAdresse != null) {
                    data.setPfPostleitzahl(EGKXMLReader.getElementValue(postfachAdresse, "VSD:Postleitzahl"));
                    data.setPfOrt(EGKXMLReader.getElementValue(postfachAdresse, "VSD:Ort"));
                    data.setPfPostfach(EGKXMLReader.getElementValue(postfachAdresse, "VSD:Postfach"));
                    data.setPfLand(EGKXMLReader.getElementValue(postfachAdresse, "VSD:WohnsitzLaendercode"));
                }
            }

            // Get the Wohnsitzlaendercode
            NodeList nodeList = EGKXMLReader.getCaseInsensitiveNodeList(doc, "VSD:Wohnsitzlaendercode");
            if (nodeList.getLength() > 0) {
                Element element = (Element) nodeList.item(0);
                data.setLand(element.getTextContent());
            } else { // Assume Germany as the default country
                // "D" is used only when no Wohnsitzlaendercode exists anywhere in the file.
                data.setLand("D");
            }
        }
    }

    /**
     * Returns the list of nodes with the specified name but ignores the case between tags
     *
     * @param doc The XML document in which the Node List is searched
     * @param tagName tag name (string) which will contain the returned Node List
     *
     * @return Node List containing all the Nodes with the specified tag name (case insensitive)
     */
    public static NodeList getCaseInsensitiveNodeList(Document doc, String tagName) {
        // Elements come back in document order, so item(0) of the result is the first match in the
        // file; each call scans the whole document.
        NodeList allElements = doc.getElementsByTagName("*"); // Get all the tags in the document
        NodeListImpl matchingNodes = new NodeListImpl();  // Custom NodeList implementation to hold matching nodes

        // Loop through all elements and check if the name matches (ignoring case)
        for (int i = 0; i < allElements.getLength(); i++) {
            Node currentNode = allElements.item(i);
            // Check if the node is an Element and if its name matches the one we're looking for (ignoring case)
            if (currentNode.getNodeType() == Node.ELEMENT_NODE && currentNode.getNodeName().equalsIgnoreCase(tagName)) {
                matchingNodes.addNode(currentNode); // Add the matching node to the NodeList
            }
        }

        return matchingNodes;  // Return the matching Nodes as a NodeList
    }

    /**
     * Returns the list of nodes with the specified name but ignores the case between tags
     *
     * @param node The XML Node in which we are looking for the given subnode name
     * @param tagName tag name (string) which will contain the returned Node List
     *
     * @return Node List containing all the Nodes with the specified tag name (case insensitive)
     */
    public static NodeList getCaseInsensitiveSubNodeList(Node node, String tagName) {
        // Only direct children are checked, not deeper descendants.
        NodeList allElements = node.getChildNodes();    // Get all the tags in the node

        NodeListImpl matchingNodes = new NodeListImpl();  // custom NodeList implementation to hold matching nodes

        // Loop through the child elements and check if the name matches (ignoring case)
        for (int i = 0; i < allElements.getLength(); i++) {
            Node currentNode = allElements.item(i);
            // Check if this node is an Element and if its name matches the one we're looking for (ignoring case)
            if (currentNode.getNodeType() == Node.ELEMENT_NODE && currentNode.getNodeName().equalsIgnoreCase(tagName)) {
                matchingNodes.addNode(currentNode); // Add matching node to the NodeList
            }
        }

        return matchingNodes;  // return the matching Nodes as a NodeList
    }

    /**
     * Custom implementation of NodeList
     * The purpose of this custom NodeList implementation is to have a NodeList that allows adding node objects.
     */
    private static class NodeListImpl implements NodeList {
        /**
         * Nodes are kept in insertion order, which is document order for both lookups.
         */
        private final List<Node> nodes = new ArrayList<>();

        /**
         * Adds a node to the node list
         *
         * @param node Node object which will be added
         */
        public void addNode(Node node) {
            this.nodes.add(node);
        }

        @Override
        public Node item(int index) {
            // An index outside 0..getLength()-1 throws IndexOutOfBoundsException instead of
            // returning null.
            return this.nodes.get(index);
        }

        @Override
        public int getLength() {
            return this.nodes.size();
        }
    }

    /**
     * To retrieve the value of a specified tag from an XML element tree
     *
     * @param node Node object which will be scanned for subnodes
     * @param tagName The name of the node whose value should be returned
     * @return Value contained in the tag tagName
     */
    public static String getElementValue(Node node, String tagName) {
        NodeList nodeList = node.getChildNodes();

        // Iterate through the child nodes
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node currentNode = nodeList.item(i);

            // Check if this node is an Element node and matches the tagName
            if (currentNode.getNodeType() == Node.ELEMENT_NODE && currentNode.getNodeName().equalsIgnoreCase(tagName)) {
                // getTextContent joins the text of all descendants and does not trim, so
                // whitespace inside the tag is kept.
                return currentNode.getTextContent();  // Return the content of the matching tag
            }

            // Recursively search in child nodes
            String value = EGKXMLReader.getElementValue(currentNode, tagName);
            if (value != null) {
                return value;
            }
        }
        // Callers pass this null straight to the setters, so a missing tag leaves that field null
        // rather than empty.
        return null; // Return null if no matching tag is found
    }
}
