/*
 * Wraps an HttpURLConnection so a caller can turn a failed response into readable text and then
 * disconnect through try-with-resources. readErrorBody checks the status class. For a failure it
 * builds a message with the URL and status code, followed by every line of the error stream, and
 * close disconnects the connection.
 */
package app.data;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class HttpResponseReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpResponseReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    // Returns null for a 2xx response, otherwise a failure description followed by the error body.
    public final String readErrorBody() {
        // success stays false when getResponseCode throws, so a failed request is reported as an
        // error. A 204 gives 204/100 == 2 and yields null, while a 404 gives 4 and yields the
        // message.
        boolean success = false;
        try {
            if (this.connection.getResponseCode() / 100 == 2) {
                success = true;
            }
        } catch (IOException ignored) {
        }
        if (!success) {
            try {
                StringBuilder sb = new StringBuilder();
                sb.append("Unable to fetch ");
                sb.append(this.connection.getURL());
                sb.append(". Failed with ");
                // If getResponseCode throws here, the outer catch returns the exception message
                // instead of the built text.
                sb.append(this.connection.getResponseCode());
                sb.append("\n");
                // A response with no body has no error stream; the description is returned alone.
                if (this.connection.getErrorStream() == null) {
                    return sb.toString();
                }
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(this.connection.getErrorStream()));
                StringBuilder body = new StringBuilder();
                while (true) {
                    try {
                        String readLine = bufferedReader.readLine();
                        if (readLine != null) {
                            // readLine strips line terminators, so each line is given back a '\n'.
                            body.append(readLine);
                            body.append('\n');
                        } else {
                            break;
                        }
                    } catch (Throwable t) {
                        // The reader is closed before the original throwable is rethrown, and any
                        // error from close is swallowed so it cannot replace that throwable.
                        try {
                            bufferedReader.close();
                        } catch (Exception ignored) {
                        }
                        throw t;
                    }
                }
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
                sb.append(body.toString());
                return sb.toString();
            } catch (IOException e) {
                Logger.warning("get error failed ");
                // Returns the exception's own message, which may itself be null.
                return e.getMessage();
            }
        } else {
            return null;
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
