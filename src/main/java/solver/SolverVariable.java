/*
 * Tracks a variable's id and, without duplicates, the rows that mention it; toString names it by
 * id, so id 7 prints as v7.
 */
package solver;

import java.util.ArrayList;

/**
 * A solver variable, known by its id, with the rows it is used in.
 */
public class SolverVariable {

    public final int id;
    public int usageCount;
    public final ArrayList<SolverRow> rows = new ArrayList<>();

    public SolverVariable(int id) {
        this.id = id;
    }

    public void addToRow(SolverRow row) {
        // contains compares rows by identity here, since SolverRow does not override equals.
        if (!rows.contains(row)) {
            rows.add(row);
        }
    }

    public void removeFromRow(SolverRow row) {
        rows.remove(row);
    }

    @Override
    public String toString() {
        return "v" + id;
    }
}
