/*
 * Unit tests for the row's term list, ArrayLinkedVariables, a sparse sum of coefficient times
 * variable kept in ascending id order. Each variable is first registered in cache.indexedVariables
 * under its id. Each test then adds, sets, removes or substitutes terms and checks two things: the
 * coefficients, and the back links. The back links are each variable's rows set and usageCount,
 * which must show whether this row holds it.
 */
package solver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArrayLinkedVariablesTest {

    final SolverCache cache = new SolverCache();
    final SolverRow row = new SolverRow(cache);
    final ArrayLinkedVariables terms = (ArrayLinkedVariables) row.variables;

    SolverVariable variable(int id) {
        SolverVariable variable = new SolverVariable(id);
        cache.indexedVariables[id] = variable;
        return variable;
    }

    @Test
    public void termsStayInAscendingIdOrderAndCancelledTermsDrop() {
        SolverVariable v5 = variable(5);
        SolverVariable v2 = variable(2);
        SolverVariable v9 = variable(9);
        terms.add(v5, 1f, true);
        terms.setVariable(v9, 3f);
        terms.add(v2, 2f, true);
        assertEquals(" -> 2.0 : v2 -> 1.0 : v5 -> 3.0 : v9", terms.toString());
        assertTrue(v9.rows.contains(row));

        terms.add(v5, 0.5f, true);
        terms.setVariable(v9, 4f);
        assertEquals(1.5f, terms.getVariableValue(v5), 0f);
        assertEquals(1, v9.usageCount);

        // 1.5 - 1.4995 leaves 0.0005, which counts as zero, so the term is dropped and the
        // variable forgets the row.
        terms.add(v5, -1.4995f, true);
        assertFalse(terms.hasVariable(v5));
        assertEquals(0, v5.usageCount);
        assertFalse(v5.rows.contains(row));
        // The test expects v2 to stay exactly 2.0, so an increment this small is ignored rather
        // than added.
        terms.add(v2, 0.0005f, true);
        assertEquals(2f, terms.getVariableValue(v2), 0f);
        assertEquals(" -> 2.0 : v2 -> 4.0 : v9", terms.toString());

        // removeVariable returns the coefficient it removed, and 0 when the variable is absent;
        // setting a coefficient to 0 also removes the term.
        assertEquals(4f, terms.removeVariable(v9, true), 0f);
        assertEquals(0f, terms.removeVariable(v9, true), 0f);
        terms.setVariable(v2, 0f);
        assertEquals(0, terms.getSize());
        assertFalse(v2.rows.contains(row));
    }

    @Test
    public void substituteNegateAndDivide() {
        SolverVariable x = variable(1);
        SolverVariable y = variable(2);
        SolverVariable z = variable(3);
        terms.add(x, 2f, true);
        terms.add(y, 3f, true);
        SolverRow definition = new SolverRow(cache);
        definition.variable = y;
        definition.variables.add(z, 4f, true);
        definition.variables.add(x, -1f, true);

        // The row is 2x + 3y and y is defined as 4z - x. Substituting gives 2x + 12z - 3x = -x +
        // 12z. The call returns y's old coefficient 3 and detaches the row from y.
        assertEquals(3f, terms.substitute(definition, true), 0f);
        assertEquals(" -> -1.0 : v1 -> 12.0 : v3", terms.toString());
        assertFalse(y.rows.contains(row));

        // Negating gives x 1 and z -12; halving gives 0.5 and -6, read by position in id order.
        terms.negate();
        terms.divideAll(2f);
        assertEquals(0.5f, terms.valueAt(0), 0f);
        assertEquals(-6f, terms.valueAt(1), 0f);
        assertSame(z, terms.getVariableAt(1));
    }

    @Test
    public void slotsAreReusedThenGrownAndClearDetaches() {
        SolverVariable[] variables = new SolverVariable[11];
        for (int id = 1; id <= 8; id++) {
            variables[id] = variable(id);
            terms.add(variables[id], id, true);
        }
        // Eight terms fill the starting capacity. v9 reuses the slot freed by v4, so only v10
        // makes the arrays grow, to 16.
        assertEquals(8, terms.capacity);
        terms.removeVariable(variables[4], true);
        variables[9] = variable(9);
        terms.add(variables[9], 9f, true);
        assertEquals(8, terms.capacity);
        variables[10] = variable(10);
        terms.setVariable(variables[10], 10f);
        assertEquals(16, terms.capacity);
        assertEquals(9, terms.getSize());
        assertEquals(" -> 1.0 : v1 -> 2.0 : v2 -> 3.0 : v3 -> 5.0 : v5 -> 6.0 : v6 -> 7.0 : v7 -> 8.0 : v8"
                + " -> 9.0 : v9 -> 10.0 : v10", terms.toString());

        terms.clear();
        assertEquals(0, terms.getSize());
        assertEquals("", terms.toString());
        for (int id = 1; id <= 10; id++) {
            assertFalse(variables[id].rows.contains(row));
        }
    }
}
