package it.telvovik.sapere.api.space.match;

import it.telvovik.sapere.api.SAPEREException;

/**
 * An ecolaw filled with values from a match, as returned by MatchingEcolawTemplate.bind;
 * getAppliedMatch gives back the MatchResult used. Calling apply only informs the middleware that
 * the ecolaw will fire; it does not fire the LSA holding the reaction.
 */
public interface MatchingEcolaw {
	
	/**
	 * @return Identifier of the Ecolaw
	 */
	String getLabel();
	
	/**
	 * Trigger the Space Operation. 
	 * 
	 * <strong>NB:</strong> This call does <em>not</em> imply "firing" the LSA which contains this 
	 * reaction. In practice, for all agent created (injected) LSAs the firing is: 
	 * <ol>
	 * <li>Already performed when the LSA is created</li> 
	 * <li>It is automatically operated by the middleware when the LSA is injected</li>
	 * </ol>
	 * 
	 * Via this method, the middleware is only informed that the MatchedEcolaw will be fired. 
	 * @throws SAPEREException
	 */
	void apply() throws SAPEREException;
	
	/**
	 * Used to acquire the update statement generated.
	 * Implementations of LsaBrain must override this method
	 * according to the LSA state update mechanism implemented by them
	 * 
	 * @return String obtained after the replacement operation
	 * food(prod1, prov) => food(prod2, prov)
	 */
	String getUpdateQuery();
		
	/**
	 * Return the MatchResult that was used to generate this instance of MatchedEcolaw.
	 * 
	 * @return A MatchResult from which this MatchedEcolaw was obtained.
	 */
	MatchResult getAppliedMatch();
	
}
