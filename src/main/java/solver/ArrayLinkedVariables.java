/*
 * Stores one solver row's terms, each a variable id with a float coefficient, as a singly linked
 * list threaded through three parallel arrays, so entries can be unlinked without moving others.
 * Walks start at head, follow nextIndices and also stop after size steps; insertions keep the list
 * in ascending id order. Freed slots are marked with id -1 and reused through lastSlot or a linear
 * scan, and the arrays double when no slot is left. Each insertion or removal updates the
 * variable's usageCount and row membership, and the cache maps ids back to SolverVariable objects.
 */
package solver;

import java.util.Arrays;

/**
 * Row storage kept as a linked list inside parallel arrays: variable ids,
 * values and next-indices, ordered by variable id.
 */
public class ArrayLinkedVariables implements SolverRow.RowVariables {
    public final SolverRow row;
    /**
     * Number of linked entries, which can be lower than the number of slots ever written.
     */
    public int size;
    /**
     * Current array length; starts at 8 and only ever doubles.
     */
    public int capacity = 8;
    public int[] variableIds = new int[capacity];
    public int[] nextIndices = new int[capacity];
    public float[] values = new float[capacity];
    /**
     * Slot of the first, lowest-id entry, or -1 when the row is empty.
     */
    public int head = -1;
    // last slot used; once every slot was filled, a slot freed by a removal
    public int lastSlot = -1;
    /**
     * Set once lastSlot reaches the end of the arrays; from then on new entries go to freed slots
     * or trigger growth.
     */
    public boolean full = false;
    /**
     * Resolves stored ids back to SolverVariable objects in clear, getVariableAt and toString.
     */
    public final SolverCache cache;

    public ArrayLinkedVariables(SolverRow row, SolverCache cache) {
        this.size = 0;
        this.row = row;
        this.cache = cache;
    }

    @Override
    public void add(SolverVariable variable, float value, boolean removeFromRow) {
        // Coefficients within ±0.001 are dropped without touching the list, which absorbs float
        // noise.
        if (!(value > -0.001f && value < 0.001f)) {
            int current;
            int previous;
            int currentCount;
            int index;
            // Empty row: the entry goes to slot 0 and forms the whole list.
            if (this.head == -1) {
                this.head = 0;
                this.values[0] = value;
                this.variableIds[0] = variable.id;
                this.nextIndices[0] = -1;
                variable.usageCount += 1;
                variable.addToRow(this.row);
                this.size += 1;
                if (!this.full) {
                    this.lastSlot += 1;
                    if (this.lastSlot >= variableIds.length) {
                        this.full = true;
                        this.lastSlot = (variableIds.length - 1);
                    }
                }
                return;
            }
            previous = -1;
            currentCount = 0;
            current = this.head;
            while (current != -1 && currentCount < this.size) {
                if (this.variableIds[current] == variable.id) {
                    this.values[current] += value;
                    // An existing term is summed rather than replaced; a sum inside the threshold
                    // is snapped to zero and the term is unlinked.
                    if (this.values[current] > -0.001f
                            && this.values[current] < 0.001f) {
                        this.values[current] = 0.0f;
                    }
                    if (this.values[current] == 0.0f) {
                        if (current == this.head) {
                            this.head = nextIndices[current];
                        } else {
                            nextIndices[previous] = nextIndices[current];
                        }
                        // With removeFromRow false the variable keeps its link to this row even
                        // though the term is gone.
                        if (removeFromRow) {
                            variable.removeFromRow(row);
                        }
                        if (this.full) {
                            this.lastSlot = current;
                        }
                        variable.usageCount -= 1;
                        this.size -= 1;
                    }
                    return;
                } else {
                    // previous ends as the last node with a smaller id, which is the insertion
                    // point that keeps ids sorted.
                    if (this.variableIds[current] < variable.id) {
                        previous = current;
                    }
                    current = this.nextIndices[current];
                    currentCount += 1;
                }
            }
            // Slot choice: the next unused slot while not full, else the remembered freed slot if
            // it is marked -1, else a value past the end that forces a scan or growth.
            if (!this.full) {
                index = this.lastSlot + 1;
            } else if (this.variableIds[this.lastSlot] == -1) {
                index = this.lastSlot;
            } else {
                index = this.variableIds.length;
            }
            // Scans for any slot marked -1, but only when fewer entries are linked than slots
            // exist.
            if (!(index < this.variableIds.length) && this.size < this.variableIds.length) {
                currentCount = 0;
                while (currentCount < this.variableIds.length) {
                    if (this.variableIds[currentCount] == -1) {
                        index = currentCount;
                        break;
                    }
                    currentCount += 1;
                }
            }
            // Example: with capacity 8, eight inserts fill slots 0 to 7 and set full with lastSlot
            // 7; a ninth finds no free slot, so capacity becomes 16, the entry lands in slot 8 and
            // lastSlot becomes 8.
            if (index >= this.variableIds.length) {
                index = this.variableIds.length;
                this.capacity *= 2;
                this.full = false;
                this.lastSlot = (index - 1);
                this.values = Arrays.copyOf(this.values, capacity);
                this.variableIds = Arrays.copyOf(this.variableIds, capacity);
                this.nextIndices = Arrays.copyOf(this.nextIndices, capacity);
            }
            this.variableIds[index] = variable.id;
            this.values[index] = value;
            // Splices the new node after previous, or makes it the head when no smaller id exists.
            if (previous != -1) {
                this.nextIndices[index] = this.nextIndices[previous];
                this.nextIndices[previous] = index;
            } else {
                this.nextIndices[index] = this.head;
                this.head = index;
            }
            variable.usageCount += 1;
            variable.addToRow(this.row);
            this.size += 1;
            if (!this.full) {
                this.lastSlot += 1;
            }
            if (this.lastSlot >= variableIds.length) {
                this.full = true;
                this.lastSlot = (variableIds.length - 1);
            }
        }
    }

