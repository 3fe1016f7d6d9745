/*
 * Joins BaseSink and Closeable2 into a single type that declares no members of its own.
 */
package app.source;

import closing.Closeable2;

public interface CombinedSink extends BaseSink, Closeable2 {
}
