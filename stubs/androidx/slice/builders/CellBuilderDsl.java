// Stand-in for androidx.slice.builders.CellBuilderDsl (slice-builders-ktx is not served by any
// registry): the cell that GridRowBuilder.kt builds and adds.
package androidx.slice.builders;

public class CellBuilderDsl extends GridRowBuilder.CellBuilder {
}
