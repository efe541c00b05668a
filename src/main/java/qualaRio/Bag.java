package qualaRio;

/**
 * Wrapper Class pour tous les objets à stocker dans les grilles de Archimed.
 *
 */
public abstract class Bag {


}
