/*
 * Wraps Gson's collection factory so that each collection adapter first peeks at the next token.
 * An array or JSON null goes to the wrapped adapter, and any other value is skipped whole and
 * reads as null. Writing passes straight through to the wrapped adapter.
 */
package com.tortedor.sgcore.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson's collection adapter, except that a value that is not an array (an empty string, an
 * object) reads as null instead of failing the whole response.
 */
public class CollectionTypeAdapterFactory implements TypeAdapterFactory {

    private final com.google.gson.internal.bind.CollectionTypeAdapterFactory delegate;

    public CollectionTypeAdapterFactory(ConstructorConstructor constructorConstructor) {
        delegate = new com.google.gson.internal.bind.CollectionTypeAdapterFactory(constructorConstructor);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        final TypeAdapter<T> adapter = delegate.create(gson, typeToken);
        // The wrapped factory declines types that are not collections. Returning null then lets
        // Gson ask its next factory, so only collections get this wrapper.
        if (adapter == null) {
            return null;
        }
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                adapter.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                // skipValue consumes the whole unwanted value, such as "items": "" or an object,
                // so the reader stays in step for the next field. The collection then ends up null
                // rather than empty.
                if (token != JsonToken.BEGIN_ARRAY && token != JsonToken.NULL) {
                    in.skipValue();
                    return null;
                }
                return adapter.read(in);
            }
        };
    }
}
