/*
 * Checks DefaultLSAspaceCore end to end: storage and missing ids, step order across operations,
 * space and LSA observers, matching, binding and applying an ecolaw, and registering a Jena
 * function. Each test works on the instance's own space and builds its LSAs, steps and function
 * with Example's person, Step and Older.
 */
package it.telvovik.sapere.api.space.core;

import static it.telvovik.sapere.Example.person;
import static it.telvovik.sapere.api.space.observation.SpaceOperationType.*;
import static org.junit.jupiter.api.Assertions.*;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.jena.rdf.model.Model;
import org.junit.jupiter.api.Test;

import it.telvovik.sapere.Example.Older;
import it.telvovik.sapere.Example.Step;
import it.telvovik.sapere.api.RDFFormat;
import it.telvovik.sapere.api.SAPEREException;
import it.telvovik.sapere.api.lsas.LSAid;
import it.telvovik.sapere.api.space.match.*;
import it.telvovik.sapere.api.space.match.functions.DefaultMatchFunctRegistry;
import it.telvovik.sapere.api.space.observation.*;

/**
 * JUnit Jupiter creates a new instance for each test by default, so each test starts with an empty
 * space, pipeline and observer map.
 */
class DefaultLSAspaceCoreTest {

	final DefaultLSAspaceCore space = new DefaultLSAspaceCore();

	final LSAid ann = new LSAid("ann"), bob = new LSAid("bob");

	@Test
	void storesReadsUpdatesAndRemoves() throws SAPEREException {
		CompiledLSA<Model> first = person("ann", 30), second = person("ann", 31);
		space.inject(first, person("bob", 40));
		// assertSame shows that read returns the stored object itself, because this space has no
		// steps.
		assertSame(first, space.read(ann));
		space.update(second);
		assertSame(second, space.read(ann));
		space.remove(ann);
		assertThrows(SAPEREException.class, () -> space.read(ann));
		// After removal, both update and remove fail their lookup, so neither brings ann back.
		assertThrows(SAPEREException.class, () -> space.update(second));
		assertThrows(SAPEREException.class, () -> space.remove(ann));
	}

	@Test
	void everyOperationRunsThroughTheStepsInOrder() throws SAPEREException {
		List<String> heard = new ArrayList<>(), expected = new ArrayList<>();
		Step a = new Step("a", heard::add), b = new Step("b", heard::add), c = new Step("c", heard::add), d = new Step("d", heard::add);
		// Steps are added out of order: c, then a at the front, b before c, and d after c, giving
		// a b c d.
		space.getPipeline().addStepAtTheEnd(c);
		space.getPipeline().addStepAtTheBeginning(a);
		space.getPipeline().addStepBefore(c, b);
		space.getPipeline().addStepAfter(c, d);
		space.inject(person("ann", 30));
		space.update(person("ann", 31));
		space.read(ann);
		space.remove(ann);
		// Each operation, in call order, is heard by a, b, c and d in turn.
		for (String operation : new String[] { "inject", "update", "read", "remove" })
			for (String step : new String[] { "a", "b", "c", "d" })
				expected.add(step + " " + operation + " ann");
		assertEquals(expected, heard);
	}

	@Test
	void spaceObserversHearEachOperationOnceInEveryFormat() throws SAPEREException {
		List<SpaceEvent> events = new ArrayList<>();
		space.addSpaceObserver(AGENT_ACTION, events::add);
		// No read happens; inject fires AGENT_INJECT and AGENT_ACTION, and only AGENT_ACTION is
		// observed, hence exactly one event.
		space.addSpaceObserver(AGENT_READ, events::add);
		space.inject(person("ann", 30), person("bob", 40));
		assertEquals(AGENT_ACTION, events.get(0).getOperationType());
		assertArrayEquals(new LSAid[] { ann, bob }, events.get(0).getLSAid());
		for (RDFFormat format : RDFFormat.values())
			assertTrue(events.get(0).getLSAContent(format)[1].contains("http://ex.org/bob"));
		assertEquals(1, events.size());
	}

