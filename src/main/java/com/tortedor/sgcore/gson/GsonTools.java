/*
 * Builds two TypeAdapters that read by peeking the next token and converting it, and that write
 * values unchanged. The string adapter turns booleans and numbers into text. The number adapter
 * parses strings, maps booleans to 1 or 0, and narrows the result to the type chosen by index.
 */
package com.tortedor.sgcore.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Lenient adapters for the server's loosely typed values: a string field takes numbers and
 * booleans as their text; a number field takes numeric strings, and an empty or unreadable value
 * leaves the field as it was.
 */
public class GsonTools {

    public static TypeAdapter<String> stringTypeAdapter() {
        return new TypeAdapter<String>() {
            @Override
            public void write(JsonWriter out, String value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(value);
                }
            }

            @Override
            public String read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                if (token == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // A boolean becomes its text, so true reads as "true".
                if (token == JsonToken.BOOLEAN) {
                    return String.valueOf(in.nextBoolean());
                }
                // A number comes back as its JSON text, so 12 reads as "12". Objects and arrays
                // fall through to the skip below and read as null.
                if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                    return in.nextString();
                }
                in.skipValue();
                return null;
            }
        };
    }

    /**
     * @param index 0 int, 1 short, 2 long, 3 double, 4 float
     */
    public static TypeAdapter<Number> longAdapter(final int index) {
        return new TypeAdapter<Number>() {
            @Override
            public void write(JsonWriter out, Number value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(value);
                }
            }

            @Override
            public Number read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                if (token == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                if (token == JsonToken.BOOLEAN) {
                    // true gives 1 and false gives 0, narrowed to the chosen type.
                    return convert(in.nextBoolean() ? 1 : 0);
                }
                if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                    // Trimming lets " 42 " parse. An empty string fails both parses and reads as
                    // null.
                    String text = in.nextString().trim();
                    // For long, an integer string is first parsed exactly, because going through
                    // double loses digits above 2^53: 9007199254740993 would read as
                    // 9007199254740992.
                    if (index == 2) {
                        try {
                            return Long.parseLong(text);
                        } catch (NumberFormatException ignored) {
                            // not a plain integer; fall through to the decimal parse
                        }
                    }
                    try {
                        // Decimal text is truncated toward zero for the integer types, so "12.7"
                        // gives 12 for index 0 or 2.
                        return convert(Double.parseDouble(text));
                    } catch (NumberFormatException e) {
                        return null;
                    }
                }
                in.skipValue();
                return null;
            }

            // Narrowing follows Java casts. An int saturates at the edge of its range, and a short
            // is cast through int, so 70000.0 becomes 4464. Index 3 and any unlisted index return
            // the double itself.
            private Number convert(double value) {
                switch (index) {
                    case 0:
                        return (int) value;
                    case 1:
                        return (short) value;
                    case 2:
                        return (long) value;
                    case 4:
                        return (float) value;
                    default:
                        return value;
                }
            }
        };
    }
}
