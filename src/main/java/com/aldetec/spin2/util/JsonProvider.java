/*
 * Converts objects to and from JSON text with one shared Jackson ObjectMapper. It wraps Jackson's
 * checked IOException in an unchecked IllegalArgumentException, so callers need no try block and a
 * bad input fails at the call.
 */
package com.aldetec.spin2.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonProvider {
    private static final ObjectMapper mapper = new ObjectMapper();

    public static String toJson(Object value) {
        try {
            return mapper.writeValueAsString(value);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return mapper.readValue(json, type);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
