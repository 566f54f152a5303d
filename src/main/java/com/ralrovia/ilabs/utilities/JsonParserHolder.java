/*
 * Keeps one process-wide JsonParser, built either explicitly from serializer and deserializer maps
 * plus a date pattern, or lazily with all three arguments null the first time getInstance finds
 * none.
 */
package com.ralrovia.ilabs.utilities;

import com.awesome.pro.utilities.json.JsonParser;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import java.util.Map;

import org.apache.log4j.Logger;

public class JsonParserHolder {

    private static final Logger LOGGER = Logger
	    .getLogger(JsonParserHolder.class);

    /**
     * volatile so a parser assigned by one thread is seen fully built by the unsynchronized first
     * check in getInstance.
     */
    private static volatile JsonParser PARSER = null;

    public static void initialize(
	    Map<Class<?>, JsonSerializer<?>> serializers,
	    Map<Class<?>, JsonDeserializer<?>> deserializers,
	    String dateFormat) {

	// Deserializers are passed before serializers, and a later call replaces the parser without
	// taking the lock.
	PARSER = new JsonParser(deserializers, serializers,
		dateFormat);
	LOGGER.info("JSON parser has been initialized.");
    }

    public static JsonParser getInstance() {

	if (PARSER == null) {
	    synchronized (JsonParserHolder.class) {
		// The second check inside the lock stops two threads that both saw null from each building
		// a parser.
		if (PARSER == null) {
		    LOGGER.warn("JSON parser hasn't been initialized. Forcibly initializing.");
		    initialize(null, null, null);
		}
	    }
	}

	return PARSER;
    }

    private JsonParserHolder() {

    }
}
