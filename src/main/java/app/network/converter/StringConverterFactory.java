/*
 * Lets Retrofit send and receive plain strings. It supplies converters only when the declared type
 * is exactly String. For any other type it returns null, so Retrofit tries the next registered
 * factory. Outgoing strings become text/plain bodies. Incoming bodies are decoded with the charset
 * given at construction, joined line by line and passed through unescape, so backslash escapes in
 * the text arrive as the characters they stand for.
 */
package app.network.converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {

    public static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");
    public static final String DEFAULT_CHARSET = "utf-8";

    /**
     * Charset name that StringResponseBodyConverter uses to decode bodies; create() sets it to
     * utf-8.
     */
    private String charSet;

    public StringConverterFactory(String charsetName){
        this.charSet = charsetName;
    }

    /**
     * Create an instance using default charset({@link #DEFAULT_CHARSET})
     */
    public static StringConverterFactory create() {
        return new StringConverterFactory(DEFAULT_CHARSET);
    }

    /**
     * Create an instance using a specific {@code charset} to converter
     */
    public static StringConverterFactory createWithCharset(String charsetName) {
        return new StringConverterFactory(charsetName);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) throws IOException {
                    return RequestBody.create(MEDIA_TYPE, value);
                }
            };
        }
        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type)) {
            return new StringResponseBodyConverter();
        }
        return null;
    }

    /**
     * An inner, non-static class so it can read the enclosing factory's charSet. Its private
     * constructor leaves creation to responseBodyConverter.
     */
    public class StringResponseBodyConverter implements Converter<ResponseBody, String> {

       private StringResponseBodyConverter(){}

       @Override
       public String convert(ResponseBody value) throws IOException {
               try (BufferedReader reader = new BufferedReader(new InputStreamReader(value.byteStream(), charSet))) {
                   StringBuilder sb = new StringBuilder();
                   String line = null;
                   // readLine strips line terminators and nothing adds them back, so a body of
                   // "a", a newline, then "b" becomes "ab" before unescaping.
                   while ((line = reader.readLine()) != null) {
                       sb.append(line);
                   }
                   return unescape(sb.toString());
               }
       }
   }

   // Decodes backslash-u hex escapes and the tab, carriage return, newline and form feed escapes.
   public static String unescape(String ori) {
        // Walks the string once. i always points at the next unread character, and each escape
        // moves it past every character that escape consumes.
        int i = 0;
        int len = ori.length();
        char c;
        StringBuffer buffer = new StringBuffer(len);
        while (i < len) {
            c = ori.charAt(i++);
            if (c == '\\') {
                c = ori.charAt(i++);
                if (c == 'u') {
                    int value = 0;
                    for (int j = 0; j < 4; j++) {
                        c = ori.charAt(i++);
                        switch (c) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + c - '0';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + c - 'A';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                // Lowercase and uppercase letters map the same way, so 'c' and 'C'
                                // both add 12.
                                value = (value << 4) + 10 + c - 'a';
                                break;
                            // Any non-hex character among the four digits rejects the whole input.
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    c = (char) value;
                } else {
                    // An escape other than t, r, n or f keeps only the character after the
                    // backslash, so a doubled backslash gives one backslash and \q gives q.
                    if (c == 't')
                        c = '\t';
                    else if (c == 'r')
                        c = '\r';
                    else if (c == 'n')
                        c = '\n';
                    else if (c == 'f')
                        c = '\f';
                }
                buffer.append(c);
            } else
                buffer.append(c);
        }
        return buffer.toString();
    }
}
