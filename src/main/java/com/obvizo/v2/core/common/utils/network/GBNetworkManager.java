/*
 * Runs blocking HTTP GET requests and POST requests through HttpURLConnection, with a form-encoded
 * body, a multipart body carrying one file, or a JSON body, all through one shared instance. Each
 * request stores its connection in a synchronized map under its URL string, so
 * disconnectHTTPConnection on another thread can abort it, and removes the entry when it finishes.
 * GET follows redirects in a loop. The POST variants call themselves again for each redirect, with
 * a hop counter, and send the body again each time. Failures are logged rather than thrown, so
 * callers always get an HttpResult back, which may be empty. The response stream is handed over
 * unread.
 */
package com.obvizo.v2.core.common.utils.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONObject;

public class GBNetworkManager extends GBAbstractNetworkManager {

    private static final String TAG = GBNetworkManager.class.getSimpleName();
    /**
     * Keyed by the exact URL string used for the request, which for GET includes the appended
     * query. A second request with the same string replaces the first entry, and whichever of the
     * two finishes first removes it.
     */
    private Map<String, HttpURLConnection> mMapPendingRequests = Collections.synchronizedMap(new HashMap<String, HttpURLConnection>());

    private GBNetworkManager() {}

    // Singleton
    private static GBNetworkManager instance;

    /**
     * The method is synchronized, so threads calling at the same time still get a single lazily
     * created instance.
     */
    public static synchronized GBNetworkManager instance() {
        if (instance == null)
            instance = new GBNetworkManager();

        return instance;
    }

    /**
     * Must run before connect() or getOutputStream(), because HttpURLConnection refuses to expose
     * request properties once connected. Every caller therefore logs before sending.
     */
    private static void logRequest(HttpURLConnection r) {
        StringBuilder requestInfos = new StringBuilder();

        requestInfos.append("[Request URL] ").append(r.getURL()).append("\n");

        for (String h : r.getRequestProperties().keySet())
            requestInfos.append("[Request header] ").append(h).append(": ").append(r.getRequestProperty(h)).append("\n");

        requestInfos.append("[Request method] ").append(r.getRequestMethod()).append("\n");
        GBLog.v(TAG, requestInfos.toString());
    }

    /**
     * When a header has several values, getHeaderField returns only the last one.
     */
    private static void logResponse(HttpURLConnection r) throws IOException {
        StringBuilder responseInfos = new StringBuilder();

        for (String h : r.getHeaderFields().keySet())
            responseInfos.append("[Response header] ").append(h).append(": ").append(r.getHeaderField(h)).append("\n");

        responseInfos.append("[Response code] ").append(r.getResponseCode()).append("\n");
        GBLog.v(TAG, responseInfos.toString());

    }

    private static void logErrorResponse(HttpURLConnection r) throws IOException {
        StringBuilder responseInfos = new StringBuilder();

        responseInfos.append("[Response code] ").append(r.getResponseCode()).append("\n");

        GBLog.e(TAG, responseInfos.toString());

    }

    /**
     * Sends no extra headers and uses the default read timeout of 7000 ms.
     */
    public HttpResult get(String url, Map<String, String> params) {
        return get(url, params, null, -1);
    }

