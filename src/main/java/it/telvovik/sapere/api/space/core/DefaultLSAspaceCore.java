/*
 * Keeps LSAs in memory, keyed by LSAid in injection order, and sends each agent operation through
 * the pipeline steps before telling observers. Inject, update and remove pass the LSA through
 * every step in order, and each step's return replaces it, so the last step's result is what gets
 * stored. Read passes the id through the steps instead. Match merges all stored models into one
 * fresh model and turns each SPARQL solution into a DefaultMatchResult. Apply runs a bound update
 * on each stored model in place. Observers are held per operation type, and one operation can
 * notify several types, e.g. inject fires AGENT_INJECT then AGENT_ACTION.
 */
package it.telvovik.sapere.api.space.core;

import static it.telvovik.sapere.api.space.observation.SpaceOperationType.*;

import java.io.StringWriter;
import java.util.*;
import java.util.function.Consumer;

import org.apache.jena.query.*;
import org.apache.jena.rdf.model.*;
import org.apache.jena.sparql.util.FmtUtils;
import org.apache.jena.update.*;

import it.telvovik.sapere.api.RDFFormat;
import it.telvovik.sapere.api.SAPEREException;
import it.telvovik.sapere.api.lsas.LSA;
import it.telvovik.sapere.api.lsas.LSAid;
import it.telvovik.sapere.api.space.core.strategy.*;
import it.telvovik.sapere.api.space.match.*;
import it.telvovik.sapere.api.space.observation.*;

/**
 * LSAspace that keeps its LSAs in memory as RDF models, and matches and applies ecolaws with SPARQL.
 */
public class DefaultLSAspaceCore implements LSAspaceCore<Model> {

	private final CustomStrategyPipeline<Model> pipeline = new DefaultCustomStrategyPipeline<>();

	/**
	 * A LinkedHashMap keeps injection order, which match follows when merging and events follow
	 * when listing LSAs; putting an existing id replaces the value but keeps its original
	 * position.
	 */
	private final Map<LSAid, CompiledLSA<Model>> lsas = new LinkedHashMap<>();

	/**
	 * Space and LSA observers are both stored as plain Consumers of Event, so tell can treat them
	 * alike.
	 */
	private final Map<SpaceOperationType, List<Consumer<Event>>> observers = new EnumMap<>(SpaceOperationType.class);

	@Override
	public CustomStrategyPipeline<Model> getPipeline() {
		return pipeline;
	}

	@Override
	public void addSpaceObserver(SpaceOperationType type, SpaceObserver observer) {
		observers.computeIfAbsent(type, t -> new ArrayList<>()).add(observer::eventOccurred);
	}

	@Override
	public void addLSAObserver(SpaceOperationType type, LSAObserver observer) {
		// Splits each event into one event per LSA, each holding a one-element list; injecting ann
		// and bob together gives this observer two events.
		observers.computeIfAbsent(type, t -> new ArrayList<>()).add(event -> event.lsas()
				.forEach(lsa -> observer.eventOccurred(new Event(event.getMessage(), type, List.of(lsa)))));
	}

	@Override
	public void inject(CompiledLSA<Model>... lsas) throws SAPEREException {
		List<CompiledLSA<Model>> injected = new ArrayList<>();
		// Each LSA goes through every step before the next LSA starts, and the step's returned
		// object is what gets stored and reported.
		for (CompiledLSA<Model> lsa : lsas) {
			for (CustomStrategyPipelineStep<Model> step : pipeline.getSteps())
				lsa = step.handleInject(lsa);
			this.lsas.put(lsa.getLSAid(), lsa);
			injected.add(lsa);
		}
		// Observers are told once, after every LSA is stored, with the whole list. If a step
		// throws partway, the LSAs already stored stay stored and no observer is told.
		tell("inject", injected, AGENT_INJECT, AGENT_ACTION);
	}

	@Override
	public CompiledLSA<Model> read(LSAid id) throws SAPEREException {
		for (CustomStrategyPipelineStep<Model> step : pipeline.getSteps())
			id = step.handleRead(id);
		// The id returned by the last step is the one looked up; a missing id throws before any
		// observer hears of the read.
		CompiledLSA<Model> lsa = get(id);
		tell("read", List.of(lsa), AGENT_READ);
		return lsa;
	}

	@Override
	public void update(CompiledLSA<Model> lsa) throws SAPEREException {
		get(lsa.getLSAid());
		// The lookup just above rejects unknown ids before any step runs, so update never adds a
		// new LSA; the result is stored under the id of whatever the last step returns.
		for (CustomStrategyPipelineStep<Model> step : pipeline.getSteps())
			lsa = step.handleUpdate(lsa);
		lsas.put(lsa.getLSAid(), lsa);
		tell("update", List.of(lsa), AGENT_UPDATE, AGENT_ACTION);
	}

