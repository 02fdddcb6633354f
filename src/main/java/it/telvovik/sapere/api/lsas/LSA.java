package it.telvovik.sapere.api.lsas;

/**
 * A Live Semantic Annotation: a semantic description identified by an {@link LSAid}.
 */
public interface LSA {

	/**
	 * @return Identifier of this LSA
	 */
	LSAid getLSAid();

}
