// Stand-in for androidx.slice.builders.GridRowBuilder (androidx.slice:slice-builders is not served
// by any registry): a row that keeps the cells added to it, as GridRowBuilder.kt uses it.
package androidx.slice.builders;

import java.util.ArrayList;
import java.util.List;

public class GridRowBuilder {
    private final List<CellBuilder> cells = new ArrayList<>();
    private CellBuilder seeMoreCell;

    public GridRowBuilder addCell(CellBuilder cell) {
        cells.add(cell);
        return this;
    }

    public GridRowBuilder setSeeMoreCell(CellBuilder cell) {
        seeMoreCell = cell;
        return this;
    }

    public List<CellBuilder> getCells() {
        return cells;
    }

    public CellBuilder getSeeMoreCell() {
        return seeMoreCell;
    }

    /** One cell of a grid row. */
    public static class CellBuilder {
    }
}
