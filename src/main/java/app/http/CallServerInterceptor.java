/*
 * Runs the last network step of a call over the exchange's HttpCodec. It writes the request
 * headers, sends the body if there is one (first waiting for the server's answer when the request
 * carries Expect: 100-continue), finishes the request, reads the response headers and builds an
 * HttpResponse whose body streams from the codec. Each I/O failure goes to exchange.trackFailure
 * before it is rethrown. The codec calls must run in this order: headers, body or flush, finish,
 * then response headers and body. The connection is barred from new exchanges when either side
 * sends Connection: close, or when a continue-expecting body is skipped on a connection without an
 * HTTP/2 multiplexer.
 */
package app.http;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import net.CallEventListener;
import okhttp3.Headers;
import net.HttpResponse;
import net.Interceptor;
import net.ResponseBuilder;
import net.ResponseBody;
import net.ResponseBodyWrapper;

import bodies.EmptyResponseBody;

import connection.Exchange;
import connection.HttpCall;
import connection.RequestSink;
import connection.ResponseSource;
import connection.StreamAllocation;

import streams.BufferedSource;
import streams.OutputBuffer;
import streams.Sink;
import streams.Source;

import utils.HashUtils;
import requests.RequestBodies;

import model.HttpRequest;

import java.io.IOException;
import java.net.ProtocolException;

