package main;

/**
 * The kind of knowledge an Instance holds: a stimulus instance, or an
 * exemplar or a prototype of System 1.
 */
public enum KnowledgeType {
	/**
	 * Lower-cased, EXEMPLAR and PROTOTYPE are the tags of the elements InstanceParser reads.
	 */
	INSTANCE, EXEMPLAR, PROTOTYPE
}
