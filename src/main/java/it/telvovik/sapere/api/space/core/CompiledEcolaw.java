package it.telvovik.sapere.api.space.core;

import it.telvovik.sapere.api.space.match.MatchingEcolawTemplate;

/**
 * An ecolaw in the form in which an LSAspace matches it.
 */
public interface CompiledEcolaw extends MatchingEcolawTemplate {

}