public final class CallServerInterceptor implements Interceptor {
    /**
     * When true, a 101 response gets an empty body, so the codec's response stream is never opened
     * for the upgrade.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        HttpResponse httpResponse;
        Sink requestBodyOut;
        try {
            Exchange exchange = chain.exchange;
            Intrinsics.checkNotNull(exchange);
            HttpCodec httpCodec = exchange.codec;
            CallEventListener listener = exchange.eventListener;
            HttpCall call = exchange.call;
            HttpRequest httpRequest = chain.request;
            RequestBodies requestBody = (RequestBodies) httpRequest.body;
            ResponseBuilder responseBuilder = null;
            // Starts true and is cleared once response headers have been read, either early on the
            // 100-continue path or after finishRequest.
            boolean sendRequestBody = true;
            // Taken before the headers are written and stamped on every response built below as
            // sentRequestAtMillis.
            long currentTimeMillis = System.currentTimeMillis();
            try {
                if (false) {
                    throw new IOException();
                }
                listener.getClass();
                Intrinsics.checkNotNullParameter(call, "call");
                httpCodec.writeRequestHeaders(httpRequest);
            } catch (IOException e4) {
                listener.getClass();
                Intrinsics.checkNotNullParameter(call, "call");
                // The failure is recorded on the exchange before rethrowing, so the caller's
                // connection handling sees it.
                exchange.trackFailure(e4);
                throw e4;
            }
            // A body is sent only when the method permits one and the request actually has a body;
            // otherwise the request side is closed right away at the outer else.
            boolean i = HashUtils.permitsRequestBody((String) httpRequest.method);
            StreamAllocation streamAllocation = exchange.connection;
            if (i && requestBody != null) {
                // The header value is compared without regard to case. The headers are flushed and
                // the server's first reply is read before any body byte is written.
                if (StringsKt.equals("100-continue", ((Headers) httpRequest.headers).get("Expect"), true)) {
                    try {
                        if (false) {
                            throw new IOException();
                        }
                        httpCodec.flushRequest();
                    } catch (IOException e) {
                        listener.getClass();
                        Intrinsics.checkNotNullParameter(call, "call");
                        exchange.trackFailure(e);
                        throw e;
                    }
                    // A non-null builder here means the server answered with a response instead of
                    // permission to continue, so the body below is skipped. A null builder lets
                    // the body be written.
                    responseBuilder = exchange.readResponseHeaders(true);
                    listener.getClass();
                    Intrinsics.checkNotNullParameter(call, "call");
                    sendRequestBody = false;
                }
                if (responseBuilder == null) {
                    // On this path the whole body is written before the response is read, so the
                    // exchange is marked not duplex.
                    exchange.duplex = false;
                    RequestBodies body = (RequestBodies) httpRequest.body;
                    Intrinsics.checkNotNull(body);
                    long contentLength = body.contentLength();
                    listener.getClass();
                    Intrinsics.checkNotNullParameter(call, "call");
                    // The codec sink is wrapped in a RequestSink that knows the declared length,
                    // then buffered. Closing the buffer ends the body before finishRequest runs.
                    requestBodyOut = httpCodec.openRequestBody(httpRequest, contentLength);
                    RequestSink requestSink = new RequestSink(exchange, requestBodyOut, contentLength);
                    OutputBuffer bufferedSink = new OutputBuffer(requestSink);
                    requestBody.writeTo(bufferedSink);
                    bufferedSink.close();
                } else {
                    // No body is sent on this path, so the request side of the exchange is
                    // reported done here.
                    call.messageDone(exchange, true, false, null);
                    // After a skipped body, a connection that has no HTTP/2 multiplexer takes no
                    // new exchanges.
                    if (streamAllocation.http2Connection == null) {
                        httpCodec.connection().noNewExchanges();
                    }
                }
            } else {
                call.messageDone(exchange, true, false, null);
            }
            try {
                if (false) {
                    throw new IOException();
                }
                // Runs on every path, after the body or after it was skipped, and ends the request
                // side before the response is read.
                httpCodec.finishRequest();
            } catch (IOException e2) {
                exchange.trackFailure(e2);
                throw e2;
            }
            if (responseBuilder == null) {
                responseBuilder = exchange.readResponseHeaders(false);
                Intrinsics.checkNotNull(responseBuilder);
                if (sendRequestBody) {
                    listener.getClass();
                    Intrinsics.checkNotNullParameter(call, "call");
                    sendRequestBody = false;
                }
            }
            responseBuilder.request = httpRequest;
            responseBuilder.handshake = streamAllocation.handshake;
            responseBuilder.sentRequestAtMillis = currentTimeMillis;
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
            httpResponse = responseBuilder.build();
            int i2 = httpResponse.code;
            // A 100 read here is an interim reply, so it is dropped and the next headers are read
            // as the real response, with the same timestamps. For example, a server that sends 100
            // and then 200 yields the 200.
            if (i2 == 100) {
                ResponseBuilder responseBuilder2 = exchange.readResponseHeaders(false);
                Intrinsics.checkNotNull(responseBuilder2);
                if (sendRequestBody) {
                    listener.getClass();
                    Intrinsics.checkNotNullParameter(call, "call");
                }
                responseBuilder2.request = httpRequest;
                responseBuilder2.handshake = streamAllocation.handshake;
                responseBuilder2.sentRequestAtMillis = currentTimeMillis;
                responseBuilder2.receivedResponseAtMillis = System.currentTimeMillis();
                httpResponse = responseBuilder2.build();
                i2 = httpResponse.code;
            }
            HttpResponse c;
            // Only a WebSocket call treats 101 specially. Any other code, including 101 on a plain
            // call, gets a streaming body.
            if (this.forWebSocket && i2 == 101) {
                ResponseBuilder responseBuilder3 = httpResponse.newBuilder();
                responseBuilder3.body = EmptyResponseBody.EMPTY;
                c = responseBuilder3.build();
            } else {
                ResponseBuilder responseBuilder3 = httpResponse.newBuilder();
                ResponseBodyWrapper wrappedBody;
                try {
                    if (false) {
                        throw new IOException();
                    }
                    String contentType = HttpResponse.header(httpResponse, "Content-Type");
                    // The length comes from the codec and the type from the response headers.
                    // ResponseSource ties reads of the body back to the exchange against that
                    // length.
                    long contentLength = httpCodec.reportedContentLength(httpResponse);
                    Source source = httpCodec.openResponseBody(httpResponse);
                    ResponseSource responseSource = new ResponseSource(exchange, source, contentLength);
                    wrappedBody = new ResponseBodyWrapper(contentType, contentLength, new BufferedSource(responseSource));
                } catch (IOException e3) {
                    exchange.trackFailure(e3);
                    throw e3;
                }
                responseBuilder3.body = wrappedBody;
                c = responseBuilder3.build();
            }
            // Connection: close on either the request or the response stops this connection from
            // being reused for later exchanges.
            if (StringsKt.equals("close", ((Headers) c.request.headers).get("Connection"), true) || StringsKt.equals("close", HttpResponse.header(c, "Connection"), true)) {
                httpCodec.connection().noNewExchanges();
            }
            // Responses with 204 or 205 must have no body. A positive length throws, while an
            // unknown length of -1 or a length of 0 passes. For example, a 204 with Content-Length
            // 10 fails with "HTTP 204 had non-zero Content-Length: 10".
            if (i2 == 204 || i2 == 205) {
                ResponseBody responseBody = c.body;
                if ((responseBody != null ? ((ResponseBodyWrapper) responseBody).contentLength : -1L) > 0) {
                    throw new ProtocolException("HTTP " + i2 + " had non-zero Content-Length: " + (responseBody != null ? Long.valueOf(((ResponseBodyWrapper) responseBody).contentLength) : null));
                }
            }
            return c;
        } catch (Throwable th) {
            // Any Throwable, including a checked IOException, leaves unchanged through rethrow,
            // because intercept declares no checked exceptions.
            throw rethrow(th);
        }
    }

    /**
     * The cast to T is erased at run time, so the original throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