    /* A read timeout of -1 selects the default one. */
    public HttpResult get(String url, Map<String, String> params, Map<String, String> headers, int readTimeout) {
        HttpResult r = new HttpResult();

        GBLog.d(TAG, url);
        try {
            if (params != null && !params.isEmpty()) {
                Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
                StringBuilder bodyBuilder = new StringBuilder(url.contains("?") ? "&" : "?");

                while (iterator.hasNext()) {
                    Entry<String, String> param = iterator.next();

                    // Note that we only encode the value, and not the key.
                    String value = URLEncoder.encode(param.getValue() != null ? param.getValue() : "", "UTF-8");

                    bodyBuilder.append(param.getKey()).append('=').append(value);
                    if (iterator.hasNext())
                        bodyBuilder.append('&');
                }

                url = url.concat(bodyBuilder.toString());
            }

            URL urlObject = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlObject.openConnection();
            // Registered under the URL with the query already added. The removal at the end of the
            // method uses the same string.
            registerPendingHTTPConnection(url, conn);

            // The read timeout defaults to 7000 ms and the connect timeout is fixed at 5000 ms,
            // for GET and for every POST variant.
            conn.setReadTimeout(readTimeout != -1 ? readTimeout : 7000);
            conn.setConnectTimeout(5000);

            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setRequestProperty("Accept-Charset", "utf-8");
            try {
                // If the version code cannot be read, the request is still sent, just without the
                // GBPlatform header.
                PackageInfo pInfo = GBApplication.getAppContext().getPackageManager().getPackageInfo(GBApplication.getAppContext().getPackageName(), 0);
                conn.setRequestProperty("GBPlatform", "Android/" + pInfo.versionCode);
            } catch (Exception e) {
                GBLog.e(TAG, "version code impossible to get", e);
            }
            // Caller headers are applied after the defaults, so they can replace Accept-Charset or
            // GBPlatform. Connection is set afterwards and always ends up as "close".
            if (headers != null) {
                for (String header : headers.keySet())
                    conn.setRequestProperty(header, headers.get(header));
            }

            conn.setRequestProperty("Connection", "close");

            logRequest(conn);
            conn.connect();

            // The redirect loop runs at most three times. After the third hop, the status of the
            // last connection is not checked again, so a fourth redirect in a row is returned as a
            // 3xx result with its body stream. Example: A→B→C→D all 302, and D's 302 is returned.
            int status;
            // Follow up to 3 redirects
            for (int i = 0; i < 3; i++) {
                try {
                    status = conn.getResponseCode();
                } catch (IOException e) {
                    // Retry once when reading the response code fails
                    status = conn.getResponseCode();
                }

                // Only 301, 302 and 303 are followed. Any other status, including 307 and 308,
                // ends the loop and is returned as it is.
                if (status == HttpURLConnection.HTTP_OK || !(status == HttpURLConnection.HTTP_MOVED_TEMP || status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_SEE_OTHER))
                    break;

                // Only this new connection is used from here on, and the previous one is released.
                // The map entry still points to the first connection, so a cancel closes that one.
                HttpURLConnection previousConn = conn;
                conn = (HttpURLConnection) new URL(conn.getHeaderField("Location")).openConnection();
                previousConn.disconnect();
                // The redirected request gets only the timeouts, the method and Accept-Charset.
                // Caller headers, GBPlatform and Connection: close are not set on it.
                conn.setReadTimeout(readTimeout != -1 ? readTimeout : 7000);
                conn.setConnectTimeout(5000);
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                conn.setRequestProperty("Accept-Charset", "UTF-8");

                logRequest(conn);
                conn.connect();
            }

            try {
                r.setHTTPCode(conn.getResponseCode());
            } catch (IOException e) {
                // Retry once when reading the response code fails
                r.setHTTPCode(conn.getResponseCode());
            }

            // getResponseCode returns the cached status here, so this check makes no new network
            // call.
            if (conn.getResponseCode() < 400) {
                logResponse(conn);
                // The stream is not read or closed here, and the connection is not disconnected.
                // The body can only be read through the result.
                r.setDownloadStream(conn.getInputStream());
                r.setHeaders(conn.getHeaderFields());

                String lastModified = conn.getHeaderField("Last-Modified");
                if (Utils.isStringValid(lastModified)) {
                    // Example: a parsed time of 1234567890123 ms loses 123 and is stored as
                    // 1234567890 seconds.
                    Date d = DateUtils.parseDate(lastModified);
                    //We don't want the milliseconds when retrieving the Last-Modified header.
                    long millisecondsToRemove = d.getTime() % 1000;

                    //Save the data retaining only the time to the second
                    r.setLastModifiedTimestamp((d.getTime() - millisecondsToRemove) / 1000);
                }

            } else {
                logErrorResponse(conn);
                r.setDownloadStream(conn.getErrorStream());
            }

        } catch (InterruptedIOException e) {
            // SocketTimeoutException is a subclass of InterruptedIOException, so read and connect
            // timeouts are also logged here as interruptions. The result keeps no HTTP code.
            GBLog.i(TAG, String.format("Request was interrupted (%s). Abort.", url));
        } catch (Exception e) {
            GBLog.e(TAG, "Error while performing GET", e);
        }
        // Runs after both success and failure, so a finished request can no longer be cancelled
        // through the map.
        mMapPendingRequests.remove(url);
        return r;
    }

    /**
     * Uses the default timeout and URL-encodes values, by way of the overload without headers.
     */
    public HttpResult post(String url, Map<String, String> params) {
        return post(url, params, -1);
    }

    public HttpResult post(String url, Map<String, String> params, Map<String, String> headers, int readTimeout) {
        return post(url, params, headers, readTimeout, 0);
    }

