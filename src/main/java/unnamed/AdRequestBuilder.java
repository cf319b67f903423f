/*
 * Fluent request builder: params are added with chained addParam calls, then execute sends the
 * request, optionally with explicit RequestOptions, and returns a NetCall.
 */
package unnamed;

import com.obraren.tool.network.core.RequestOptions;
import com.obraren.tool.network.response.IResponse;

/** A request being built: its params, then the call that sends it. */
public interface AdRequestBuilder {

    AdRequestBuilder addParam(String key, Object value);

    <T> NetCall execute(IResponse<T> callback);

    <T> NetCall executeWith(RequestOptions client, IResponse<T> callback);
}