	@Override
	public void remove(LSAid id) throws SAPEREException {
		// Looks up first, so removing an unknown id throws before any step runs.
		CompiledLSA<Model> lsa = get(id);
		for (CustomStrategyPipelineStep<Model> step : pipeline.getSteps())
			lsa = step.handleRemove(lsa);
		// Removes by the id that was passed in, while observers receive the LSA that the steps
		// returned.
		lsas.remove(id);
		tell("remove", List.of(lsa), AGENT_REMOVE, AGENT_ACTION);
	}

	@Override
	public MatchResult[] match(CompiledEcolaw ecolaw) throws SAPEREException {
		// A fresh union model on every call lets one solution join triples from different LSAs
		// without touching the stored models.
		Model all = ModelFactory.createDefaultModel();
		for (CompiledLSA<Model> lsa : lsas.values())
			all.add(lsa.getContent());
		List<MatchResult> results = new ArrayList<>();
		try (QueryExecution execution = QueryExecutionFactory.create(ecolaw.getPlainQuery(), all)) {
			ResultSet solutions = execution.execSelect();
			while (solutions.hasNext()) {
				QuerySolution solution = solutions.next();
				DefaultMatchResult result = new DefaultMatchResult(this, ecolaw);
				for (Iterator<String> names = solution.varNames(); names.hasNext();) {
					String name = names.next();
					result.register(name, FmtUtils.stringForRDFNode(solution.get(name)), 1.0);
				}
				results.add(result);
			}
		} catch (QueryException e) {
			// Query errors from Jena come out as SAPEREException, with the Jena exception as the
			// cause.
			throw new SAPEREException("Cannot match " + ecolaw.getLabel(), e);
		}
		// Match observers receive every stored LSA, because the query ran over all of them, even
		// when there were no solutions.
		tell(ecolaw.getLabel(), new ArrayList<>(lsas.values()), SYSTEM_MATCH, SYSTEM_ACTION);
		return results.toArray(new MatchResult[0]);
	}

	@Override
	public void apply(MatchingEcolaw ecolaw) throws SAPEREException {
		List<CompiledLSA<Model>> changed = new ArrayList<>();
		try {
			// The update is parsed once and then run separately against each LSA's own model, so
			// its WHERE clause sees only one LSA's triples at a time.
			UpdateRequest update = UpdateFactory.create(ecolaw.getUpdateQuery());
			for (CompiledLSA<Model> lsa : lsas.values()) {
				// The copy is taken before the update so that an isomorphism check can tell which
				// models the update altered.
				Model before = ModelFactory.createDefaultModel().add(lsa.getContent());
				// Changes the stored model in place; the map keeps the same CompiledLSA objects,
				// and no pipeline step runs.
				UpdateAction.execute(update, lsa.getContent());
				if (!before.isIsomorphicWith(lsa.getContent()))
					changed.add(lsa);
			}
		} catch (QueryException e) {
			throw new SAPEREException("Cannot apply " + ecolaw.getLabel(), e);
		}
		// Apply events list only the LSAs whose models changed, e.g. just ann when only ann's
		// triple was rewritten.
		tell(ecolaw.getLabel(), changed, SYSTEM_APPLY, SYSTEM_ACTION);
	}

	/**
	 * Shared lookup for read, update and remove that turns a missing id into a SAPEREException.
	 */
	private CompiledLSA<Model> get(LSAid id) throws SAPEREException {
		CompiledLSA<Model> lsa = lsas.get(id);
		if (lsa == null)
			throw new SAPEREException("No LSA " + id + " in the space");
		return lsa;
	}

	/**
	 * For each type, each observer of that type gets a new Event, in registration order; a type
	 * with no observers gets the empty default and is skipped.
	 */
	private void tell(String message, List<CompiledLSA<Model>> lsas, SpaceOperationType... types) {
		for (SpaceOperationType type : types)
			for (Consumer<Event> observer : observers.getOrDefault(type, List.of()))
				observer.accept(new Event(message, type, lsas));
	}

	/**
	 * One record implements both event interfaces; its component names match the interface
	 * getters, so getMessage and getOperationType need no bodies.
	 */
	private record Event(String getMessage, SpaceOperationType getOperationType, List<CompiledLSA<Model>> lsas) implements SpaceEvent, LSAEvent {

		@Override
		public LSA getLSA() {
			// The first LSA, which is the only one in the events built for LSA observers.
			return lsas.get(0);
		}

		@Override
		public LSAid[] getLSAid() {
			return lsas.stream().map(CompiledLSA::getLSAid).toArray(LSAid[]::new);
		}

		@Override
		public String[] getLSAContent(RDFFormat format) {
			return lsas.stream().map(lsa -> {
				StringWriter out = new StringWriter();
				// Writes each model in the chosen syntax, giving one string per LSA in list order.
				lsa.getContent().write(out, format.getLanguage());
				return out.toString();
			}).toArray(String[]::new);
		}

	}

}
