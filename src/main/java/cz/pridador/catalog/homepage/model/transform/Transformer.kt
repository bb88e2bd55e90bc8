/*
 * A transformer is simply a function from an input to an output.
 */
package cz.pridador.catalog.homepage.model.transform

interface Transformer<I, O> : (I) -> O
