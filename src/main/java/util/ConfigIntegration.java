package util;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

public class ConfigIntegration {

	public static final boolean debug = false;
	private final String propertiesFileName = "config/actr_integration.properties";

	private static String instanceFilePath = null;
	private static String instanceSchemaFilePath = null;
	private static String modelTemplatePath = null;
	private static String newModelPath = null;
	private static String knowledgeFilePath = null;
	
	public static String getModelTemplatePath() {
		// Lazy load. Any getter that finds its field null rereads the whole file and sets all five
		// paths. After a successful read none is null, so the file is read once.
		if(modelTemplatePath == null){
			new ConfigIntegration().initProperties();
		}
		return modelTemplatePath;
	}

	public static String getNewModelPath() {
		if(newModelPath == null){
			new ConfigIntegration().initProperties();
		}
		return newModelPath;
	}

	/**
	 * Read from the configuration file the path of the instance file.
	 * 
	 * @return the path of the instance file
	 */

	public static String getInstanceFilePath() {
		if(instanceFilePath == null){
			new ConfigIntegration().initProperties();
		}
		return instanceFilePath;
	}

	/**
	 * Read from the configuration file the path of the instance XML schema
	 * file.
	 * 
	 * @return the path of the instance schema file
	 */
	public static String getInstanceSchemaFilePath() {
		if(instanceSchemaFilePath == null){
			new ConfigIntegration().initProperties();
		}
		return instanceSchemaFilePath;
	}

	/**
	 * Read from the configuration file the path of the knowledge base file,
	 * the exemplars and prototypes of System 1.
	 * 
	 * @return the path of the knowledge base file
	 */
	public static String getKnowledgeFilePath() {
		if(knowledgeFilePath == null){
			new ConfigIntegration().initProperties();
		}
		return knowledgeFilePath;
	}

	/**
	 * Private constructor to not have a singleton object but let the static
	 * methods invoke the configuration file
	 */
	private ConfigIntegration() {
	}

	/**
	 * An instance method so it can reach propertiesFileName. The private constructor limits
	 * instances to these getters.
	 */
	private void initProperties(){
		try {
			Configuration prop = new PropertiesConfiguration(
					propertiesFileName);
			// All fields are assigned before the checks below. If a later check throws, the fields
			// already read keep their values, and their getters return them without rereading.
			modelTemplatePath = prop.getString("model.templateFile");
			newModelPath = prop.getString("model.newFile");
			instanceFilePath = prop.getString("instance.file");
			instanceSchemaFilePath = prop.getString("instance.schemaFile");
			knowledgeFilePath = prop.getString("knowledge.file");
		} catch (ConfigurationException ex) {
			throw new RuntimeException(ex.getMessage());
		}

		// Every property is required. Only the first missing one, in this order, is reported.
		if (modelTemplatePath == null)
			throw new RuntimeException("model.templateFile property not found in "
					+ propertiesFileName);
		if (newModelPath == null)
			throw new RuntimeException("model.newFile property not found in "
					+ propertiesFileName);
		if (instanceFilePath == null)
			throw new RuntimeException("instance.file property not found in "
					+ propertiesFileName);
		if (instanceSchemaFilePath == null)
			throw new RuntimeException(
					"instance.schemaFile property not found in "
							+ propertiesFileName);
		if (knowledgeFilePath == null)
			throw new RuntimeException("knowledge.file property not found in "
					+ propertiesFileName);
	}

	
}
