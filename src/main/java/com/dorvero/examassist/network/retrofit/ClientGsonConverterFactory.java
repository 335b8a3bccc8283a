/*
 * Retrofit converter factory that serializes request bodies to UTF-8 JSON and unwraps responses
 * through a status check. Each response body is read once as a string and parsed into ClientData
 * to read code and msg. Only when code is 200 is it parsed again with the adapter for the declared
 * type. Any other code becomes a RuntimeException, which NetCallBack.onFailure receives, with the
 * message "logout" standing for code -13.
 */
package com.dorvero.examassist.network.retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class ClientGsonConverterFactory extends Converter.Factory{
    public static ClientGsonConverterFactory create() {
        return create(new Gson());//构建实例并且传入Gson对象
    }

    @SuppressWarnings("ConstantConditions") // Guarding public API nullability.
    public static ClientGsonConverterFactory create(Gson gson) {
        //创建时传入Gson对象
        return new ClientGsonConverterFactory(gson);
    }

    private final Gson gson;

    private ClientGsonConverterFactory(Gson gson) {
        // Fails at creation rather than on the first request when no Gson is given.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        //重写返回值的解析方法
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        //该方法就是自定义的针对具体类型的解析规则（在这里我们通过gson进行解析返回值）
        return new ClientGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        //构建Converter对象传给retrofit，那么就实现了解析
        return new ClientGsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * Holds only the envelope fields; Gson skips every other field of the response when filling
     * it.
     */
    public class ClientData{
        public int code;
        public String msg;
    }

    //接口请求的返回值处理
    class ClientGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson mGson;
        private final TypeAdapter<T> mAdapter;

        ClientGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.mGson = gson;
            this.mAdapter = adapter;
        }
        @Override
        public T convert(ResponseBody value) throws IOException {
            //在这里先将ResponseBody的内容转换为我们自定义的基类数据（ClientData）
            String response = value.string();
            // A body without a code field leaves code at 0, so it is treated as an error and
            // thrown with msg. Example: {"code":-13} throws "logout", while
            // {"code":500,"msg":"busy"} throws "busy".
            ClientData clientData = mGson.fromJson(response, ClientData.class);

            //根据自定义类ClientData的请求结果来对服务器返回的数据进行处理
            //code=200(成功)
            if(clientData.code != 200){//code != 200说明错误
                //直接将错误信息抛出
                if(clientData.code == -13){
                    throw new RuntimeException("logout");
                }else{
                    throw new RuntimeException(clientData.msg);
                }
            }

            // The saved string is parsed a second time because value.string() has already consumed
            // the stream.
            T result = mAdapter.fromJson(response);
            value.close();//及时关闭value

            //返回正确的数据，此处自定义T，继续回到具体的Call中处理
            return result;
        }
    }

    //接口请求的参数传递处理
    public class ClientGsonRequestBodyConverter<T>
            implements Converter<T, RequestBody> {

        /**
         * Every request body is sent as JSON with a UTF-8 charset, whatever the declared type.
         */
        private final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        private final Charset UTF_8 = Charset.forName("UTF-8");

        private final Gson mGson;
        private final TypeAdapter<T> mAdapter;

        ClientGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.mGson = gson;
            this.mAdapter = adapter;
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            //将value序列化为JSON
            Buffer buffer = new Buffer();
            Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
            JsonWriter jsonWriter = mGson.newJsonWriter(writer);
            mAdapter.write(jsonWriter, value);
            // Closing the JsonWriter flushes the OutputStreamWriter into the buffer; reading the
            // bytes before this could return an incomplete body.
            jsonWriter.close();

            //最终将value以RequestBody的方式来返回
            return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
        }
    }
}
