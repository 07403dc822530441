package app.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import h.g0;
import h.z;

import i.m;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter<T, g0> {
    private static final z MEDIA_TYPE = z.j("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public g0 convert(T value) throws IOException {
        m buffer = new m();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.Y(), UTF_8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing also flushes the OutputStreamWriter's internal buffer into the byte buffer. It
        // must happen before the bytes are taken, or trailing characters would be missing. The
        // bytes are UTF-8, which matches MEDIA_TYPE.
        jsonWriter.close();
        return g0.create(MEDIA_TYPE, buffer.G());
    }
}