    /**
     * currentRedirectCount starts at 0 from the public overload and goes up by one per recursive
     * call, which caps redirects at three.
     */
    private HttpResult post(String url, Map<String, String> params, Map<String, String> headers, int readTimeout, int currentRedirectCount) {
        HttpResult r = new HttpResult();

        GBLog.d(TAG, url);
        try {
            URL urlObject = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlObject.openConnection();
            registerPendingHTTPConnection(url, conn);

            conn.setReadTimeout(readTimeout != -1 ? readTimeout : 7000);
            conn.setConnectTimeout(5000);

            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            try {
                PackageInfo pInfo = GBApplication.getAppContext().getPackageManager().getPackageInfo(GBApplication.getAppContext().getPackageName(), 0);
                conn.setRequestProperty("GBPlatform", "Android/" + pInfo.versionCode);
            } catch (Exception e) {
                GBLog.e(TAG, "version code impossible to get", e);
            }
            if (headers != null)
                for (String header : headers.keySet())
                    conn.setRequestProperty(header, headers.get(header));

            conn.setRequestProperty("Connection", "close");

            logRequest(conn);

            StringBuilder bodyBuilder = new StringBuilder();

            // Builds an application/x-www-form-urlencoded body, for example {a: "1", b: "x&y"}
            // becomes "a=1&b=x%26y". No params give an empty body of length 0.
            if (params != null && !params.isEmpty()) {
                Iterator<Entry<String, String>> iterator = params.entrySet().iterator();

                while (iterator.hasNext()) {
                    Entry<String, String> param = iterator.next();

                    // Note that we only encode the value, and not the key.
                    String value = URLEncoder.encode(param.getValue() != null ? param.getValue() : "", "UTF-8");

                    bodyBuilder.append(param.getKey()).append('=').append(value);
                    if (iterator.hasNext())
                        bodyBuilder.append('&');

                }
            }
            GBLog.bigString(TAG, bodyBuilder);

            // Must be set before getOutputStream(). The length is counted with the default
            // charset, which on Android is UTF-8, so it matches the UTF-8 bytes the writer sends.
            conn.setFixedLengthStreamingMode(bodyBuilder.toString().getBytes().length);
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(bodyBuilder.toString());
            writer.flush();

            // Closing the BufferedWriter already closes os, so the second close has no further
            // effect.
            writer.close();
            os.close();

            // The first getResponseCode() call finishes sending the body and reads the status
            // line.
            int status;
            try {
                status = conn.getResponseCode();
            } catch (IOException e) {
                // Retry once when reading the response code fails
                status = conn.getResponseCode();
            }

            // The entry for this URL is removed before recursing, because the recursive call
            // registers the Location URL. The same params and headers are POSTed again, even after
            // a 303.
            if (status != HttpURLConnection.HTTP_OK && currentRedirectCount < 3 && (status == HttpURLConnection.HTTP_MOVED_TEMP || status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_SEE_OTHER)) {
                mMapPendingRequests.remove(url);
                r = post(conn.getHeaderField("Location"), params, headers, readTimeout, currentRedirectCount + 1);
            } else {
                r.setHTTPCode(status);
                if (status < 400) {
                    logResponse(conn);
                    r.setDownloadStream(conn.getInputStream());
                    r.setHeaders(conn.getHeaderFields());

                    String lastModified = conn.getHeaderField("Last-Modified");
                    if (Utils.isStringValid(lastModified)) {
                        // Integer division drops the milliseconds, for example 1234567890123
                        // becomes 1234567890.
                        r.setLastModifiedTimestamp(DateUtils.parseDate(lastModified).getTime() / 1000);
                    }
                } else {
                    logErrorResponse(conn);
                    r.setDownloadStream(conn.getErrorStream());
                }
            }
        } catch (InterruptedIOException e) {
            GBLog.i(TAG, String.format("Request was interrupted (%s). Abort.", url));
        } catch (Exception e) {
            GBLog.e(TAG, "Error while performing POST", e);
        }
        // After a redirect the entry was already removed, so this removal does nothing.
        mMapPendingRequests.remove(url);
        return r;
    }

    /**
     * Sends values URL-encoded and adds no caller headers.
     */
    public HttpResult post(String url, Map<String, String> params, int readTimeout) {
        return post(url, params, readTimeout, true);
    }

    public HttpResult post(String url, Map<String, String> params, int readTimeout, boolean encodeParams) {
        return post(url, params, readTimeout, encodeParams, 0);
    }