	@Test
	void lsaObserversHearEachLSA() throws SAPEREException {
		List<LSAEvent> events = new ArrayList<>();
		space.addLSAObserver(AGENT_INJECT, events::add);
		space.inject(person("ann", 30), person("bob", 40));
		// Two LSAs injected together give two one-LSA events, with bob second.
		assertEquals(bob, events.get(1).getLSA().getLSAid());
		assertEquals(2, events.size());
	}

	@Test
	void matchedEcolawsAreBoundAndApplied() throws SAPEREException {
		List<SpaceEvent> events = new ArrayList<>();
		space.addSpaceObserver(SYSTEM_APPLY, events::add);
		space.inject(person("ann", 30), person("bob", 40));
		// ORDER BY ?age makes results[0] ann's solution, age 30 before bob's 40.
		DefaultCompiledEcolaw ecolaw = new DefaultCompiledEcolaw("grow", "SELECT ?s ?age WHERE { ?s ?p ?age } ORDER BY ?age",
				"DELETE { ?s ?p ?age } INSERT { ?s ?p 10 } WHERE { ?s ?p ?age }");
		// s and age come from SELECT, and p first appears in WHERE.
		assertArrayEquals(new String[] { "s", "age", "p" }, ecolaw.variablesNames());
		MatchResult[] results = space.match(ecolaw);
		assertEquals(2, results.length);
		MatchingEcolaw grow = ecolaw.bind(results[0]);
		// p was not selected, so it stays a variable; s and age are replaced with ann's terms.
		assertEquals("DELETE { <http://ex.org/ann> ?p 30 } INSERT { <http://ex.org/ann> ?p 10 } WHERE { <http://ex.org/ann> ?p 30 }", grow.getUpdateQuery());
		grow.apply();
		// Only ann's model changed, so the apply event lists only ann.
		assertArrayEquals(new LSAid[] { ann }, events.get(0).getLSAid());
		assertEquals("grow", events.get(0).getMessage());
		// A query that doesn't parse comes out of match as a SAPEREException.
		assertThrows(SAPEREException.class, () -> space.match(new DefaultCompiledEcolaw("bad", "SELECT WHERE", "")));
		// bind accepts any update text, so the bad update fails only when apply parses it.
		assertThrows(SAPEREException.class, new DefaultCompiledEcolaw("bad", "", "INSERT ?s").bind(results[0])::apply);
	}

	@Test
	void queriesCallTheRegisteredFunctionsUntilCancelled() throws SAPEREException {
		DefaultMatchFunctRegistry registry = new DefaultMatchFunctRegistry();
		URI older = registry.buildFunctionURI("older");
		// The two-argument form joins its parts with a hyphen.
		assertEquals(DefaultMatchFunctRegistry.NAMESPACE + "has-age", registry.buildFunctionURI("has", "age").toString());
		space.inject(person("ann", 30));
		// The ecolaw is only strings until match parses and runs the query, so registering after
		// it is built still works.
		DefaultCompiledEcolaw ecolaw = new DefaultCompiledEcolaw("", "SELECT * { ?s ?p ?age BIND(<" + older + ">(?age) AS ?n) }", "");
		registry.register(older, Older.class);
		assertArrayEquals(new URI[] { older }, registry.getKnownFunctionsURIs());
		// ann's age 30 plus one, written by FmtUtils as 31.
		assertEquals("31", space.match(ecolaw)[0].lookup("n"));
		registry.cancel(older);
		assertEquals(0, registry.getKnownFunctionsURIs().length);
		// After cancel Jena no longer knows the function, and the test expects a SAPEREException
		// from matching or from looking up n.
		assertThrows(SAPEREException.class, () -> space.match(ecolaw)[0].lookup("n"));
	}

}
