/*
 * Sends a GET request to the URL and returns only the HTTP status code.
 */
package com.aldetec.spin2.services;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class BaseApiHelper {
    public static class ApiResponse {
        public int statusCode;
    }

    public ApiResponse getRequestResponse(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        ApiResponse response = new ApiResponse();
        // Errors such as 403 come back as a code, not an exception; a network failure throws
        // IOException, yet the finally block still disconnects before the exception reaches the
        // caller.
        try {
            response.statusCode = connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
        return response;
    }
}
