package app.data;

/**
 * One event kept by a RecordStore under its transport context.
 */
public abstract class Record {
}
