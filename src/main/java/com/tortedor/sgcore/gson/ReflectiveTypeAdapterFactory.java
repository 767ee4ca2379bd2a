/*
 * Wraps Gson's reflective factory for the app's own classes. Each adapter peeks at the next token:
 * an object or JSON null goes to the wrapped adapter, and any other value is skipped whole and
 * reads as null. Writing passes straight through to the wrapped adapter.
 */
package com.tortedor.sgcore.gson;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * Gson's field-by-field adapter for the app's beans, except that a value that is not an object
 * (an empty string, an array) reads as null instead of failing the whole response. Platform
 * types, collections and maps keep Gson's own adapters.
 */
public class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {

    private final com.google.gson.internal.bind.ReflectiveTypeAdapterFactory delegate;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor,
                                        FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        // The annotation factory is passed along so that a @JsonAdapter on a field is still
        // honoured by the wrapped adapter.
        delegate = new com.google.gson.internal.bind.ReflectiveTypeAdapterFactory(constructorConstructor,
                fieldNamingPolicy, excluder, new JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor));
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> raw = typeToken.getRawType();
        // Returning null makes Gson try its next factory. That happens for primitives, arrays,
        // enums, interfaces, collections, maps, Object, and classes under java., android. or
        // com.google.gson. As a result, only the app's own classes get the lenient wrapper.
        if (raw.isPrimitive() || raw.isArray() || raw.isEnum() || raw.isInterface()
                || Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                || raw == Object.class || raw.getName().startsWith("java.")
                || raw.getName().startsWith("android.") || raw.getName().startsWith("com.google.gson.")) {
            return null;
        }
        final TypeAdapter<T> adapter = delegate.create(gson, typeToken);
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
                // A bean field sent as "" or [] is consumed and left null instead of throwing, and
                // the reader moves on to the next field.
                if (token != JsonToken.BEGIN_OBJECT && token != JsonToken.NULL) {
                    in.skipValue();
                    return null;
                }
                return adapter.read(in);
            }
        };
    }
}
