// Stand-in for fastjson's JSON under its shrunk name (b.a.a.a_2): parseObject(text, class, features)
// parses with Gson into ordered JSON objects (e_2) and arrays (b_2) of strings, numbers and booleans.
package b.a.a;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Map;

public class a_2 {

    @SuppressWarnings("unchecked")
    public static <T> T parseObject(String text, Class<T> clazz, b.a.a.p.b_2... features) {
        JsonElement element = JsonParser.parseString(text);
        Object value = toJava(element);
        if (clazz.isInstance(value)) {
            return clazz.cast(value);
        }
        if (Map.class.isAssignableFrom(clazz) && value instanceof Map) {
            try {
                T map = clazz.newInstance();
                ((Map<String, Object>) map).putAll((Map<String, Object>) value);
                return map;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return new Gson().fromJson(element, clazz);
    }

    private static Object toJava(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            e_2 object = new e_2();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                object.put(entry.getKey(), toJava(entry.getValue()));
            }
            return object;
        }
        if (element.isJsonArray()) {
            b_2 array = new b_2();
            for (JsonElement item : (JsonArray) element) {
                array.add(toJava(item));
            }
            return array;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            return primitive.getAsNumber();
        }
        return primitive.getAsString();
    }
}
