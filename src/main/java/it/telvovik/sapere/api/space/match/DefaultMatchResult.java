/*
 * Holds one value and score per variable name for a single solution, in registration order, along
 * with the space and ecolaw it came from. register refuses a second binding for a name. Lookups of
 * unbound names throw, and reset clears every binding so the object can be filled again.
 */
package it.telvovik.sapere.api.space.match;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

import it.telvovik.sapere.api.SAPEREException;
import it.telvovik.sapere.api.space.core.CompiledEcolaw;
import it.telvovik.sapere.api.space.core.LSAspaceCore;

/**
 * MatchResult that keeps its bindings in the order in which they were registered.
 */
public class DefaultMatchResult implements MutableMatchResult {

	private final LSAspaceCore<?> space;

	private final CompiledEcolaw ecolaw;

	/**
	 * Maps a name to its term and score; the LinkedHashMap keeps the order that
	 * getAllMatchedVariablesNames reports.
	 */
	private final Map<String, Entry<String, Double>> bindings = new LinkedHashMap<>();

	/** Empty result of matching the given ecolaw against the given space. */
	public DefaultMatchResult(LSAspaceCore<?> space, CompiledEcolaw ecolaw) {
		this.space = space;
		this.ecolaw = ecolaw;
	}

	@Override
	public void register(String variableName, String value, double score) throws SAPEREException {
		// putIfAbsent leaves the first binding in place, so a duplicate name throws without
		// changing the stored value.
		if (bindings.putIfAbsent(variableName, Map.entry(value, score)) != null)
			throw new SAPEREException("Variable " + variableName + " is already bound");
	}

	@Override
	public String lookup(String varName) throws SAPEREException {
		return get(varName).getKey();
	}

	@Override
	public Double getAssignmentScore(String varName) throws SAPEREException {
		return get(varName).getValue();
	}

	private Entry<String, Double> get(String varName) throws SAPEREException {
		// The containsKey check makes both lookup and getAssignmentScore report an unbound name as
		// a SAPEREException instead of returning null.
		if (!bindings.containsKey(varName))
			throw new SAPEREException("Variable " + varName + " is not bound");
		return bindings.get(varName);
	}

	@Override
	public String[] getAllMatchedVariablesNames() {
		return bindings.keySet().toArray(new String[0]);
	}

	@Override
	public LSAspaceCore<?> getLSAspace() {
		return space;
	}

	@Override
	public CompiledEcolaw getRelCompiledEcolaw() {
		return ecolaw;
	}

	@Override
	public void reset() {
		bindings.clear();
	}

}
