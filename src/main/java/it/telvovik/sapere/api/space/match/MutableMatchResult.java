package it.telvovik.sapere.api.space.match;

import it.telvovik.sapere.api.SAPEREException;

/**
 * Writable MatchResult: register adds one binding per variable and rejects a second one for the
 * same name; reset clears all bindings.
 */
public interface MutableMatchResult extends MatchResult {

	/**
	 * Register a new binding for a variable to this MatchResult
	 * 
	 * @param variableName Name of the variable to be registered
	 * @param value Value to which the variable binds
	 * @param score Score associated to this binding 
	 * 
	 * @throws SAPEREException in case a binding for the selected variable already exists.
	 */
	void register(String variableName, String value, double score) throws SAPEREException;
			
	/**
	 * Empty this instance of results, much like creating a new instance.
	 */
	void reset();
	
}
