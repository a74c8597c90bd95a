/*
 * Subclasses ListBuilder unchanged, tagging it with SliceMarker to scope DSL receivers.
 */
package androidx.slice.builders

import android.content.Context
import android.net.Uri

@SliceMarker
class ListBuilderDsl(context: Context, uri: Uri, ttl: Long) :
        ListBuilder(context, uri, ttl)
