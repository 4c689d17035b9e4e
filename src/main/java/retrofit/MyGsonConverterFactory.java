/*
 * Retrofit converter factory. Response bodies are always parsed by Gson. For request bodies,
 * scalar types become their String.valueOf text sent as text/plain, and every other type is turned
 * into JSON by Gson.
 */
package retrofit;

import com.google.gson.Gson;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Gson 转换器：响应体用 Gson 解析；请求里的 String/Number/Boolean 以纯文本发送
 * （@PartMap 的文本参数不会被加上 JSON 引号），其余对象用 Gson 转为 JSON。
 * 放在 retrofit 包内以复用 converter-gson 的包内转换器。
 */
public final class MyGsonConverterFactory extends Converter.Factory {
    /**
     * Media type given to scalar request parts, so they are sent as plain text rather than JSON.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    private final Gson gson = new Gson();

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory();
    }

    private MyGsonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
        return new GsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
        // Covers String, every primitive (char included), every Number subclass and Boolean.
        // Example: Integer 5 is sent as 5, and the String abc as abc without quotes, where Gson
        // would produce "abc".
        if (type instanceof Class && (type == String.class || ((Class<?>) type).isPrimitive()
                || Number.class.isAssignableFrom((Class<?>) type) || type == Boolean.class)) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) {
                    return RequestBody.create(TEXT, String.valueOf(value));
                }
            };
        }
        // Any other class, and any generic or parameterized Type that is not a plain Class, goes
        // to Gson.
        return new GsonRequestBodyConverter<>(gson, type);
    }
}
