/*
 * Holds variables in a 32-slot array whose index is the variable's id.
 */
package solver;

/**
 * The solver's variables, indexed by id.
 */
public class SolverCache {

    public SolverVariable[] indexedVariables = new SolverVariable[32];
}
