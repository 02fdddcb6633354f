package it.telvovik.sapere.api.space.match.functions;

import java.net.URI;

/**
 * A registry of the functions that may be run when matching an LSAspace.
 * Client code that needs MatchFunctions during the execution may use
 * an implementation of this interface to register them.
 * Requesters of MatchFunctions, on the other side, will use this
 * interface to retrieve them when needed.
 * 
 *
 * @param <FunctionType> Type of the SPARQL function to register
 */
public interface MatchFunctRegistry<FunctionType> {
	
	/**
     * Build an SPARQL Extension Function URI for a Math_Function defined by its name
     * @param mathFunctName the name of the math function
     * @return URI the SPARQL Extension Function URI string
     */
    URI buildFunctionURI(String mathFunctName);
    
    /**
     * Build an SPARQL Extension Function URI for a Pred_Function defined by its name and argument (i.e. the child predicate)
     * @param predFunctName the name of the pred function
     * @param predArg (the child) predicate
     * @return URI the SPARQL Extension Function URI string
     */
    URI buildFunctionURI(String predFunctName, String predArg);
	
	/**
	 * Register a SPARQL function to be used when matching.
	 * The implementation must resolve the function for use with the specified URI
	 * 
	 * @param extractedURI URI string where Match Function is referenced;
	 * it's usually extracted from an SPARQL Extension Function [...] definition
	 * 
	 * @param functionClass Reference to the SPARQL function to be stored in the
	 * registry 
	 */
	void register(URI extractedURI, Class<? extends FunctionType> functionClass);
	
	/**
	 * Remove a previously registered SPARQL function from the registry.
	 * This method should perform no operation if you try to cancel a non registered
	 * function
	 * 
	 * @param extractedURI URI string reference of the function to be unregistered
	 * 
	 */
	void cancel(URI extractedURI);
	
	/**
	 * Provide the list of all known functions URIs in this registry
	 * 
	 * @return List of all the SPARQL function URIs pointing to
	 * functions registered via {@link #register(URI, Class)} method
	 * 
	 * @see #register(URI, Class)
	 * @see #cancel(URI)
	 */
	public URI[] getKnownFunctionsURIs();

}
