/*
 * Holds an ecolaw as a label, a SPARQL select query that the space matches, and a SPARQL update
 * used as a template. bind replaces each update variable that the match bound with its matched
 * term, leaves the other variables as they are, and wraps the filled update in a MatchingEcolaw.
 * That record's apply hands itself back to the space the match came from.
 */
package it.telvovik.sapere.api.space.match;

import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import it.telvovik.sapere.api.SAPEREException;
import it.telvovik.sapere.api.space.core.CompiledEcolaw;

/**
 * Ecolaw made of a SPARQL query, matched against the space, and a SPARQL update, applied to it.
 */
public class DefaultCompiledEcolaw implements CompiledEcolaw {

	/**
	 * Matches ?name or $name; group 1 is the name without its sign.
	 */
	private static final Pattern VARIABLE = Pattern.compile("[?$](\\w+)");

	private final String label;

	private final String query;

	private final String update;

	/** Ecolaw with the given label, SPARQL query and SPARQL update. */
	public DefaultCompiledEcolaw(String label, String query, String update) {
		this.label = label;
		this.query = query;
		this.update = update;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String getPlainQuery() {
		return query;
	}

	@Override
	public String[] variablesNames() {
		Set<String> names = new LinkedHashSet<>();
		// Names are collected from the query first and then the update, without duplicates, in
		// first-seen order; the test's ecolaw gives s and age from SELECT, then p from WHERE.
		Matcher variables = VARIABLE.matcher(query + " " + update);
		while (variables.find())
			names.add(variables.group(1));
		return names.toArray(new String[0]);
	}

	@Override
	public MatchingEcolaw bind(MatchResult match) throws SAPEREException {
		List<String> bound = Arrays.asList(match.getAllMatchedVariablesNames());
		// Only the update is rewritten; the query plays no part in binding.
		Matcher variables = VARIABLE.matcher(update);
		StringBuilder filled = new StringBuilder();
		while (variables.find()) {
			String name = variables.group(1);
			// quoteReplacement keeps any $ or backslash in a term literal. An unbound name is
			// written back as matched, e.g. ?p stays when the query did not select p.
			variables.appendReplacement(filled, Matcher.quoteReplacement(bound.contains(name) ? match.lookup(name) : variables.group()));
		}
		variables.appendTail(filled);
		return new Matching(label, match, filled.toString());
	}

	private record Matching(String getLabel, MatchResult getAppliedMatch, String getUpdateQuery) implements MatchingEcolaw {

		@Override
		public void apply() throws SAPEREException {
			getAppliedMatch.getLSAspace().apply(this);
		}

	}

}
