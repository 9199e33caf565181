/*
 * Abstracts the wire format of one exchange. CallServerInterceptor calls writeRequestHeaders, then
 * openRequestBody or flushRequest, then finishRequest, and then readResponseHeaders and
 * openResponseBody, in that order.
 */
package app.http;

import net.HttpResponse;
import net.ResponseBuilder;

import connection.StreamAllocation;

import streams.Sink;
import streams.Source;

import model.HttpRequest;

public interface HttpCodec {
    void cancel();

    StreamAllocation connection();

    Sink openRequestBody(HttpRequest httpRequest, long contentLength);

    Source openResponseBody(HttpResponse httpResponse);

    long reportedContentLength(HttpResponse httpResponse);

    ResponseBuilder readResponseHeaders(boolean expectContinueHeader);

    void finishRequest();

    void flushRequest();

    void writeRequestHeaders(HttpRequest httpRequest);
}
