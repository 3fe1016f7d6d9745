/*
 * Pairs a fetched Response with the ResultCache that asked for it, both fixed at construction.
 */
package ads.view;

import z2.Response;

public final class LoadResult {

    public final ResultCache owner;

    public final Response response;

    public LoadResult(ResultCache owner, Response response) {
        this.owner = owner;
        this.response = response;
    }

}
