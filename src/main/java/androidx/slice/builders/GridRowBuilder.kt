/*
 * Both extensions create a fresh CellBuilderDsl, run the caller's lambda on it, then hand it to
 * the row as an ordinary or see-more cell.
 */
package androidx.slice.builders

inline fun GridRowBuilderDsl.cell(crossinline buildCell: CellBuilderDsl.() -> Unit): GridRowBuilder {
    val cellBuilderDsl = CellBuilderDsl()
    cellBuilderDsl.buildCell()
    return addCell(cellBuilderDsl)
}

inline fun GridRowBuilderDsl.seeMoreCell(crossinline buildCell: CellBuilderDsl.() -> Unit): GridRowBuilder {
    val cellBuilderDsl = CellBuilderDsl()
    cellBuilderDsl.buildCell()
    return setSeeMoreCell(cellBuilderDsl)
}
