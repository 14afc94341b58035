/*
 * Closeable store of Record entries grouped by TransportContext, with a timestamp per context,
 * bulk save and delete, a total count and a listing of every known context.
 */
package app.data;

import java.io.Closeable;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface RecordStore extends Closeable {
    Iterable<Record> findAllFor(TransportContext transportContext);
    void setLastUpdated(TransportContext transportContext, long lastUpdatedTimestamp);
    Record insertOrUpdate(TransportContext transportContext, EventInternal event);
    void deleteAll(Iterable<Record> records);
    boolean exists(TransportContext transportContext);
    int count();
    void saveAll(Iterable<Record> allRecords);
    long getTimestamp(TransportContext transportContext);
    Iterable<TransportContext> getAllKeys();
}
