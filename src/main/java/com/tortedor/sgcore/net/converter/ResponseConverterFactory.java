/*
 * Plugs GsonResponseBodyConverter into Retrofit for responses and writes request bodies as JSON.
 * Both directions use the one Gson instance given at creation. responseBodyConverter returns a
 * converter for every type, so every response type that reaches this factory goes through the code
 * check.
 */
package com.tortedor.sgcore.net.converter;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

// Converter.Factory，为各种类型的json数据创建转换器
public class ResponseConverterFactory extends Converter.Factory {

    // 实例化ResponseConverterFactory
    public static ResponseConverterFactory create() {
        //创建一个默认的Gson对象，并传入create，供后面使用
        return create(new Gson());
    }

    // 实例化ResponseConverterFactory
    public static ResponseConverterFactory create(Gson gson) {
        // The no-argument create() passes a default new Gson(), so custom type adapters need this
        // overload instead.
        return new ResponseConverterFactory(gson);
    }

    private final Gson gson;

    private ResponseConverterFactory(Gson gson) {
        // Rejecting null here makes the failure happen at setup instead of on the first request.
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }

    //将json格式转为T,即干掉fsm外衣的转换方法
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations,
                                                            Retrofit retrofit) {
        //将gson和T传给自定义转换器
        return new GsonResponseBodyConverter<>(gson, type);
    }

    /**
     * Serializes each request object with the declared parameter type and sends it as UTF-8 JSON.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // 请求体对象用同一个gson写成json
        return value -> RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), gson.toJson(value, type));
    }

}
