package androidx.slice.builders

/**
 * Marks the slice builder DSL classes.
 * */
@DslMarker
@Retention(AnnotationRetention.RUNTIME)
annotation class SliceMarker
