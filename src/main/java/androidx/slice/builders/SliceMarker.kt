package androidx.slice.builders

/**
 * Marks the slice builder DSL classes.
 * */
@Retention(AnnotationRetention.RUNTIME)
annotation class SliceMarker
