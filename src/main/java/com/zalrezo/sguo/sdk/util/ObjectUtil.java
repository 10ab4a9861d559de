/*
 * Converts between Java objects and JSON text with a Jackson ObjectMapper, returning null instead
 * of throwing when conversion fails.
 */
package com.zalrezo.sguo.sdk.util;

import java.io.IOException;

import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.map.JsonMappingException;
import org.codehaus.jackson.map.ObjectMapper;

public class ObjectUtil {
	/**
	 * Object 转 String
	 */
	public static String objectToString(Object object) {
		// A new mapper is built on every call; JsonGenerationException and JsonMappingException
		// both extend IOException, so any write failure ends in a null result.
		ObjectMapper map = new ObjectMapper();
		try {
			return map.writeValueAsString(object);
		} catch (JsonGenerationException e) {

		} catch (JsonMappingException e) {

		} catch (IOException e) {

		}
		return null;
	}

	public static Object switchToObject(String json, Class<?> type) {
		Object result = null;
		// Null or "" gives null without parsing.
		if (json == null || json.equals("")) {
			return result;
		}
		ObjectMapper mapper = new ObjectMapper();
		try {
			// Malformed JSON, or JSON that does not fit type, is caught below and leaves result
			// null.
			result = mapper.readValue(json.getBytes(), type);
		} catch (JsonParseException e) {
		} catch (JsonMappingException e) {

		} catch (IOException e) {
		}
		return result;
	}

	/**
	 * Behaves the same as switchToObject: null or "" input, or any parse failure, gives null; the
	 * shape of the result is set only by type.
	 */
	public static Object switchToObjectList(String json, Class<?> type) {
		Object result = null;
		ObjectMapper mapper = new ObjectMapper();
		try {
			if (json != null && !json.equals("")) {
				result = mapper.readValue(json.getBytes(), type);
			}

		} catch (JsonParseException e) {
		} catch (JsonMappingException e) {

		} catch (IOException e) {
		}
		return result;
	}

}
