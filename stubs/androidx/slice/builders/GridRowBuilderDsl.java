// Stand-in for androidx.slice.builders.GridRowBuilderDsl (slice-builders-ktx is not served by any
// registry): the receiver type of the cell DSL in GridRowBuilder.kt.
package androidx.slice.builders;

public class GridRowBuilderDsl extends GridRowBuilder {
}
