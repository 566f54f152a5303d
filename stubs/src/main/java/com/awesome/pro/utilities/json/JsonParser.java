// Stand-in for the missing com.awesome.pro library: only the members this project calls.
package com.awesome.pro.utilities.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

import java.util.Map;

/**
 * A Gson built with the given type adapters and date format; null means none.
 */
public class JsonParser
{
    private final Gson gson;

    public JsonParser(final Map<Class<?>, JsonDeserializer<?>> deserializers, final Map<Class<?>, JsonSerializer<?>> serializers,
                      final String dateFormat)
    {
        final GsonBuilder builder = new GsonBuilder();
        if (deserializers != null)
        {
            deserializers.forEach(builder::registerTypeAdapter);
        }
        if (serializers != null)
        {
            serializers.forEach(builder::registerTypeAdapter);
        }
        if (dateFormat != null)
        {
            builder.setDateFormat(dateFormat);
        }
        gson = builder.create();
    }
}