    /**
     * Same flow as the header variant, but without caller headers. When encodeParams is false,
     * values go out raw, so a value "a&b" under key k arrives as k=a plus a separate key b.
     */
    private HttpResult post(String url, Map<String, String> params, int readTimeout, boolean encodeParams, int currentRedirectCount) {
        HttpResult r = new HttpResult();

        GBLog.d(TAG, url);
        try {
            URL urlObject = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlObject.openConnection();
            registerPendingHTTPConnection(url, conn);

            conn.setReadTimeout(readTimeout != -1 ? readTimeout : 7000);
            conn.setConnectTimeout(5000);

            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            try {
                PackageInfo pInfo = GBApplication.getAppContext().getPackageManager().getPackageInfo(GBApplication.getAppContext().getPackageName(), 0);
                conn.setRequestProperty("GBPlatform", "Android/" + pInfo.versionCode);
            } catch (Exception e) {
                GBLog.e(TAG, "version code impossible to get", e);
            }
            conn.setRequestProperty("Connection", "close");

            logRequest(conn);

            StringBuilder bodyBuilder = new StringBuilder();

            if (params != null && !params.isEmpty()) {
                Iterator<Entry<String, String>> iterator = params.entrySet().iterator();

                while (iterator.hasNext()) {
                    Entry<String, String> param = iterator.next();

                    // Note that we only encode the value, and not the key.
                    String value = (param.getValue() != null) ? param.getValue() : "";

                    if (encodeParams)
                        value = URLEncoder.encode(value, "UTF-8");

                    bodyBuilder.append(param.getKey()).append('=').append(value);

                    if (iterator.hasNext()) {
                        bodyBuilder.append('&');
                    }

                }
            }
            GBLog.bigString(TAG, bodyBuilder);

            conn.setFixedLengthStreamingMode(bodyBuilder.toString().getBytes().length);
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(bodyBuilder.toString());
            writer.flush();

            writer.close();
            os.close();

            int status;
            try {
                status = conn.getResponseCode();
            } catch (IOException e) {
                // Retry once when reading the response code fails
                status = conn.getResponseCode();
            }

            if (status != HttpURLConnection.HTTP_OK && currentRedirectCount < 3 && (status == HttpURLConnection.HTTP_MOVED_TEMP || status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_SEE_OTHER)) {
                mMapPendingRequests.remove(url);
                r = post(conn.getHeaderField("Location"), params, readTimeout, encodeParams, currentRedirectCount + 1);
            } else {
                r.setHTTPCode(status);
                if (status < 400) {
                    logResponse(conn);
                    r.setDownloadStream(conn.getInputStream());
                    r.setHeaders(conn.getHeaderFields());

                    String lastModified = conn.getHeaderField("Last-Modified");
                    if (Utils.isStringValid(lastModified)) {
                        r.setLastModifiedTimestamp(DateUtils.parseDate(lastModified).getTime() / 1000);
                    }
                } else {
                    logErrorResponse(conn);
                    r.setDownloadStream(conn.getErrorStream());
                }
            }
        } catch (InterruptedIOException e) {
            GBLog.i(TAG, String.format("Request was interrupted (%s). Abort.", url));
        } catch (Exception e) {
            GBLog.e(TAG, "Error while performing POST", e);
        }
        mMapPendingRequests.remove(url);
        return r;
    }

    /**
     * Encodes the form values by default.
     */
    public HttpResult postWithGBFileToUpload(String url, Map<String, String> params, int readTimeout, String fileParamInRequest, GBFileToUpload filesToUpload) {
        return postWithGBFileToUpload(url, params, readTimeout, fileParamInRequest, filesToUpload, true);
    }

    public HttpResult postWithGBFileToUpload(String url, Map<String, String> params, int readTimeout, String fileParamInRequest, GBFileToUpload filesToUpload, boolean encodeParams) {
        return postWithGBFileToUpload(url, params, readTimeout, fileParamInRequest, filesToUpload, encodeParams, 0);
    }

