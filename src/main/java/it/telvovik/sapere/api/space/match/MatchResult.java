package it.telvovik.sapere.api.space.match;

import it.telvovik.sapere.api.SAPEREException;
import it.telvovik.sapere.api.space.core.CompiledEcolaw;
import it.telvovik.sapere.api.space.core.LSAspaceCore;

/**
 * A read-only results of a matching operation
 *  
 *
 */
public interface MatchResult {
	
	/**
	 * Provide the bound value of a variable
	 * @param varName Name of the variable to be looked up
	 * @return Bound value associated to the variable
	 * @throws SAPEREException if no such variable is registered into this result
	 */
	String lookup(String varName) throws SAPEREException;
	
	/**
	 * Provide the "assignment score" of a variable
	 * 
	 * This method allows to determine the score of an assignment. In case the variable was already associated
	 * with a bound during the computation of this MatchResult, this represent the value that is assigned to
	 * it. Otherwise this method must throw an exception.
	 *  
	 * @param varName Name of the variable
	 * @return Score of the assignment associated with the given variable, if any.
	 * @throws SAPEREException if no such assignment has been performed for the variable
	 */
	Double getAssignmentScore(String varName) throws SAPEREException;
	
	/**
	 * Retrieve the array of all matched variables in this MatchResult.
	 * The match does not guarantee that all the variables have been assigned.
	 * @return Array of names of all predicate variables that appeared in the matched LSA
	 */
	String[] getAllMatchedVariablesNames();
	
	/**
	 * @return Reference to the LSAspace on which this match operation was performed
	 */
	LSAspaceCore<?> getLSAspace();
	
	/**
	 * @return Reference to the {@link CompiledEcolaw compiled query} that was matched in this {@link MatchResult}.
	 */
	CompiledEcolaw getRelCompiledEcolaw();
}
