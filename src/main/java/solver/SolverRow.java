/*
 * Couples a row's defined variable with its term storage. Each row builds its own
 * ArrayLinkedVariables at construction and hands it the row itself and the shared SolverCache.
 */
package solver;

/**
 * One row of the solver: the variable it defines and the terms that define it.
 */
public class SolverRow {

    /**
     * Not set by the constructor, so it is null until assigned.
     */
    public SolverVariable variable;
    public final RowVariables variables;

    public SolverRow(SolverCache cache) {
        this.variables = new ArrayLinkedVariables(this, cache);
    }

    /**
     * The terms of a row: coefficients by variable.
     */
    public interface RowVariables {
        /**
         * Terms are reached by position, from 0 to getSize() − 1, through getVariableAt and
         * valueAt.
         */
        int getSize();

        SolverVariable getVariableAt(int index);

        float valueAt(int index);

        boolean hasVariable(SolverVariable variable);

        float getVariableValue(SolverVariable variable);

        void setVariable(SolverVariable variable, float value);

        void add(SolverVariable variable, float value, boolean removeFromRow);

        float removeVariable(SolverVariable variable, boolean removeFromRow);

        float substitute(SolverRow definitionRow, boolean isExternalConstraint);

        void negate();

        void divideAll(float value);

        void clear();
    }
}
