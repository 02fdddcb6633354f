package it.telvovik.sapere.api.space.match;

import it.telvovik.sapere.api.SAPEREException;

/**
 * MatchingEcolawTemplate is a query form; it can be used to define the matching query that 
 * has to be applied to the space of LSAs
 * 
 *
 */
public interface MatchingEcolawTemplate {
	
	/**
	 * @return The label of this MatchingEcolawTemplate
	 */
	String getLabel();
	
	/**
	 * Apply a MatchResult to this MatchingEcolawTemplate. This method fills all the variables of 
	 * this query with the values that were matched.
	 * 
	 * @param match A MatchResult within which this instance is defined
	 * @return A Matched Ecolaw, that is an ecologic rule which was filled with the information received 
	 * from a match operation.
	 */
	MatchingEcolaw bind(MatchResult match) throws SAPEREException;
	
	/**
	 * @return An array of String containing the list of all the variable names within this MatchingEcolawTemplate. 
	 */
	String[] variablesNames();
	
	/**
	 * Returns the query in the form of a String. 
	 * 
	 * @return A query string corresponding to this MatchingEcolawTemplate. In case of 
	 * default implementation of the MWR, this method will return the SPARQL string 
	 * corresponding to this query.
	 */
	String getPlainQuery();
	
}
