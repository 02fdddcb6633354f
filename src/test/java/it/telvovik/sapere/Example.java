/*
 * Runs a space through its agent operations and one ecolaw, printing what a pipeline step and two
 * observers hear. Step logs every handler call and returns its input unchanged. person builds
 * one-triple LSAs, and Older is registered as a SPARQL function so the ecolaw's query can compute
 * each age plus one. main injects ann and bob, reads and updates ann, removes bob, then matches
 * the birthday ecolaw and applies each bound match. The tests reuse person, Step and Older.
 */
package it.telvovik.sapere;

import static it.telvovik.sapere.api.space.observation.SpaceOperationType.*;

import java.io.StringReader;
import java.math.BigInteger;
import java.net.URI;
import java.util.Arrays;
import java.util.function.Consumer;

import org.apache.jena.rdf.model.*;
import org.apache.jena.sparql.expr.NodeValue;
import org.apache.jena.sparql.function.FunctionBase1;

import it.telvovik.sapere.api.lsas.LSAid;
import it.telvovik.sapere.api.space.core.*;
import it.telvovik.sapere.api.space.core.strategy.CustomStrategyPipelineStep;
import it.telvovik.sapere.api.space.match.*;
import it.telvovik.sapere.api.space.match.functions.DefaultMatchFunctRegistry;

/**
 * Example: a space with a step and observers, its agent operations, and an ecolaw that calls a match function.
 */
public class Example {

	/** Match function that adds one to a number. */
	public static class Older extends FunctionBase1 {

		@Override
		public NodeValue exec(NodeValue age) {
			// Adds one to the integer argument, e.g. 30 gives 31.
			return NodeValue.makeInteger(age.getInteger().add(BigInteger.ONE));
		}

	}

	/** Step that tells of each operation that runs through it. */
	public record Step(String name, Consumer<String> heard) implements CustomStrategyPipelineStep<Model> {

		@Override
		public CompiledLSA<Model> handleInject(CompiledLSA<Model> lsa) {
			heard.accept(name + " inject " + lsa.getLSAid());
			return lsa;
		}

		@Override
		public LSAid handleRead(LSAid id) {
			heard.accept(name + " read " + id);
			return id;
		}

		@Override
		public CompiledLSA<Model> handleRemove(CompiledLSA<Model> lsa) {
			heard.accept(name + " remove " + lsa.getLSAid());
			return lsa;
		}

		@Override
		public CompiledLSA<Model> handleUpdate(CompiledLSA<Model> lsa) {
			heard.accept(name + " update " + lsa.getLSAid());
			return lsa;
		}

	}

	/** @return LSA saying that the named person is that old */
	public static CompiledLSA<Model> person(String name, int age) {
		String turtle = "<http://ex.org/" + name + "> <http://ex.org/age> " + age + " .";
		// The LSAid is the bare name, so a later new LSAid with that name finds this LSA.
		return new CompiledLSA<>(new LSAid(name), ModelFactory.createDefaultModel().read(new StringReader(turtle), null, "TURTLE"));
	}

	/** Run the example, printing what the step and the observers hear. */
	public static void main(String[] args) throws Exception {
		DefaultLSAspaceCore space = new DefaultLSAspaceCore();
		// The step is added before any operation, so it hears all four.
		space.getPipeline().addStepAtTheEnd(new Step("step:", System.out::println));
		// AGENT_ACTION fires for inject, update and remove, but not for read.
		space.addSpaceObserver(AGENT_ACTION, event -> System.out.println("space: " + event.getMessage() + " " + Arrays.toString(event.getLSAid())));
		// Prints each LSA that an apply changed.
		space.addLSAObserver(SYSTEM_APPLY, event -> System.out.println("LSA: " + event.getMessage() + " " + event.getLSA().getLSAid()));
		space.inject(person("ann", 30), person("bob", 40));
		space.read(new LSAid("ann"));
		space.update(person("ann", 31));
		space.remove(new LSAid("bob"));
		DefaultMatchFunctRegistry functions = new DefaultMatchFunctRegistry();
		URI older = functions.buildFunctionURI("older");
		// Registered before matching, because the query calls the function through this URI.
		functions.register(older, Older.class);
		DefaultCompiledEcolaw birthday = new DefaultCompiledEcolaw("birthday",
				"SELECT ?who ?age ?next WHERE { ?who ?p ?age BIND(<" + older + ">(?age) AS ?next) }",
				"DELETE { ?who ?p ?age } INSERT { ?who ?p ?next } WHERE { ?who ?p ?age }");
		// Only ann is left, aged 31, so there is one match with next 32. bind fills in ann, 31 and
		// 32, ?p stays a variable, and apply replaces the age triple.
		for (MatchResult match : space.match(birthday))
			birthday.bind(match).apply();
	}

}
