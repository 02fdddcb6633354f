/*
 * Builds function URIs under NAMESPACE and registers function classes with Jena's global
 * FunctionRegistry, so SPARQL queries can call them by URI. It also records which URIs it
 * registered, and cancel removes only those from Jena.
 */
package it.telvovik.sapere.api.space.match.functions;

import java.net.URI;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.jena.sparql.function.Function;
import org.apache.jena.sparql.function.FunctionRegistry;

/**
 * Registry that hands match functions to Jena, so that the queries of the space can call them.
 */
public class DefaultMatchFunctRegistry implements MatchFunctRegistry<Function> {

	/** Namespace of the URIs of match functions */
	public static final String NAMESPACE = "http://telvovik.it/sapere/functions#";

	private final Set<URI> known = new LinkedHashSet<>();

	@Override
	public URI buildFunctionURI(String mathFunctName) {
		return URI.create(NAMESPACE + mathFunctName);
	}

	@Override
	public URI buildFunctionURI(String predFunctName, String predArg) {
		// Joins name and argument with a hyphen, e.g. has and age give NAMESPACE followed by
		// has-age.
		return URI.create(NAMESPACE + predFunctName + "-" + predArg);
	}

	@Override
	public void register(URI extractedURI, Class<? extends Function> functionClass) {
		// Jena's registry is global, so the function becomes callable from every space's queries.
		FunctionRegistry.get().put(extractedURI.toString(), functionClass);
		known.add(extractedURI);
	}

	@Override
	public void cancel(URI extractedURI) {
		// URIs that this registry did not register are left in Jena.
		if (known.remove(extractedURI))
			FunctionRegistry.get().remove(extractedURI.toString());
	}

	@Override
	public URI[] getKnownFunctionsURIs() {
		return known.toArray(new URI[0]);
	}

}
