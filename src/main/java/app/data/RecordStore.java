package app.data;

import java.io.Closeable;

import s2.i_2;
import s2.o_2;

/**
 * Extends Closeable, so callers should close it when finished, for example with
 * try-with-resources.
 */
public interface RecordStore extends Closeable {
    Iterable<Record> findAllFor(o_2 controller);
    void setLastUpdated(o_2 controller, long lastUpdatedTimestamp);
    Record insertOrUpdate(o_2 controller, i_2 jsonObject);
    void deleteAll(Iterable<Record> records);
    boolean exists(o_2 controller);
    int count();
    void saveAll(Iterable<Record> allRecords);
    long getTimestamp(o_2 controllerKey);
    Iterable<o_2> getAllKeys();
}
