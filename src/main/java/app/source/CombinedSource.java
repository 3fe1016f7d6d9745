/*
 * Joins BaseSource and Readable into one type, adding no members of its own.
 */
package app.source;

import reading.Readable;

public interface CombinedSource extends BaseSource, Readable {
}
