package d.f;

import androidx.collection.ArrayMap;

/** androidx.collection.ArrayMap under its ProGuard name (the payment clients' request headers). */
public class a<K, V> extends ArrayMap<K, V> {
}