    @Override
    public final void clear() {
        // Detaches each linked variable from this row, then resets the list; usageCount, capacity
        // and array contents are left alone, and later writes overwrite the old slots.
        int current = this.head;
        int currentSize = 0;
        while (current != -1 && currentSize < this.size) {
            SolverVariable variable = cache.indexedVariables[variableIds[current]];
            if (variable != null) {
                variable.removeFromRow(this.row);
            }
            current = nextIndices[current];
            currentSize += 1;
        }
        this.head = -1;
        this.lastSlot = -1;
        this.full = false;
        this.size = 0;
    }

    @Override
    public void divideAll(float value) {
        // Divides each coefficient in place; as float arithmetic, a zero divisor gives infinities
        // or NaN rather than an exception, and tiny results are not removed.
        int current = this.head;
        int currentSize = 0;
        while (current != -1 && currentSize < this.size) {
            this.values[current] /= value;
            current = this.nextIndices[current];
            currentSize += 1;
        }
    }

    @Override
    public final float getVariableValue(SolverVariable variable) {
        // Linear walk; an absent variable reads as 0, the same as a dropped term.
        int current = this.head;
        int currentSize = 0;
        while (current != -1 && currentSize < this.size) {
            if (variableIds[current] == variable.id) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            currentSize += 1;
        }
        return 0.0F;
    }

    @Override
    public boolean hasVariable(SolverVariable variable) {
        // Same walk as getVariableValue, stopping at the first matching id.
        if (this.head == -1) {
            return false;
        }
        int current = this.head;
        int currentSize = 0;
        while (current != -1 && currentSize < this.size) {
            if (variableIds[current] == variable.id) {
                return true;
            }
            current = this.nextIndices[current];
            currentSize += 1;
        }
        return false;
    }

    @Override
    public void negate() {
        // Flips the sign of each coefficient; order and membership are unchanged.
        int current = this.head;
        int currentSize = 0;
        while (current != -1) {
            if (currentSize >= this.size) {
                return;
            }
            this.values[current] *= -1.0f;
            current = this.nextIndices[current];
            currentSize += 1;
        }
    }

    @Override
    public final float removeVariable(SolverVariable variable, boolean removeFromRow) {
        if (this.head == -1) {
            return 0.0F;
        }
        // Unlinks the term and returns its coefficient, or 0 when the row has no such variable.
        int previous = -1;
        int current = this.head;
        int currentSize = 0;
        while (current != -1) {
            if (currentSize < this.size) {
                if (this.variableIds[current] == variable.id) {
                    if (current == this.head) {
                        this.head = this.nextIndices[current];
                    } else {
                        this.nextIndices[previous] = nextIndices[current];
                    }
                    if (removeFromRow) {
                        variable.removeFromRow(row);
                    }
                    variable.usageCount -= 1;
                    this.size -= 1;
                    // Marking the slot -1 lets add and setVariable find it again for reuse.
                    this.variableIds[current] = -1;
                    if (this.full) {
                        this.lastSlot = current;
                    }
                    return this.values[current];
                } else {
                    previous = current;
                    current = this.nextIndices[current];
                    currentSize += 1;
                }
            } else {
                return 0.0F;
            }
        }
        return 0.0F;
    }

