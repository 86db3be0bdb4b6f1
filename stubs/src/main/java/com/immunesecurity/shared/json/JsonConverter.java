// Stand-in for the outside search library com.immunesecurity.shared, which no registry serves:
// converts objects to and from JSON with a Jackson 1 ObjectMapper.
package com.immunesecurity.shared.json;

import com.immunesecurity.shared.exception.MappingException;

import java.io.InputStream;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;

public class JsonConverter {

	private static final ObjectMapper mapper = new ObjectMapper()
			.configure(SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);

	public static String objectToJson(Object object) throws MappingException {
		try {
			return mapper.writeValueAsString(object);
		} catch (Exception e) {
			throw new MappingException(e);
		}
	}

	public static byte[] objectToByte(Object object) throws MappingException {
		try {
			return mapper.writeValueAsBytes(object);
		} catch (Exception e) {
			throw new MappingException(e);
		}
	}

	public static Object jsonFileToObject(InputStream inputStream, Class<?> type) throws MappingException {
		try {
			return mapper.readValue(inputStream, type);
		} catch (Exception e) {
			throw new MappingException(e);
		}
	}
}