    /**
     * params must not be null, because it is iterated without a check. A null map throws, and the
     * generic catch logs it and returns an empty result.
     */
    private HttpResult postWithGBFileToUpload(String url, Map<String, String> params, int readTimeout, String fileParamInRequest, GBFileToUpload filesToUpload, boolean encodeParams, int currentRedirectCount) {
        HttpResult r = new HttpResult();

        GBLog.d(TAG, url);
        String CRLF = "\r\n"; // Line separator required by multipart/form-data.

        String charset = "utf-8";
        String twoHyphens = "--";
        // The boundary is the current time in hex plus ten asterisks. A new one is made on every
        // call, including each redirect.
        String boundary = Long.toHexString(System.currentTimeMillis()) + "**********";

        try {
            URL urlObject = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlObject.openConnection();
            registerPendingHTTPConnection(url, conn);

            conn.setReadTimeout(readTimeout != -1 ? readTimeout : 7000);
            conn.setConnectTimeout(5000);

            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Charset", "UTF-8");

            // The boundary declared here must match exactly the delimiter lines written into the
            // body.
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            try {
                PackageInfo pInfo = GBApplication.getAppContext().getPackageManager().getPackageInfo(GBApplication.getAppContext().getPackageName(), 0);
                conn.setRequestProperty("GBPlatform", "Android/" + pInfo.versionCode);
            } catch (Exception e) {
                GBLog.e(TAG, "version code impossible to get", e);
            }
            conn.setRequestProperty("Connection", "close");
            logRequest(conn);

            // Chunked mode is used because the body length is not computed in advance. Like the
            // fixed-length mode, it must be set before getOutputStream().
            conn.setChunkedStreamingMode(1024);

            OutputStream output = conn.getOutputStream();
            // Autoflush on PrintWriter only works for println, printf and format, not append. That
            // is why each section ends with an explicit flush().
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, charset), true);

            Iterator<Entry<String, String>> iterator = params.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry<String, String> param = iterator.next();

                // Each text part is written as "--boundary", its headers, a blank line, the value
                // and CRLF.
                writer.append(twoHyphens).append(boundary).append(CRLF);

                writer.append("Content-Disposition: form-data; name=\"" + param.getKey() + "\"").append(CRLF);
                writer.append("Content-Type: text/plain; charset=" + charset).append(CRLF);

                String value = (param.getValue() != null) ? param.getValue() : "";

                // Even inside multipart, values are percent-encoded when encodeParams is true.
                if (encodeParams)
                    value = URLEncoder.encode(value, "UTF-8");

