/*
 * Lists the RDF syntaxes an LSA can be written in, each carrying the language string handed to
 * Jena's Model.write.
 */
package it.telvovik.sapere.api;

/**
 * Formats in which the content of an LSA can be written.
 */
public enum RDFFormat {

	RDF_XML("RDF/XML"),

	TURTLE("TURTLE"),

	N_TRIPLE("N-TRIPLE");

	private final String language;

	RDFFormat(String language) {
		this.language = language;
	}

	/** @return Name of the language, as the RDF writers take it */
	public String getLanguage() {
		return language;
	}

}
