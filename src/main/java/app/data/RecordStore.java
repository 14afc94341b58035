package app.data;

import java.io.Closeable;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * Extends Closeable, so callers should close it when finished, for example with
 * try-with-resources.
 */
public interface RecordStore extends Closeable {
    Iterable<Record> findAllFor(TransportContext controller);
    void setLastUpdated(TransportContext controller, long lastUpdatedTimestamp);
    Record insertOrUpdate(TransportContext controller, EventInternal jsonObject);
    void deleteAll(Iterable<Record> records);
    boolean exists(TransportContext controller);
    int count();
    void saveAll(Iterable<Record> allRecords);
    long getTimestamp(TransportContext controllerKey);
    Iterable<TransportContext> getAllKeys();
}