    @Override
    public float substitute(SolverRow definitionRow, boolean isExternalConstraint) {
        // Replaces the definition row's variable by its definition: coefficient c is read and
        // removed, then each definition term is added scaled by c. Example: with 3 on x and x's
        // row holding y 2 and z -1, x is removed and 6 y and -3 z are merged in, cancelling any
        // term that sums to zero. If x is absent, c is 0, so every scaled add falls under the
        // threshold and is ignored.
        float remove = getVariableValue(definitionRow.variable);
        removeVariable(definitionRow.variable, isExternalConstraint);
        SolverRow.RowVariables variables = definitionRow.variables;
        int size = variables.getSize();
        for (int index = 0; index < size; index++) {
            SolverVariable currentVariable = variables.getVariableAt(index);
            add(currentVariable, (variables.getVariableValue(currentVariable) * remove),
                    isExternalConstraint);
        }
        return remove;
    }

    @Override
    public SolverVariable getVariableAt(int index) {
        // Position counts along the list, so it follows id order and costs O(index); positions at
        // or past size give null.
        int current = this.head;
        int currentSize = 0;
        while (current != -1) {
            if (currentSize >= this.size) {
                return null;
            }
            if (currentSize == index) {
                return this.cache.indexedVariables[this.variableIds[current]];
            }
            current = this.nextIndices[current];
            currentSize += 1;
        }
        return null;
    }

    @Override
    public float valueAt(int index) {
        // Same walk as getVariableAt; out-of-range positions give 0.
        int current = this.head;
        int currentSize = 0;
        while (current != -1) {
            if (currentSize >= this.size) {
                break;
            }
            if (currentSize == index) {
                return this.values[current];
            }
            current = this.nextIndices[current];
            currentSize += 1;
        }
        return 0.0F;
    }

    @Override
    public final void setVariable(SolverVariable variable, float value) {
        // Only an exact zero removes the term; unlike add, tiny nonzero values are stored.
        if (value == 0.0f) {
            removeVariable(variable, true);
            return;
        }

        if (this.head == -1) {
            this.head = 0;
            this.values[0] = value;
            this.variableIds[0] = variable.id;
            this.nextIndices[0] = -1;
            variable.usageCount += 1;
            variable.addToRow(this.row);
            this.size += 1;
            if (!this.full) {
                this.lastSlot += 1;
                if (this.lastSlot >= this.variableIds.length) {
                    this.full = true;
                    this.lastSlot = (this.variableIds.length - 1);
                }
            }
            return;
        }

        int current = this.head;
        int currentSize = 0;
        int previous = -1;
        while (current != -1) {
            if (currentSize < this.size) {
                if (this.variableIds[current] == variable.id) {
                    // An existing term is overwritten; usageCount and row membership stay as they
                    // are.
                    this.values[current] = value;
                    return;
                } else {
                    if (this.variableIds[current] < variable.id) {
                        previous = current;
                    }
                    current = this.nextIndices[current];
                    currentSize += 1;
                }
            } else {
                break;
            }
        }

        int index;
        if (!this.full) {
            index = this.lastSlot + 1;
        } else if (this.variableIds[this.lastSlot] == -1) {
            index = this.lastSlot;
        } else {
            index = this.variableIds.length;
        }

        if (!(index < this.variableIds.length) && this.size < this.variableIds.length) {
            int i = 0;
            while (i < this.variableIds.length) {
                if (this.variableIds[i] == -1) {
                    index = i;
                    break;
                }
                i += 1;
            }
        }

        if (index >= this.variableIds.length) {
            index = this.variableIds.length;
            this.capacity *= 2;
            this.full = false;
            this.lastSlot = (index - 1);
            this.values = Arrays.copyOf(this.values, this.capacity);
            this.variableIds = Arrays.copyOf(this.variableIds, this.capacity);
            this.nextIndices = Arrays.copyOf(this.nextIndices, this.capacity);
        }

        this.variableIds[index] = variable.id;
        this.values[index] = value;
        if (previous != -1) {
            this.nextIndices[index] = this.nextIndices[previous];
            this.nextIndices[previous] = index;
        } else {
            this.nextIndices[index] = this.head;
            this.head = index;
        }
        variable.usageCount += 1;
        variable.addToRow(this.row);
        this.size += 1;
        if (!this.full) {
            this.lastSlot += 1;
        }
        // Unlike add, full is also set once every slot holds a linked entry.
        if (this.size >= this.variableIds.length) {
            this.full = true;
        }
        if (this.lastSlot >= this.variableIds.length) {
            this.full = true;
            this.lastSlot = (this.variableIds.length - 1);
        }
    }

    @Override
    public int getSize() {
        return this.size;
    }

    public String toString() {
        // Lists terms in id order as " -> value : variable"; an empty row yields an empty string.
        int current = this.head;
        String value = "";
        int currentSize = 0;
        while (current != -1) {
            if (currentSize >= this.size) {
                break;
            }
            value = value + " -> ";
            value = value + this.values[current] + " : ";
            value = value + this.cache.indexedVariables[this.variableIds[current]];
            current = this.nextIndices[current];
            currentSize += 1;
        }
        return value;
    }
}