                writer.append(CRLF).append(value).append(CRLF).flush();
            }

            writer.append(twoHyphens).append(boundary).append(CRLF);

            writer.append("Content-Disposition: form-data; name=\"" + fileParamInRequest + "\"; filename=\"" + filesToUpload.getFileName() + "\"").append(CRLF);
            // When the type cannot be guessed from the file name, the generic binary type is sent.
            String fileContentType = URLConnection.guessContentTypeFromName(filesToUpload.getFileName());
            // For example, "photo.jpg" is sent as image/jpeg.
            writer.append("Content-Type: " + (fileContentType != null ? fileContentType : "application/octet-stream")).append(CRLF);
            writer.append("Content-Transfer-Encoding: binary").append(CRLF);
            // This flush is needed before the raw bytes go to output directly. Without it, part
            // headers still buffered in the writer would land after the file content.
            writer.append(CRLF).flush();

            // The file's listener, if set, receives progress here. Because the stream is reset
            // afterwards, a redirect can send the same file again.
            filesToUpload.writeDataToOutputStream(output);
            output.flush();

            // Ends the file part with CRLF, then the closing delimiter "--boundary--".
            writer.append(CRLF).flush();
            writer.append(twoHyphens).append(boundary).append(twoHyphens).append(CRLF).flush();
            // Closing the writer also closes output, which must happen before the status is read.
            writer.close();

            int status;
            try {
                status = conn.getResponseCode();
            } catch (IOException e) {
                // Retry once when reading the response code fails
                status = conn.getResponseCode();
            }

            if (status != HttpURLConnection.HTTP_OK && currentRedirectCount < 3 && (status == HttpURLConnection.HTTP_MOVED_TEMP || status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_SEE_OTHER)) {
                mMapPendingRequests.remove(url);
                // Builds a new multipart body, with a fresh boundary, for the Location URL.
                r = postWithGBFileToUpload(conn.getHeaderField("Location"), params, readTimeout, fileParamInRequest, filesToUpload, encodeParams, currentRedirectCount + 1);
            } else {
                r.setHTTPCode(status);
                if (status < 400) {
                    logResponse(conn);
                    r.setDownloadStream(conn.getInputStream());
                    r.setHeaders(conn.getHeaderFields());

                    String lastModified = conn.getHeaderField("Last-Modified");
                    if (Utils.isStringValid(lastModified)) {
                        r.setLastModifiedTimestamp(DateUtils.parseDate(lastModified).getTime() / 1000);
                    }
                } else {
                    logErrorResponse(conn);
                    r.setDownloadStream(conn.getErrorStream());
                }
            }
        } catch (InterruptedIOException e) {
            GBLog.i(TAG, String.format("Request was interrupted (%s). Abort.", url));
        } catch (Exception e) {
            GBLog.e(TAG, "Error while performing GET", e);
        }
        mMapPendingRequests.remove(url);
        return r;
    }

    public HttpResult postWithJson(String url, Map<String, String> params, int readTimeout) {
        return postWithJson(url, params, readTimeout, 0);
    }

    /**
     * Each pair becomes a JSON string member. Android's JSONObject.put with a null value removes
     * the key, so {a: "1", b: null} is sent as {"a":"1"}.
     */
    private HttpResult postWithJson(String url, Map<String, String> params, int readTimeout, int currentRedirectCount) {
        HttpResult r = new HttpResult();

        GBLog.d(TAG, url);
        try {
            URL urlObject = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) urlObject.openConnection();
            registerPendingHTTPConnection(url, conn);

            conn.setReadTimeout(readTimeout != -1 ? readTimeout : 7000);
            conn.setConnectTimeout(5000);

            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            try {
                PackageInfo pInfo = GBApplication.getAppContext().getPackageManager().getPackageInfo(GBApplication.getAppContext().getPackageName(), 0);
                conn.setRequestProperty("GBPlatform", "Android/" + pInfo.versionCode);
            } catch (Exception e) {
                GBLog.e(TAG, "version code impossible to get", e);
            }
            conn.setRequestProperty("Connection", "close");

            logRequest(conn);

            JSONObject jsonParam = new JSONObject();

            if (params != null && !params.isEmpty()) {
                Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Entry<String, String> param = iterator.next();

                    jsonParam.put(param.getKey(), param.getValue());

                }
            }
            GBLog.d(TAG, jsonParam.toString());

            // The length is counted from the same toString() that is written. Both use UTF-8 on
            // Android.
            conn.setFixedLengthStreamingMode(jsonParam.toString().getBytes().length);
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(jsonParam.toString());
            writer.flush();

            writer.close();
            os.close();

            int status;
            try {
                status = conn.getResponseCode();
            } catch (IOException e) {
                // Retry once when reading the response code fails
                status = conn.getResponseCode();
            }

            if (status != HttpURLConnection.HTTP_OK && currentRedirectCount < 3 && (status == HttpURLConnection.HTTP_MOVED_TEMP || status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_SEE_OTHER)) {
                mMapPendingRequests.remove(url);
                r = postWithJson(conn.getHeaderField("Location"), params, readTimeout, currentRedirectCount + 1);
            } else {
                r.setHTTPCode(status);
                if (status < 400) {
                    logResponse(conn);
                    r.setDownloadStream(conn.getInputStream());
                    r.setHeaders(conn.getHeaderFields());

                    String lastModified = conn.getHeaderField("Last-Modified");
                    if (Utils.isStringValid(lastModified)) {
                        r.setLastModifiedTimestamp(DateUtils.parseDate(lastModified).getTime() / 1000);
                    }
                } else {
                    logErrorResponse(conn);
                    r.setDownloadStream(conn.getErrorStream());
                }
            }
        } catch (InterruptedIOException e) {
            GBLog.i(TAG, String.format("Request was interrupted (%s). Abort.", url));
        } catch (Exception e) {
            GBLog.e(TAG, "Error while performing POST", e);
        }
        mMapPendingRequests.remove(url);
        return r;
    }

    /**
     * Returns false when there is no active network, and true while a connection is connected or
     * still connecting.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) GBApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Calls with the same URL overwrite each other, so only the most recent connection for a URL
     * can be cancelled.
     */
    private void registerPendingHTTPConnection(String url, HttpURLConnection httpURLConnection) {
        mMapPendingRequests.put(url, httpURLConnection);
    }

    /**
     * The url must equal the registered string, which for GET includes the query and after a POST
     * redirect is the Location URL. Unknown URLs are ignored.
     */
    public void disconnectHTTPConnection(String url) {
        HttpURLConnection httpURLConnection = mMapPendingRequests.get(url);
        if (httpURLConnection != null) {
            // Closes the connection from the calling thread. The blocked request then fails inside
            // its own try block, where it is logged, and still returns a result.
            httpURLConnection.disconnect();
            mMapPendingRequests.remove(url);
            GBLog.d(TAG, "On Disconnecting HTTP Connection: " + url);
        }
    }
}
