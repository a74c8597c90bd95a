// Stand-in for androidx.slice.builders.ListBuilder (androidx.slice:slice-builders is not served by
// any registry): only the constructor that ListBuilderDsl.kt extends.
package androidx.slice.builders;

import android.content.Context;
import android.net.Uri;

public class ListBuilder {
    private final Context context;
    private final Uri uri;
    private final long ttl;

    public ListBuilder(Context context, Uri uri, long ttl) {
        this.context = context;
        this.uri = uri;
        this.ttl = ttl;
    }

    public Uri getUri() {
        return uri;
    }
}
