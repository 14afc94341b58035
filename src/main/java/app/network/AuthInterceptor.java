package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    private String token;

    AuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Adds the JSON content type and the auth token to every request
        return chain.proceed(chain.request().newBuilder()
                .addHeader("Content-Type", "application/json; charset=utf-8")
                .header("Authorization", this.token)
                .build());
    }

    /** Equal for the same token, so ApiClient adds it to its shared client builder only once. */
    @Override
    public boolean equals(Object other) {
        return other instanceof AuthInterceptor && token.equals(((AuthInterceptor) other).token);
    }

    @Override
    public int hashCode() {
        return token.hashCode();
    }
}
