/*
 * Turns a response body into T with two Gson passes over the same text. The first pass reads the
 * body into Response to get its code, and the second reads it into the requested type. Any code
 * other than 200 ends in a ResultException instead of a value.
 */
package com.tortedor.sgcore.net.converter;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * 用于解析响应json，封装Respones，检查code并脱去fsm外衣的转换器
 */
public class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T>, Serializable {
    private final Gson gson;
    private final Type type; //请求返回的数据类型T ，例如 List<Contants> 等

    //获取到Gson
    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    //重写转换方法
    @Override
    public T convert(ResponseBody value) throws IOException {

        //拿到返回数据（Json）
        String response = value.string();

        //初次解析，取出返回码
        Response resultResponse = gson.fromJson(response, Response.class);
        // A body with no code field leaves code at 0, so it is thrown as an error. The raw text is
        // kept and reused because the body stream can only be read once.
        if (resultResponse.getCode() == 200) { // code：200，返回值正常
            // 继续反序列化，这次的type就是请求的实体类了
            return gson.fromJson(response, type);
        } else {
            // code不是200。报错！
            throw new ResultException(resultResponse.getCode(),resultResponse.getMessage(),response);
        }
    }

}
