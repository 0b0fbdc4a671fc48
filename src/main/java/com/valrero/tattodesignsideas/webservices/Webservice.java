/*
 * Fetches JSON rows over HTTP for the screens. GET returns a body only for a 200 answer and throws
 * otherwise. RowsRequest runs GET off the main thread and takes the array under
 * Share.MENU_LIST_KEY. On the main thread it passes that array to a subclass's onRows, so onRows
 * may touch views. Every failure, network or JSON, is printed and ends the request without calling
 * onRows.
 */
package com.valrero.tattodesignsideas.webservices;

import android.os.AsyncTask;

import com.valrero.tattodesignsideas.share.Share;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Webservice {

    /**
     * Returns the body of the response; an answer other than 200 throws, like a failed connection.
     */
    public static String GET(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // A 404 or 500 becomes an IOException, so callers treat it as a failed connection.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(url + " answered " + connection.getResponseCode());
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return new String(readAll(connection.getInputStream()), "UTF-8");
        } finally {
            // Runs on both paths, so the connection is released even when the answer throws.
            connection.disconnect();
        }
    }

    /**
     * Reads until the stream ends and closes it, so the caller must not reuse it afterwards.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int length;
        // read returns -1 at the end of the stream; the loop also stops on 0.
        while ((length = in.read(buffer)) > 0) {
            out.write(buffer, 0, length);
        }
        in.close();
        return out.toByteArray();
    }

    /**
     * Loads the rows under Share.MENU_LIST_KEY of the URL it is executed with and hands them to
     * onRows on the main thread; a failed load hands on nothing.
     */
    public abstract static class RowsRequest extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            try {
                // Only the first URL given to execute is fetched.
                return GET(urls[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String total) {
            try {
                // null is the failure signal from doInBackground; then nothing is handed on.
                if (total != null) {
                    // A body that is not a JSON object, or lacks the key, throws JSONException. So
                    // does onRows itself, and all of them are caught below.
                    onRows(new JSONObject(total).getJSONArray(Share.MENU_LIST_KEY));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        protected abstract void onRows(JSONArray rows) throws JSONException;
    }
}
