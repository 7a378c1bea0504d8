package transport;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

/** The HTTP log backend's settings: how a request body is encoded and the read timeout; with its request and response. */
public final class HttpTransportBackend {
    public final Encoder encoder;
    public final int readTimeout;

    public HttpTransportBackend(Encoder encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }

    /** Writes a request body as JSON. */
    public interface Encoder {
        void encode(Object body, Writer writer) throws IOException, EncodingException;
    }

    /** One POST to the log server. */
    public static final class Request {
        public final URL url;
        public final Object body;
        public final String apiKey;

        public Request(URL url, Object body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    /** The server's answer: status code, redirect location (3xx) and the wait before the next request. */
    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;

        public Response(int code, URL redirectUrl, long nextRequestMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.nextRequestMillis = nextRequestMillis;
        }
    }
}
