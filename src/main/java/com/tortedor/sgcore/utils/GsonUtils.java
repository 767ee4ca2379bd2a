/*
 * Builds Gson instances with custom adapters for String, the numeric primitives and their boxes,
 * reflective objects and collections. It uses them to turn JSON strings or readers into beans and
 * lists, and beans back into JSON. getInstance reaches GsonBuilder's private instanceCreators map
 * by reflection, so the custom reflective and collection factories share the builder's
 * instance-creator map. Every conversion except the JsonReader form of toArryBean builds a fresh
 * Gson.
 */
package com.tortedor.sgcore.utils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.tortedor.sgcore.gson.CollectionTypeAdapterFactory;
import com.tortedor.sgcore.gson.GsonTools;
import com.tortedor.sgcore.gson.ReflectiveTypeAdapterFactory;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {
    /**
     * Filled lazily by toArryBean(JsonReader, Class) only; the null check is unsynchronized.
     */
    private static Gson mGson;

    /**
     * Builds a new Gson on every call. Only toArryBean(JsonReader, Class) keeps one, in mGson.
     */
    public static Gson getInstance() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        try {
            // If this private field cannot be found or read, the catch skips all of the
            // registrations below, and a plain Gson is returned.
            Field instanceCreatorsField = GsonBuilder.class.getDeclaredField("instanceCreators");
            instanceCreatorsField.setAccessible(true);
            Map<Type, InstanceCreator<?>> instanceCreators = (Map<Type, InstanceCreator<?>>) instanceCreatorsField.get(gsonBuilder);

            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, GsonTools.stringTypeAdapter()));
            // Each primitive/boxed pair gets GsonTools.longAdapter with its own index argument,
            // from 0 for int to 4 for float.
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, GsonTools.longAdapter(0)));
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(short.class, Short.class, GsonTools.longAdapter(1)));
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, GsonTools.longAdapter(2)));
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, GsonTools.longAdapter(3)));
            gsonBuilder.registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, GsonTools.longAdapter(4)));

            // Both factories get a new ConstructorConstructor over the same instanceCreators map
            // read above.
            gsonBuilder.registerTypeAdapterFactory(new ReflectiveTypeAdapterFactory(new ConstructorConstructor(instanceCreators),
                    FieldNamingPolicy.IDENTITY, Excluder.DEFAULT));
            gsonBuilder.registerTypeAdapterFactory(new CollectionTypeAdapterFactory(new ConstructorConstructor(instanceCreators)));
        } catch (Exception e) {
            // The failure is only printed; the builder is still built with whatever factories were
            // registered before the exception.
            e.printStackTrace();
        }

        return gsonBuilder.create();
    }


    /**
     * 获取json的成员值
     */
    public static String getMember(String jsonString, String jsonMemberKey) {
        // Parses the text and reads one member as a string; for example, {"a":1} with key "a"
        // gives "1". A missing key makes get return null, so getAsString throws
        // NullPointerException. A non-object root throws IllegalArgumentException.
        JsonParser parser = new JsonParser();
        JsonElement jsonElement = parser.parse(jsonString);
        if (jsonElement.isJsonObject()) {
            return jsonElement.getAsJsonObject().get(jsonMemberKey).getAsString();
        }
        throw new IllegalArgumentException("只能接收JsonObject的Json字符串");
    }

    public static <T> List<T> toArryBean(String jsonString, Class<T> givenType) {
        List<T> elements = new ArrayList<T>();
        // getAsJsonArray throws IllegalStateException when the root is not an array; each element
        // is converted with a newly built Gson.
        for (JsonElement element : new JsonParser().parse(jsonString).getAsJsonArray()) {
            elements.add(getInstance().fromJson(element, givenType));
        }
        return elements;
    }


    public static <T> T toBean(String jsonString, Class<T> givenType) {
        // A new Gson is built on each call.
        return getInstance().fromJson(jsonString, givenType);
    }

    public static <T> String toJson(T bean) {
        // A new Gson is built on each call.
        return getInstance().toJson(bean);
    }

    public static <T> List<T> toArryBean(JsonReader jsonReader, Class<T> givenType) throws IOException {
        if (mGson == null) {
            mGson = getInstance();
        }
        // getParameterized builds List<givenType>, so elements become givenType instances rather
        // than maps; the reader is consumed by the call.
        return mGson.fromJson(jsonReader, TypeToken.getParameterized(List.class, givenType).getType());
    }
}
