package ie;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import util.ConfigIntegration;

/**
 * Extracts the information of a text stimulus, with the knowledge base of
 * System 1 as vocabulary, and writes it as an instance to the instance file.
 */
public class InformationExtractor {

	/**
	 * Copy into a new instance every feature of an exemplar or a prototype
	 * whose name (underscores read as spaces, case ignored) stands in the text
	 * as whole word(s), once per kind and name, and write the instance to the
	 * instance file.
	 * 
	 * @param text
	 *            the text stimulus
	 * @throws Exception
	 *             if the knowledge base cannot be read or the instance file
	 *             cannot be written
	 */
	public static void parseInformations(String text) throws Exception {
		// Every element child of the root is scanned, whatever its tag.
		Document knowledge = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder()
				.parse(new File(ConfigIntegration.getKnowledgeFilePath()));
		Document result = DocumentBuilderFactory.newInstance()
				.newDocumentBuilder().newDocument();
		Element instance = result.createElement("instance");
		result.appendChild(result.createElement("instances")).appendChild(
				instance);

		ArrayList<String> copied = new ArrayList<String>();
		for (Node rep = knowledge.getDocumentElement().getFirstChild(); rep != null; rep = rep
				.getNextSibling()) {
			if (!(rep instanceof Element))
				continue;
			for (Node f = rep.getFirstChild(); f != null; f = f.getNextSibling()) {
				// Only children with a name attribute are candidates. Their nested children are
				// copied along with them but are never matched on their own.
				if (!(f instanceof Element)
						|| !((Element) f).hasAttribute("name"))
					continue;
				// Underscores become spaces, so black_stripes matches the words "black stripes".
				String name = ((Element) f).getAttribute("name")
						.replace("_", " ").toLowerCase();
				// The key is the tag plus the name, so the same name under two tags is copied
				// twice. Of repeats, the first in document order is copied.
				String kind = f.getNodeName() + " " + name;
				// Pattern.quote keeps the name literal, and \b stops "cage" matching inside
				// "cages".
				if (!copied.contains(kind)
						&& Pattern.compile("\\b" + Pattern.quote(name) + "\\b",
								Pattern.CASE_INSENSITIVE).matcher(text).find()) {
					copied.add(kind);
					instance.appendChild(result.importNode(f, true));
				}
			}
		}

		// This replaces the whole instance file.
		TransformerFactory
				.newInstance()
				.newTransformer()
				.transform(new DOMSource(result),
						new StreamResult(new File(ConfigIntegration
								.getInstanceFilePath())));
	}
}
